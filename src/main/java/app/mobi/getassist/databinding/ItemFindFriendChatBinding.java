/*
 * Declares the view handles for the item_find_friend_chat layout and the static ways to get them.
 * inflate builds a new view tree from the layout resource, while bind wraps a tree that already
 * exists. Each overload without a component argument fetches the default component from
 * DataBindingUtil and calls its component-taking twin, which does the work through
 * ViewDataBinding. The view fields are final and are set once, by the constructor, which a
 * concrete subclass calls after it has mapped the tree.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFindFriendChatBinding extends ViewDataBinding {
    /**
     * Each view field below is non-null and fixed for the lifetime of the binding.
     */
    @NonNull
    public final com.joanzapata.iconify.widget.IconTextView archiveIcon;
    @NonNull
    public final android.widget.LinearLayout chatActionView;
    @NonNull
    public final android.widget.TextView chatNowTextView;
    @NonNull
    public final com.joanzapata.iconify.widget.IconTextView lockIcon;
    @NonNull
    public final android.widget.RelativeLayout parentLayout;
    @NonNull
    public final android.widget.TextView titleTextView;
    @NonNull
    public final android.widget.ImageView userImageView;
    /**
     * Only a subclass calls this, after resolving the views from the tree; _localFieldCount tells
     * the superclass how many observable fields to track.
     */
    protected ItemFindFriendChatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.joanzapata.iconify.widget.IconTextView archiveIcon
        , android.widget.LinearLayout chatActionView
        , android.widget.TextView chatNowTextView
        , com.joanzapata.iconify.widget.IconTextView lockIcon
        , android.widget.RelativeLayout parentLayout
        , android.widget.TextView titleTextView
        , android.widget.ImageView userImageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.archiveIcon = archiveIcon;
        this.chatActionView = chatActionView;
        this.chatNowTextView = chatNowTextView;
        this.lockIcon = lockIcon;
        this.parentLayout = parentLayout;
        this.titleTextView = titleTextView;
        this.userImageView = userImageView;
    }
    @NonNull
    public static ItemFindFriendChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; when attachToRoot is true the new tree is added to
        // root as a child.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFindFriendChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the layout resource and returns the concrete binding created for it, cast to
        // this abstract type.
        return (ItemFindFriendChatBinding) ViewDataBinding.inflateInternal(inflater, app.mobi.getassist.R.layout.item_find_friend_chat, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFindFriendChatBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the tree is inflated detached and gets no layout params from a
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFindFriendChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The null parent and false flag mean the returned root is never attached to anything.
        return (ItemFindFriendChatBinding) ViewDataBinding.inflateInternal(inflater, app.mobi.getassist.R.layout.item_find_friend_chat, null, false, bindingComponent);
    }
    @NonNull
    public static ItemFindFriendChatBinding bind(@NonNull View view) {
        // For a view that was already inflated; it uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFindFriendChatBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of a tree inflated from this same layout, because the binding
        // is looked up by that layout id and then cast to this type.
        return (ItemFindFriendChatBinding)bind(bindingComponent, view, app.mobi.getassist.R.layout.item_find_friend_chat);
    }
}
