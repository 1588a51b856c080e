/*
 * Holds typed references to the fourteen views of the subview_audio_call layout and provides
 * static factories that inflate that layout or wrap an existing view. The views mix platform
 * widgets, Material Components card and button, a CircleImageView, Iconify IconTextViews and the
 * app's RippleBackground, so callers reach each through its specific type without casting. Every
 * overload funnels into ViewDataBinding with R.layout.subview_audio_call, and the library returns
 * the concrete subclass registered for that id. The fields are final and are assigned only by the
 * constructor.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;
import app.mobi.getassist.v2.ui.animation.RippleBackground;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.joanzapata.iconify.widget.IconTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SubviewAudioCallBinding extends ViewDataBinding {
  /**
   * RelativeLayout field; whether it is the layout root is decided by the subclass's slot mapping,
   * not by this class.
   */
  @NonNull
  public final RelativeLayout audioParentLayout;

  @NonNull
  public final TextView callDurationTextView;

  @NonNull
  public final IconTextView endCallButton;

  @NonNull
  public final TextView joinedUserTextView;

  @NonNull
  public final IconTextView muteIconTextView;

  @NonNull
  public final IconTextView noAudioIconTextView;

  /**
   * Typed as the app's RippleBackground, so that class's own methods can be called on it directly.
   */
  @NonNull
  public final RippleBackground ripperBackground;

  /**
   * Exposed as a MaterialCardView, so card properties such as elevation and stroke are available
   * without casting.
   */
  @NonNull
  public final MaterialCardView screenShareActiveLayout;

  /**
   * Each IconTextView field displays an Iconify glyph set through its text, so changing its
   * appearance means changing that text.
   */
  @NonNull
  public final IconTextView screenShareIconTextView;

  @NonNull
  public final IconTextView speakerIconTextView;

  /**
   * Exposed as a MaterialButton, so Material button properties are available directly.
   */
  @NonNull
  public final MaterialButton stopScreenSharingButtonScreenShare;

  @NonNull
  public final TextView userNameTextView;

  /**
   * Exposed as CircleImageView, a separate field from the TextView userNameTextView.
   */
  @NonNull
  public final CircleImageView userimageView;

  @NonNull
  public final IconTextView videoIconTextView;

  /**
   * Parameters follow the field order. Adding a view here requires matching changes in the field
   * list, these assignments and the subclass that supplies the arguments.
   */
  protected SubviewAudioCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout audioParentLayout, TextView callDurationTextView, IconTextView endCallButton,
      TextView joinedUserTextView, IconTextView muteIconTextView, IconTextView noAudioIconTextView,
      RippleBackground ripperBackground, MaterialCardView screenShareActiveLayout,
      IconTextView screenShareIconTextView, IconTextView speakerIconTextView,
      MaterialButton stopScreenSharingButtonScreenShare, TextView userNameTextView,
      CircleImageView userimageView, IconTextView videoIconTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioParentLayout = audioParentLayout;
    this.callDurationTextView = callDurationTextView;
    this.endCallButton = endCallButton;
    this.joinedUserTextView = joinedUserTextView;
    this.muteIconTextView = muteIconTextView;
    this.noAudioIconTextView = noAudioIconTextView;
    this.ripperBackground = ripperBackground;
    this.screenShareActiveLayout = screenShareActiveLayout;
    this.screenShareIconTextView = screenShareIconTextView;
    this.speakerIconTextView = speakerIconTextView;
    this.stopScreenSharingButtonScreenShare = stopScreenSharingButtonScreenShare;
    this.userNameTextView = userNameTextView;
    this.userimageView = userimageView;
    this.videoIconTextView = videoIconTextView;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static SubviewAudioCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubviewAudioCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the concrete binding the library creates.
    return ViewDataBinding.<SubviewAudioCallBinding>inflateInternal(inflater, R.layout.subview_audio_call, root, attachToRoot, component);
  }

  @NonNull
  public static SubviewAudioCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubviewAudioCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument overload, with a null root and no attach.
    return ViewDataBinding.<SubviewAudioCallBinding>inflateInternal(inflater, R.layout.subview_audio_call, null, false, component);
  }

  /**
   * Expects the root view of an inflated subview_audio_call layout.
   */
  public static SubviewAudioCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubviewAudioCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library's mapping from R.layout.subview_audio_call to this binding
    // type.
    return (SubviewAudioCallBinding)bind(component, view, R.layout.subview_audio_call);
  }
}
