/*
 * Holds final references to the five named views of the item_call_participant_row layout, which
 * has an icon for audio, one for video, an image, a name and an action container. Its static
 * inflate and bind overloads all reach ViewDataBinding with that layout id, and the component-less
 * ones supply DataBindingUtil.getDefaultComponent(). The layout's root view has no public field
 * here.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

import com.joanzapata.iconify.widget.IconTextView;

public abstract class ItemCallParticipantRowBinding extends ViewDataBinding {
  @NonNull
  public final IconTextView callParticipantAudioIcon;

  @NonNull
  public final LinearLayout callParticipantCallActionView;

  @NonNull
  public final ImageView callParticipantImage;

  @NonNull
  public final TextView callParticipantName;

  @NonNull
  public final IconTextView callParticipantVideoIcon;

  /**
   * The arguments are stored in field order. A subclass has to pass views whose types match the
   * parameters, because each field is final and assigned only here.
   */
  protected ItemCallParticipantRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IconTextView callParticipantAudioIcon,
      LinearLayout callParticipantCallActionView, ImageView callParticipantImage,
      TextView callParticipantName, IconTextView callParticipantVideoIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callParticipantAudioIcon = callParticipantAudioIcon;
    this.callParticipantCallActionView = callParticipantCallActionView;
    this.callParticipantImage = callParticipantImage;
    this.callParticipantName = callParticipantName;
    this.callParticipantVideoIcon = callParticipantVideoIcon;
  }

  /**
   * Use this in an adapter with the list as root and attachToRoot false, so the row gets the
   * parent's layout params but is not added to it.
   */
  @NonNull
  public static ItemCallParticipantRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCallParticipantRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here is what ties this class to item_call_participant_row. Inflating
    // another layout through it would yield a binding for the wrong views.
    return ViewDataBinding.<ItemCallParticipantRowBinding>inflateInternal(inflater, R.layout.item_call_participant_row, root, attachToRoot, component);
  }

  /**
   * Goes through the two-argument overload, which inflates with a null root and does not attach.
   */
  @NonNull
  public static ItemCallParticipantRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCallParticipantRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCallParticipantRowBinding>inflateInternal(inflater, R.layout.item_call_participant_row, null, false, component);
  }

  /**
   * Binds to a view that already exists rather than inflating one. The view must come from the
   * participant row layout.
   */
  public static ItemCallParticipantRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCallParticipantRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the binding found for the view must have been created
    // for item_call_participant_row.
    return (ItemCallParticipantRowBinding)bind(component, view, R.layout.item_call_participant_row);
  }
}
