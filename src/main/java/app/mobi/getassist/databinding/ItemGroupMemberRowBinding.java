/*
 * Lets callers inflate or bind item_group_member_row, a layout whose binding exposes no view
 * fields. The inflate and bind overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and call their deprecated counterparts. Those pass
 * R.layout.item_group_member_row to inflateInternal or to the base bind.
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
 * Holds the views of item_group_member_row that the code uses, each under its id.
 */
public abstract class ItemGroupMemberRowBinding extends ViewDataBinding {
  /**
   * Only the root and the observed-field count reach the base class; there are no views to store.
   */
  protected ItemGroupMemberRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemGroupMemberRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupMemberRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new root to root. false uses root only for layout params.
    return ViewDataBinding.<ItemGroupMemberRowBinding>inflateInternal(inflater, R.layout.item_group_member_row, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGroupMemberRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupMemberRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's layout_* attributes stay unapplied until the view is added to
    // one.
    return ViewDataBinding.<ItemGroupMemberRowBinding>inflateInternal(inflater, R.layout.item_group_member_row, null, false, component);
  }

  public static ItemGroupMemberRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGroupMemberRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of this layout, since the base result is cast to this type.
    return (ItemGroupMemberRowBinding)bind(component, view, R.layout.item_group_member_row);
  }
}
