/*
 * Declares the view handles for the item_forward_message layout and the static inflate and bind
 * entry points. inflate creates a tree from the layout resource, and bind wraps a tree that
 * already exists. The non-deprecated overloads add DataBindingUtil's default component and
 * delegate, and the deprecated ones go through ViewDataBinding and cast the result. The six view
 * fields are final and come from a subclass constructor that has already mapped and cast each
 * view.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemForwardMessageBinding extends ViewDataBinding {
    /**
     * The fields below are non-null once constructed and never reassigned.
     */
    @NonNull
    public final android.widget.ImageView communityIconImageView;
    @NonNull
    public final com.joanzapata.iconify.widget.IconTextView iconTextView;
    @NonNull
    public final android.widget.FrameLayout imageLayout;
    @NonNull
    public final android.widget.RelativeLayout parentLayout;
    @NonNull
    public final android.widget.TextView titleTextView;
    @NonNull
    public final android.widget.ImageView userImageView;
    /**
     * The subclass passes views in this fixed order; the local field count goes to the superclass
     * to size observable-field tracking.
     */
    protected ItemForwardMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView communityIconImageView
        , com.joanzapata.iconify.widget.IconTextView iconTextView
        , android.widget.FrameLayout imageLayout
        , android.widget.RelativeLayout parentLayout
        , android.widget.TextView titleTextView
        , android.widget.ImageView userImageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.communityIconImageView = communityIconImageView;
        this.iconTextView = iconTextView;
        this.imageLayout = imageLayout;
        this.parentLayout = parentLayout;
        this.titleTextView = titleTextView;
        this.userImageView = userImageView;
    }
    @NonNull
    public static ItemForwardMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; root is the parent, and attachToRoot decides
        // whether the tree joins it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemForwardMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates item_forward_message and returns the binding created for it as this type.
        return (ItemForwardMessageBinding) ViewDataBinding.inflateInternal(inflater, app.mobi.getassist.R.layout.item_forward_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemForwardMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // This shortcut has no parent, so the tree stays unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemForwardMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With null and false, the returned root is detached and gets no layout params from a
        // container.
        return (ItemForwardMessageBinding) ViewDataBinding.inflateInternal(inflater, app.mobi.getassist.R.layout.item_forward_message, null, false, bindingComponent);
    }
    @NonNull
    public static ItemForwardMessageBinding bind(@NonNull View view) {
        // Wraps an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemForwardMessageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view is expected to be the root of an item_forward_message tree; the binding found
        // for that layout id is cast to this type.
        return (ItemForwardMessageBinding)bind(bindingComponent, view, app.mobi.getassist.R.layout.item_forward_message);
    }
}
