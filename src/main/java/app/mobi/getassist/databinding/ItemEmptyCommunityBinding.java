/*
 * Gives typed access to the createCommunity button in item_empty_community, plus static ways to
 * get a binding for that layout. The inflate overloads build a new tree through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a tree that already exists.
 * ItemEmptyCommunityBindingImpl finds the button and passes it to the protected constructor, which
 * keeps it in a final field.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

/**
 * Holds the views of item_empty_community that the code uses, each under its id.
 */
public abstract class ItemEmptyCommunityBinding extends ViewDataBinding {
  /**
   * The Button with id createCommunity, from slot 1 of the mapped views; neither binding class
   * sets a listener on it, so code that holds the binding attaches any click handling.
   */
  @NonNull
  public final Button createCommunity;

  /**
   * _localFieldCount is the number of observed fields the base class tracks; the Impl passes 0.
   */
  protected ItemEmptyCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button createCommunity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createCommunity = createCommunity;
  }

  /**
   * With attachToRoot false the parent only supplies layout params; with true the new tree is also
   * added to it.
   */
  @NonNull
  public static ItemEmptyCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmptyCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEmptyCommunityBinding>inflateInternal(inflater, R.layout.item_empty_community, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root is not attached and takes no layout params from one.
   */
  @NonNull
  public static ItemEmptyCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmptyCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEmptyCommunityBinding>inflateInternal(inflater, R.layout.item_empty_community, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from item_empty_community.
   */
  public static ItemEmptyCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmptyCommunityBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding returned by the base lookup to this type.
    return (ItemEmptyCommunityBinding)bind(component, view, R.layout.item_empty_community);
  }
}
