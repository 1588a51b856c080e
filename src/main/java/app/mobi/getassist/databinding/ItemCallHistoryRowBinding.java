/*
 * Holds final, typed references to the views of the item_call_history_row layout, plus static
 * factories that create a binding for that layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with the layout id. Each bind overload ends in
 * ViewDataBinding.bind. The overloads that take no component first fill in
 * DataBindingUtil.getDefaultComponent(). The constructor is protected, so a concrete subclass
 * finds the views once and passes them in, and callers then read the fields directly.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;
import app.mobi.getassist.v2.ui.animation.RippleBackground;

import com.joanzapata.iconify.widget.IconTextView;

public abstract class ItemCallHistoryRowBinding extends ViewDataBinding {
  /**
   * Each view field is final, non-null and set exactly once in the constructor. If a view id is
   * dropped from the layout, the field, the constructor and whatever supplies the views must
   * change together.
   */
  @NonNull
  public final IconTextView callButton;

  @NonNull
  public final TextView callHistoryCreatedDateText;

  @NonNull
  public final LinearLayout callHistoryDateView;

  @NonNull
  public final RelativeLayout callHistoryRowParent;

  @NonNull
  public final TextView callHistoryStatus;

  @NonNull
  public final IconTextView callHistoryStatusText;

  @NonNull
  public final LinearLayout callHistoryTextView;

  @NonNull
  public final FrameLayout callHistoryUserImage;

  @NonNull
  public final TextView callTimeText;

  @NonNull
  public final LinearLayout callView;

  @NonNull
  public final ImageView communityIconImageView;

  @NonNull
  public final RippleBackground ripperBackground;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView userImageView;

  /**
   * The view arguments come in field order, not layout order. _localFieldCount goes straight to
   * the superclass as the number of observed slots the binding keeps.
   */
  protected ItemCallHistoryRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconTextView callButton, TextView callHistoryCreatedDateText,
      LinearLayout callHistoryDateView, RelativeLayout callHistoryRowParent,
      TextView callHistoryStatus, IconTextView callHistoryStatusText,
      LinearLayout callHistoryTextView, FrameLayout callHistoryUserImage, TextView callTimeText,
      LinearLayout callView, ImageView communityIconImageView, RippleBackground ripperBackground,
      TextView titleTextView, ImageView userImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callButton = callButton;
    this.callHistoryCreatedDateText = callHistoryCreatedDateText;
    this.callHistoryDateView = callHistoryDateView;
    this.callHistoryRowParent = callHistoryRowParent;
    this.callHistoryStatus = callHistoryStatus;
    this.callHistoryStatusText = callHistoryStatusText;
    this.callHistoryTextView = callHistoryTextView;
    this.callHistoryUserImage = callHistoryUserImage;
    this.callTimeText = callTimeText;
    this.callView = callView;
    this.communityIconImageView = communityIconImageView;
    this.ripperBackground = ripperBackground;
    this.titleTextView = titleTextView;
    this.userImageView = userImageView;
  }

  /**
   * Passing a parent as root with attachToRoot false resolves the row's layout params against that
   * parent without adding the view yet.
   */
  @NonNull
  public static ItemCallHistoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCallHistoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCallHistoryRowBinding>inflateInternal(inflater, R.layout.item_call_history_row, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's layout params are not resolved
   * against a parent.
   */
  @NonNull
  public static ItemCallHistoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCallHistoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument overload, with root fixed to null and attachToRoot fixed to
    // false.
    return ViewDataBinding.<ItemCallHistoryRowBinding>inflateInternal(inflater, R.layout.item_call_history_row, null, false, component);
  }

  /**
   * Wraps a row view that already exists instead of inflating a new one, using the same default
   * component as the inflate overloads.
   */
  public static ItemCallHistoryRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCallHistoryRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on item_call_history_row, so the cast holds only for a view built from
    // that layout.
    return (ItemCallHistoryRowBinding)bind(component, view, R.layout.item_call_history_row);
  }
}
