/*
 * Gives typed, final access to the views of activity_incoming_call. The accept/decline controls
 * arrive as a CustomAcceptRejectCallLayoutBinding rather than as a view. Static inflate overloads
 * create the layout, optionally attached to a parent, and bind overloads wrap a view already
 * inflated from it. All of them pass R.layout.activity_incoming_call to ViewDataBinding and fall
 * back to DataBindingUtil's default component when none is given. ActivityIncomingCallBindingImpl
 * locates the views and passes them up through the protected constructor.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.otaliastudios.cameraview.CameraView;

import app.mobi.getassist.R;
import app.mobi.getassist.v2.ui.animation.RippleBackground;

/**
 * Holds the views of activity_incoming_call that the code uses, each under its id.
 * An include is held as the binding of its layout, not as a View.
 */
public abstract class ActivityIncomingCallBinding extends ViewDataBinding {
  /**
   * Views inside the include are reached through this binding's own fields.
   * ActivityIncomingCallBindingImpl forwards its lifecycle owner, invalidation and pending-state
   * checks to it.
   */
  @NonNull
  public final CustomAcceptRejectCallLayoutBinding acceptDeclineLayout1;

  @NonNull
  public final TextView callingType;

  @NonNull
  public final TextView callingTypeTextView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final TextView joinedUserTextView;

  /**
   * Typed as the app's RippleBackground, so the view with this id must be of that class for the
   * subclass's cast to succeed.
   */
  @NonNull
  public final RippleBackground ripperBackground;

  @NonNull
  public final TextView userNameTextView;

  @NonNull
  public final ImageView userimageView;

  /**
   * _localFieldCount is one in ActivityIncomingCallBindingImpl, where the single observed field is
   * the included binding.
   */
  protected ActivityIncomingCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomAcceptRejectCallLayoutBinding acceptDeclineLayout1, TextView callingType,
      TextView callingTypeTextView, CameraView cameraView, TextView joinedUserTextView,
      RippleBackground ripperBackground, TextView userNameTextView, ImageView userimageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptDeclineLayout1 = acceptDeclineLayout1;
    this.callingType = callingType;
    this.callingTypeTextView = callingTypeTextView;
    this.cameraView = cameraView;
    this.joinedUserTextView = joinedUserTextView;
    this.ripperBackground = ripperBackground;
    this.userNameTextView = userNameTextView;
    this.userimageView = userimageView;
  }

  @NonNull
  public static ActivityIncomingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIncomingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the layout to root; false uses root only for layout parameters.
    return ViewDataBinding.<ActivityIncomingCallBinding>inflateInternal(inflater, R.layout.activity_incoming_call, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIncomingCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIncomingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root view gets no layout parameters until it is added somewhere.
    return ViewDataBinding.<ActivityIncomingCallBinding>inflateInternal(inflater, R.layout.activity_incoming_call, null, false, component);
  }

  public static ActivityIncomingCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIncomingCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from activity_incoming_call.
    return (ActivityIncomingCallBinding)bind(component, view, R.layout.activity_incoming_call);
  }
}
