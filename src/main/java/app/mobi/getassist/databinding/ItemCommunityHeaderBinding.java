/*
 * Gives typed access to the view with id title in item_community_header, plus static ways to get a
 * binding for that layout. The inflate overloads create a new tree through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a tree that was already inflated.
 * ItemCommunityHeaderBindingImpl supplies the view to the protected constructor.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

/**
 * Holds the views of item_community_header that the code uses, each under its id.
 */
public abstract class ItemCommunityHeaderBinding extends ViewDataBinding {
  /**
   * The view with id title, set once from slot 1 of the mapped views; the binding itself never
   * sets its text.
   */
  @NonNull
  public final TextView title;

  /**
   * _localFieldCount tells the base class how many observed fields to track; the Impl passes 0.
   */
  protected ItemCommunityHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  /**
   * With attachToRoot false the parent only lends layout params; with true the new tree is also
   * added to it.
   */
  @NonNull
  public static ItemCommunityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommunityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommunityHeaderBinding>inflateInternal(inflater, R.layout.item_community_header, root, attachToRoot, component);
  }

  /**
   * With no parent, the root is left unattached and gets no layout params from one.
   */
  @NonNull
  public static ItemCommunityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommunityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommunityHeaderBinding>inflateInternal(inflater, R.layout.item_community_header, null, false, component);
  }

  /**
   * Wraps a tree already inflated from this layout instead of creating a new one.
   */
  public static ItemCommunityHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommunityHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup returns ViewDataBinding, so the cast narrows it to this type.
    return (ItemCommunityHeaderBinding)bind(component, view, R.layout.item_community_header);
  }
}
