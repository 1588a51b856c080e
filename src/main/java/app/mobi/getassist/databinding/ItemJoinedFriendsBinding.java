/*
 * Gives code typed access to the five views of item_joined_friends: two image views, two text
 * views and an inner linear layout. The inflate methods create the tree and the bind methods wrap
 * a tree that already exists; both pass R.layout.item_joined_friends and a component to
 * ViewDataBinding, which returns this type. The subclass constructor fills the final fields once.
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

/**
 * Holds the views of item_joined_friends that the code uses, each under its id.
 */
public abstract class ItemJoinedFriendsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView audioIcon;

  @NonNull
  public final TextView callingTextView;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView userImageView;

  /**
   * Parameters follow the field names in alphabetical order, so a subclass must pass its found
   * views in that order, not in layout order.
   */
  protected ItemJoinedFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView audioIcon, TextView callingTextView, LinearLayout parentLayout,
      TextView titleTextView, ImageView userImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioIcon = audioIcon;
    this.callingTextView = callingTextView;
    this.parentLayout = parentLayout;
    this.titleTextView = titleTextView;
    this.userImageView = userImageView;
  }

  /**
   * With a parent and attachToRoot false, the root's layout parameters come from that parent but
   * the view is not added; with true, LayoutInflater also adds it.
   */
  @NonNull
  public static ItemJoinedFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form with an explicit component; the other inflate overloads call it with the
   * default one.
   */
  @NonNull
  @Deprecated
  public static ItemJoinedFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemJoinedFriendsBinding>inflateInternal(inflater, R.layout.item_joined_friends, root, attachToRoot, component);
  }

  @NonNull
  public static ItemJoinedFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemJoinedFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the root gets no parent layout parameters, so its layout_ attributes
    // wait until the view is added to a parent.
    return ViewDataBinding.<ItemJoinedFriendsBinding>inflateInternal(inflater, R.layout.item_joined_friends, null, false, component);
  }

  /**
   * Wraps a view from item_joined_friends without inflating again; the cast below expects that
   * layout's binding.
   */
  public static ItemJoinedFriendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemJoinedFriendsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemJoinedFriendsBinding)bind(component, view, R.layout.item_joined_friends);
  }
}
