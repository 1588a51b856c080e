/*
 * Holds final references to the three views of the item_chat_friends layout: a parent
 * RelativeLayout, a title TextView and an image. Static inflate and bind overloads create the
 * binding through ViewDataBinding with that layout id. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). A subclass passes the views into the protected
 * constructor.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

public abstract class ItemChatFriendsBinding extends ViewDataBinding {
  /**
   * parentLayout is exposed as a field, unlike the roots of the header and participant rows.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView userImageView;

  /**
   * The views are stored in parameter order and never reassigned.
   */
  protected ItemChatFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout parentLayout, TextView titleTextView, ImageView userImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parentLayout = parentLayout;
    this.titleTextView = titleTextView;
    this.userImageView = userImageView;
  }

  /**
   * Passing a parent with attachToRoot false applies its layout params without adding the row.
   */
  @NonNull
  public static ItemChatFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChatFriendsBinding>inflateInternal(inflater, R.layout.item_chat_friends, root, attachToRoot, component);
  }

  /**
   * Inflates detached with a null root, through the two-argument overload and the default
   * component.
   */
  @NonNull
  public static ItemChatFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChatFriendsBinding>inflateInternal(inflater, R.layout.item_chat_friends, null, false, component);
  }

  /**
   * Wraps a view that already exists, which must come from item_chat_friends.
   */
  public static ItemChatFriendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatFriendsBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, because the lookup is keyed on the item_chat_friends layout
    // id.
    return (ItemChatFriendsBinding)bind(component, view, R.layout.item_chat_friends);
  }
}
