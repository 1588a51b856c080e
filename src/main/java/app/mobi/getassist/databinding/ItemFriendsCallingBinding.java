/*
 * Declares the view handles for the item_friends_calling layout and the static ways to get them.
 * The inflate methods create a tree from the resource, and the bind methods attach a binding to an
 * existing one. Each overload without a component supplies DataBindingUtil's default component and
 * forwards to a deprecated overload. That overload calls ViewDataBinding and casts the result. The
 * final view fields are filled once by the protected constructor, which a concrete subclass calls
 * with views it has already cast.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFriendsCallingBinding extends ViewDataBinding {
    /**
     * Two of the six handles are IconTextView widgets; all of them are non-null and final.
     */
    @NonNull
    public final com.joanzapata.iconify.widget.IconTextView dialogCheckBoxImageView;
    @NonNull
    public final com.joanzapata.iconify.widget.IconTextView invitedStatusTextView;
    @NonNull
    public final android.widget.RelativeLayout parentLayout;
    @NonNull
    public final android.widget.TextView submessageTextView;
    @NonNull
    public final android.widget.TextView titleTextView;
    @NonNull
    public final android.widget.ImageView userImageView;
    /**
     * Views arrive in this order from the subclass's slot array; the local field count sets how
     * many observable fields the superclass tracks.
     */
    protected ItemFriendsCallingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.joanzapata.iconify.widget.IconTextView dialogCheckBoxImageView
        , com.joanzapata.iconify.widget.IconTextView invitedStatusTextView
        , android.widget.RelativeLayout parentLayout
        , android.widget.TextView submessageTextView
        , android.widget.TextView titleTextView
        , android.widget.ImageView userImageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogCheckBoxImageView = dialogCheckBoxImageView;
        this.invitedStatusTextView = invitedStatusTextView;
        this.parentLayout = parentLayout;
        this.submessageTextView = submessageTextView;
        this.titleTextView = titleTextView;
        this.userImageView = userImageView;
    }
    @NonNull
    public static ItemFriendsCallingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component; attachToRoot decides whether the tree is placed under root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFriendsCallingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates item_friends_calling through ViewDataBinding and casts the resulting binding.
        return (ItemFriendsCallingBinding) ViewDataBinding.inflateInternal(inflater, app.mobi.getassist.R.layout.item_friends_calling, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFriendsCallingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the inflated root is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFriendsCallingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing null and false returns a detached root whose layout params come only from the
        // resource.
        return (ItemFriendsCallingBinding) ViewDataBinding.inflateInternal(inflater, app.mobi.getassist.R.layout.item_friends_calling, null, false, bindingComponent);
    }
    @NonNull
    public static ItemFriendsCallingBinding bind(@NonNull View view) {
        // For a view inflated elsewhere; it uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFriendsCallingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view should be the root of an item_friends_calling tree; the binding for that layout
        // id is cast to this type.
        return (ItemFriendsCallingBinding)bind(bindingComponent, view, app.mobi.getassist.R.layout.item_friends_calling);
    }
}
