/*
 * Offers inflate and bind entry points for item_invited_friends; its binding carries no view
 * fields. Each overload without a component argument adds DataBindingUtil.getDefaultComponent()
 * and calls a deprecated overload. That overload passes R.layout.item_invited_friends to
 * inflateInternal or to the base bind.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

/**
 * Holds the views of item_invited_friends that the code uses, each under its id.
 */
public abstract class ItemInvitedFriendsBinding extends ViewDataBinding {
  /**
   * Stores nothing of its own. The root and the count of observed fields go straight to the base
   * class.
   */
  protected ItemInvitedFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemInvitedFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInvitedFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root joins root. With false, root lends only layout
    // params.
    return ViewDataBinding.<ItemInvitedFriendsBinding>inflateInternal(inflater, R.layout.item_invited_friends, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInvitedFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInvitedFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_* attributes do nothing until the view is placed in
    // a container.
    return ViewDataBinding.<ItemInvitedFriendsBinding>inflateInternal(inflater, R.layout.item_invited_friends, null, false, component);
  }

  public static ItemInvitedFriendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInvitedFriendsBinding bind(@NonNull View view, @Nullable Object component) {
    // Pass the root of an inflated item_invited_friends layout. The base result is cast to this
    // type.
    return (ItemInvitedFriendsBinding)bind(component, view, R.layout.item_invited_friends);
  }
}
