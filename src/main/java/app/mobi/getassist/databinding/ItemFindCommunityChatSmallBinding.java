/*
 * Provides typed access to six views of item_find_community_chat_small, including the root
 * container, and the factory methods for a binding of that layout. The overloads without a
 * component add DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. Those
 * inflate R.layout.item_find_community_chat_small via inflateInternal or, for bind, look up a view
 * that already exists. A concrete subclass finds and casts the views and passes them to the
 * protected constructor, which only stores them.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

/**
 * Holds the views of item_find_community_chat_small; parentLayout is the root.
 */
public abstract class ItemFindCommunityChatSmallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chatIconImageView;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final TextView joinChatTextvView;

  /**
   * Because this view is the root, getRoot() returns this same instance.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView userImageView;

  /**
   * Views arrive in alphabetical order of their field names and are stored exactly as given.
   */
  protected ItemFindCommunityChatSmallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView chatIconImageView, FrameLayout imageLayout,
      TextView joinChatTextvView, RelativeLayout parentLayout, TextView titleTextView,
      ImageView userImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatIconImageView = chatIconImageView;
    this.imageLayout = imageLayout;
    this.joinChatTextvView = joinChatTextvView;
    this.parentLayout = parentLayout;
    this.titleTextView = titleTextView;
    this.userImageView = userImageView;
  }

  @NonNull
  public static ItemFindCommunityChatSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFindCommunityChatSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated root to root. false uses root only to build layout
    // params.
    return ViewDataBinding.<ItemFindCommunityChatSmallBinding>inflateInternal(inflater, R.layout.item_find_community_chat_small, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFindCommunityChatSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFindCommunityChatSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, root-level layout_* attributes stay unapplied until the view is placed in a
    // container.
    return ViewDataBinding.<ItemFindCommunityChatSmallBinding>inflateInternal(inflater, R.layout.item_find_community_chat_small, null, false, component);
  }

  public static ItemFindCommunityChatSmallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFindCommunityChatSmallBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever the base bind returns for this layout id, so the view should be the layout's
    // root.
    return (ItemFindCommunityChatSmallBinding)bind(component, view, R.layout.item_find_community_chat_small);
  }
}
