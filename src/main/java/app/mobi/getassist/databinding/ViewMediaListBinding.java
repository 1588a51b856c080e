/*
 * Holds typed references to a media list layout: an EmptyView, a RecyclerView of media items, a
 * ProgressBar and a FrameLayout named progressBarBottom. Instances come from the static inflate or
 * bind methods. The overloads without a component supply DataBindingUtil's default and delegate to
 * deprecated overloads that inflate or bind view_media_list through ViewDataBinding.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mobi.getassist.R;
import app.mobi.getassist.v2.util.EmptyView;

public abstract class ViewMediaListBinding extends ViewDataBinding {
    @NonNull
    public final EmptyView mediaEmptyView;
    @NonNull
    public final RecyclerView mediaItemRecycler;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FrameLayout progressBarBottom;

    /**
     * Stores the four views as passed; the concrete subclass decides which inflated view fills
     * each one.
     */
    protected ViewMediaListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EmptyView mediaEmptyView, RecyclerView mediaItemRecycler, ProgressBar progressBar,
            FrameLayout progressBarBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mediaEmptyView = mediaEmptyView;
        this.mediaItemRecycler = mediaItemRecycler;
        this.progressBar = progressBar;
        this.progressBarBottom = progressBarBottom;
    }
    /**
     * When attachToRoot is false, root only supplies layout params, and the caller must add the
     * returned root itself.
     */
    @NonNull
    public static ViewMediaListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMediaListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewMediaListBinding>inflateInternal(inflater, R.layout.view_media_list, root, attachToRoot, component);
    }
    @NonNull
    public static ViewMediaListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMediaListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes no parent, so the root is created detached and without parent layout params.
        return ViewDataBinding.<ViewMediaListBinding>inflateInternal(inflater, R.layout.view_media_list, null, false, component);
    }
    /**
     * Binds an existing view inflated from view_media_list instead of inflating a new one.
     */
    public static ViewMediaListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewMediaListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewMediaListBinding)bind(component, view, R.layout.view_media_list);
    }
}
