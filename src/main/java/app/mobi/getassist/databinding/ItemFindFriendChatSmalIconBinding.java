/*
 * Declares the view handles for the item_find_friend_chat_smal_icon layout, with static inflate
 * methods that create a tree from that resource and bind methods that wrap an existing one. The
 * overloads without a component look up DataBindingUtil's default component and forward to the
 * deprecated versions that take one. Those versions call into ViewDataBinding, which returns the
 * concrete subclass cast to this type. That subclass fills the final view fields through the
 * protected constructor.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFindFriendChatSmalIconBinding extends ViewDataBinding {
    /**
     * The five views are exposed as final non-null fields, so callers can reach them directly
     * without a lookup by id.
     */
    @NonNull
    public final android.widget.TextView chatNowTextView;
    @NonNull
    public final android.widget.FrameLayout imageLayout;
    @NonNull
    public final android.widget.RelativeLayout parentLayout;
    @NonNull
    public final android.widget.TextView titleTextView;
    @NonNull
    public final android.widget.ImageView userImageView;
    /**
     * The arguments arrive already cast by the subclass; the local field count sizes the
     * superclass's tracking of observable fields.
     */
    protected ItemFindFriendChatSmalIconBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView chatNowTextView
        , android.widget.FrameLayout imageLayout
        , android.widget.RelativeLayout parentLayout
        , android.widget.TextView titleTextView
        , android.widget.ImageView userImageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatNowTextView = chatNowTextView;
        this.imageLayout = imageLayout;
        this.parentLayout = parentLayout;
        this.titleTextView = titleTextView;
        this.userImageView = userImageView;
    }
    @NonNull
    public static ItemFindFriendChatSmalIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; attachToRoot decides whether the inflated tree is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFindFriendChatSmalIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates item_find_friend_chat_smal_icon and casts the binding that ViewDataBinding
        // creates for it.
        return (ItemFindFriendChatSmalIconBinding) ViewDataBinding.inflateInternal(inflater, app.mobi.getassist.R.layout.item_find_friend_chat_smal_icon, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFindFriendChatSmalIconBinding inflate(@NonNull LayoutInflater inflater) {
        // This shortcut has no parent and never attaches the tree.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFindFriendChatSmalIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent the layout params come only from the resource itself, not from any
        // container.
        return (ItemFindFriendChatSmalIconBinding) ViewDataBinding.inflateInternal(inflater, app.mobi.getassist.R.layout.item_find_friend_chat_smal_icon, null, false, bindingComponent);
    }
    @NonNull
    public static ItemFindFriendChatSmalIconBinding bind(@NonNull View view) {
        // Wraps an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFindFriendChatSmalIconBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from this same layout; the binding found for that layout id is cast
        // to this type.
        return (ItemFindFriendChatSmalIconBinding)bind(bindingComponent, view, app.mobi.getassist.R.layout.item_find_friend_chat_smal_icon);
    }
}
