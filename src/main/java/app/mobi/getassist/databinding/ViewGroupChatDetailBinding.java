/*
 * Holds typed references to every view of the group chat detail layout: the app bar and collapsing
 * toolbar, the group image with its progress bar, the name text with its inline edit controls, the
 * archive and private icons, the delete button and a progress frame. It also holds the binding of
 * the nested detail content layout. Callers get an instance through the static inflate or bind
 * methods, and each overload without a component passes DataBindingUtil's default component on to
 * its deprecated twin, which hands the layout resource to ViewDataBinding. The constructor only
 * stores the views it is given, so the concrete subclass decides which inflated view fills each
 * field.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.joanzapata.iconify.widget.IconTextView;

public abstract class ViewGroupChatDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final IconTextView chatCommunityArchiveIcon;
    @NonNull
    public final IconTextView chatCommunityPrivateIcon;
    @NonNull
    public final CollapsingToolbarLayout groupChatDetailCollapsingToolbar;
    @NonNull
    public final CoordinatorLayout groupChatDetailCoordinatorLayout;
    @NonNull
    public final Button groupChatDetailDeleteBtn;
    @NonNull
    public final ImageView groupChatDetailGroupImage;
    @NonNull
    public final IconTextView groupChatDetailIconCamera;
    @NonNull
    public final ProgressBar groupChatDetailImageProgress;
    @NonNull
    public final TextView groupChatDetailName;
    /**
     * This is the binding of the included content layout, not a plain view, so code that needs the
     * member lists or the search bar reaches them through this object's own fields.
     */
    @NonNull
    public final ViewGroupChatDetailContentBinding groupChatMainContent;
    @NonNull
    public final LinearLayout groupChatNameActionView;
    @NonNull
    public final IconTextView groupChatNameEditIcon;
    @NonNull
    public final EditText groupChatNameEditText;
    @NonNull
    public final IconTextView groupChatNameSubmitIcon;
    @NonNull
    public final IconTextView groupChatThreeDotIcon;
    @NonNull
    public final Toolbar groupChatToolbar;
    /**
     * The type here is a FrameLayout, not a ProgressBar; the spinner over the group image is
     * groupChatDetailImageProgress.
     */
    @NonNull
    public final FrameLayout progressBar;

    protected ViewGroupChatDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, IconTextView chatCommunityArchiveIcon,
            IconTextView chatCommunityPrivateIcon, CollapsingToolbarLayout groupChatDetailCollapsingToolbar,
            CoordinatorLayout groupChatDetailCoordinatorLayout, Button groupChatDetailDeleteBtn,
            ImageView groupChatDetailGroupImage, IconTextView groupChatDetailIconCamera,
            ProgressBar groupChatDetailImageProgress, TextView groupChatDetailName,
            ViewGroupChatDetailContentBinding groupChatMainContent, LinearLayout groupChatNameActionView,
            IconTextView groupChatNameEditIcon, EditText groupChatNameEditText,
            IconTextView groupChatNameSubmitIcon, IconTextView groupChatThreeDotIcon,
            Toolbar groupChatToolbar, FrameLayout progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.chatCommunityArchiveIcon = chatCommunityArchiveIcon;
        this.chatCommunityPrivateIcon = chatCommunityPrivateIcon;
        this.groupChatDetailCollapsingToolbar = groupChatDetailCollapsingToolbar;
        this.groupChatDetailCoordinatorLayout = groupChatDetailCoordinatorLayout;
        this.groupChatDetailDeleteBtn = groupChatDetailDeleteBtn;
        this.groupChatDetailGroupImage = groupChatDetailGroupImage;
        this.groupChatDetailIconCamera = groupChatDetailIconCamera;
        this.groupChatDetailImageProgress = groupChatDetailImageProgress;
        this.groupChatDetailName = groupChatDetailName;
        this.groupChatMainContent = groupChatMainContent;
        this.groupChatNameActionView = groupChatNameActionView;
        this.groupChatNameEditIcon = groupChatNameEditIcon;
        this.groupChatNameEditText = groupChatNameEditText;
        this.groupChatNameSubmitIcon = groupChatNameSubmitIcon;
        this.groupChatThreeDotIcon = groupChatThreeDotIcon;
        this.groupChatToolbar = groupChatToolbar;
        this.progressBar = progressBar;
    }
    /**
     * Inflates view_group_chat_detail under root. When attachToRoot is false, root only supplies
     * layout params, and the caller must add the returned root view itself.
     */
    @NonNull
    public static ViewGroupChatDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Takes the binding component as a plain Object; inflateInternal does the inflation and
     * returns the concrete binding for the layout.
     */
    @NonNull
    @Deprecated
    public static ViewGroupChatDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewGroupChatDetailBinding>inflateInternal(inflater, R.layout.view_group_chat_detail, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and attachToRoot false, so the returned root has no parent layout
     * params until it is added somewhere.
     */
    @NonNull
    public static ViewGroupChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewGroupChatDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ViewGroupChatDetailBinding>inflateInternal(inflater, R.layout.view_group_chat_detail, null, false, component);
    }
    /**
     * Binds a view already inflated from view_group_chat_detail instead of inflating a new one, so
     * the view must come from that layout.
     */
    public static ViewGroupChatDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewGroupChatDetailBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on the layout id selecting this binding type for the view.
        return (ViewGroupChatDetailBinding)bind(component, view, R.layout.view_group_chat_detail);
    }
}
