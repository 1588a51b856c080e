/*
 * Declares the view handles for the item_friends_selected_calling layout, with static inflate
 * methods that create a tree from the resource and bind methods that wrap an existing one. The
 * overloads without a component fetch DataBindingUtil's default component and delegate to
 * deprecated versions. Those versions call ViewDataBinding and cast what it returns. The four
 * final view fields are set once through the protected constructor by a subclass that has mapped
 * the tree.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFriendsSelectedCallingBinding extends ViewDataBinding {
    /**
     * The handles below are non-null and never reassigned.
     */
    @NonNull
    public final com.joanzapata.iconify.widget.IconTextView deleteUserImageView;
    @NonNull
    public final android.widget.RelativeLayout parentLayout;
    @NonNull
    public final android.widget.TextView titleTextView;
    @NonNull
    public final android.widget.ImageView userImageView;
    /**
     * The subclass passes the views in this order; the local field count sizes the superclass's
     * observable-field tracking.
     */
    protected ItemFriendsSelectedCallingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.joanzapata.iconify.widget.IconTextView deleteUserImageView
        , android.widget.RelativeLayout parentLayout
        , android.widget.TextView titleTextView
        , android.widget.ImageView userImageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteUserImageView = deleteUserImageView;
        this.parentLayout = parentLayout;
        this.titleTextView = titleTextView;
        this.userImageView = userImageView;
    }
    @NonNull
    public static ItemFriendsSelectedCallingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; attachToRoot controls whether the tree is added
        // under root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFriendsSelectedCallingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates item_friends_selected_calling and returns the binding for it as this type.
        return (ItemFriendsSelectedCallingBinding) ViewDataBinding.inflateInternal(inflater, app.mobi.getassist.R.layout.item_friends_selected_calling, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFriendsSelectedCallingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the tree is left unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFriendsSelectedCallingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and false, the root is returned detached and uses only the layout's
        // own params.
        return (ItemFriendsSelectedCallingBinding) ViewDataBinding.inflateInternal(inflater, app.mobi.getassist.R.layout.item_friends_selected_calling, null, false, bindingComponent);
    }
    @NonNull
    public static ItemFriendsSelectedCallingBinding bind(@NonNull View view) {
        // Wraps an already inflated view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFriendsSelectedCallingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from item_friends_selected_calling, since the binding is found by
        // that layout id and then cast to this type.
        return (ItemFriendsSelectedCallingBinding)bind(bindingComponent, view, app.mobi.getassist.R.layout.item_friends_selected_calling);
    }
}
