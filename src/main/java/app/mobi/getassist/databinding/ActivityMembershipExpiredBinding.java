/*
 * Gives typed, final access to the three views of activity_membership_expired: a logout button, a
 * middle container and a progress bar. Static inflate overloads create the layout, and bind
 * overloads wrap a view already inflated from it. Each passes R.layout.activity_membership_expired
 * to ViewDataBinding and falls back to DataBindingUtil's default component.
 * ActivityMembershipExpiredBindingImpl locates the views and supplies them through the protected
 * constructor.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

/**
 * Holds the views of activity_membership_expired that the code uses, each under its id.
 */
public abstract class ActivityMembershipExpiredBinding extends ViewDataBinding {
  @NonNull
  public final Button logoutButton;

  @NonNull
  public final LinearLayout middleContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The constructor only stores the views its subclass found, with _localFieldCount zero in
   * ActivityMembershipExpiredBindingImpl; the first inflate overload begins on the same line.
   */
  protected ActivityMembershipExpiredBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button logoutButton, LinearLayout middleContainer,
      ProgressBar progressBar) { super(_bindingComponent, _root,
      _localFieldCount); this.logoutButton = logoutButton; this.middleContainer = middleContainer; this.progressBar = progressBar; } @NonNull public static ActivityMembershipExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, which is null unless one was
    // set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMembershipExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the layout to root; false only takes root's layout parameters.
    return ViewDataBinding.<ActivityMembershipExpiredBinding>inflateInternal(inflater, R.layout.activity_membership_expired, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMembershipExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMembershipExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the layout is inflated detached.
    return ViewDataBinding.<ActivityMembershipExpiredBinding>inflateInternal(inflater, R.layout.activity_membership_expired, null, false, component);
  }

  public static ActivityMembershipExpiredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMembershipExpiredBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from activity_membership_expired.
    return (ActivityMembershipExpiredBinding)bind(component, view, R.layout.activity_membership_expired);
  }
}
