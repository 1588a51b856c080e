/*
 * Exposes five views of the item_find_community_chat layout as final fields and offers the ways to
 * obtain a binding for it. inflate(inflater, root, attachToRoot) and inflate(inflater) supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated component overloads. Those
 * inflate R.layout.item_find_community_chat through ViewDataBinding.inflateInternal, and bind does
 * the same for a view that is already inflated. The fields are set once, by the protected
 * constructor, which the concrete subclass calls with views it has already located.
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
 * Holds the views of item_find_community_chat that the code uses, each under its id.
 */
public abstract class ItemFindCommunityChatBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chatIconImageView;

  @NonNull
  public final TextView joinChatTextvView;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView userImageView;

  /**
   * Views arrive in alphabetical order of their field names, and each is stored unchanged.
   */
  protected ItemFindCommunityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chatIconImageView, TextView joinChatTextvView, LinearLayout parentLayout,
      TextView titleTextView, ImageView userImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatIconImageView = chatIconImageView;
    this.joinChatTextvView = joinChatTextvView;
    this.parentLayout = parentLayout;
    this.titleTextView = titleTextView;
    this.userImageView = userImageView;
  }

  @NonNull
  public static ItemFindCommunityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFindCommunityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the new root to root. Passing false only uses root's layout
    // params.
    return ViewDataBinding.<ItemFindCommunityChatBinding>inflateInternal(inflater, R.layout.item_find_community_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFindCommunityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFindCommunityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's layout_* attributes are not applied until the view
    // is added somewhere.
    return ViewDataBinding.<ItemFindCommunityChatBinding>inflateInternal(inflater, R.layout.item_find_community_chat, null, false, component);
  }

  public static ItemFindCommunityChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFindCommunityChatBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an item_find_community_chat layout, because the base lookup is
    // keyed by that layout id.
    return (ItemFindCommunityChatBinding)bind(component, view, R.layout.item_find_community_chat);
  }
}
