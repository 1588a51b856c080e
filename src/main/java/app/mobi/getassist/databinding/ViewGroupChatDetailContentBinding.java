/*
 * Holds typed references to the views of the group chat detail content layout. It covers a member
 * section and an invited-member section, each with a title, a RecyclerView and an EmptyView, plus
 * a member search icon, an add-member text view, a progress bar, two RelativeLayouts and the
 * NestedScrollView root. Two fields are bindings of included layouts, a custom search bar and a
 * horizontal all-media view, so their inner views are reached through those objects. Instances
 * come from the static inflate and bind methods, whose short overloads pass DataBindingUtil's
 * default component to the deprecated overloads that do the work.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mobi.getassist.R;
import app.mobi.getassist.v2.util.EmptyView;

public abstract class ViewGroupChatDetailContentBinding extends ViewDataBinding {
    @NonNull
    public final TextView addNewMemberButton;
    @NonNull
    public final ImageButton chatContentMemberSearchIcon;
    @NonNull
    public final ProgressBar chatContentProgressBar;
    /**
     * Root of this layout; the detail screen's binding reaches it through its groupChatMainContent
     * field.
     */
    @NonNull
    public final NestedScrollView chatDetailContentNestedScroll;
    /**
     * Container view that holds the included search bar layout.
     */
    @NonNull
    public final RelativeLayout chatDetailMemberBackground;
    @NonNull
    public final RelativeLayout chatGroupMemberView;
    /**
     * Binding of the included search bar, not a view; its root sits inside
     * chatDetailMemberBackground.
     */
    @NonNull
    public final ViewCustomSearchbarBinding chatMemberSearchView;
    /**
     * Binding of the included all-media layout, placed inside a ConstraintLayout that only the
     * subclass holds.
     */
    @NonNull
    public final ItemAllMediaHorizontalViewBinding groupChatContentAllMediaView;
    @NonNull
    public final RecyclerView groupChatContentInvitedMemberRecycler;
    @NonNull
    public final TextView groupChatContentInvitedMemberTitle;
    @NonNull
    public final RecyclerView groupChatContentMemberRecycler;
    @NonNull
    public final TextView groupChatContentMemberTitle;
    @NonNull
    public final EmptyView invitedMemberEmptyView;
    @NonNull
    public final EmptyView memberEmptyView;

    /**
     * Stores each view exactly as passed; the subclass passes 2 for _localFieldCount, one observed
     * slot per included binding.
     */
    protected ViewGroupChatDetailContentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView addNewMemberButton, ImageButton chatContentMemberSearchIcon,
            ProgressBar chatContentProgressBar, NestedScrollView chatDetailContentNestedScroll,
            RelativeLayout chatDetailMemberBackground, RelativeLayout chatGroupMemberView,
            ViewCustomSearchbarBinding chatMemberSearchView,
            ItemAllMediaHorizontalViewBinding groupChatContentAllMediaView,
            RecyclerView groupChatContentInvitedMemberRecycler,
            TextView groupChatContentInvitedMemberTitle,
            RecyclerView groupChatContentMemberRecycler, TextView groupChatContentMemberTitle,
            EmptyView invitedMemberEmptyView, EmptyView memberEmptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addNewMemberButton = addNewMemberButton;
        this.chatContentMemberSearchIcon = chatContentMemberSearchIcon;
        this.chatContentProgressBar = chatContentProgressBar;
        this.chatDetailContentNestedScroll = chatDetailContentNestedScroll;
        this.chatDetailMemberBackground = chatDetailMemberBackground;
        this.chatGroupMemberView = chatGroupMemberView;
        this.chatMemberSearchView = chatMemberSearchView;
        this.groupChatContentAllMediaView = groupChatContentAllMediaView;
        this.groupChatContentInvitedMemberRecycler = groupChatContentInvitedMemberRecycler;
        this.groupChatContentInvitedMemberTitle = groupChatContentInvitedMemberTitle;
        this.groupChatContentMemberRecycler = groupChatContentMemberRecycler;
        this.groupChatContentMemberTitle = groupChatContentMemberTitle;
        this.invitedMemberEmptyView = invitedMemberEmptyView;
        this.memberEmptyView = memberEmptyView;
    }
    /**
     * Inflates view_group_chat_detail_content under root. When attachToRoot is false, the caller
     * must add the returned root to a parent itself.
     */
    @NonNull
    public static ViewGroupChatDetailContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Takes the component as a plain Object and lets inflateInternal inflate the layout and create
     * the concrete binding.
     */
    @NonNull
    @Deprecated
    public static ViewGroupChatDetailContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewGroupChatDetailContentBinding>inflateInternal(inflater, R.layout.view_group_chat_detail_content, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and no attachment, so no parent layout params apply until the view
     * is added.
     */
    @NonNull
    public static ViewGroupChatDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewGroupChatDetailContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ViewGroupChatDetailContentBinding>inflateInternal(inflater, R.layout.view_group_chat_detail_content, null, false, component);
    }
    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    public static ViewGroupChatDetailContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewGroupChatDetailContentBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on the layout id selecting this binding type.
        return (ViewGroupChatDetailContentBinding)bind(component, view, R.layout.view_group_chat_detail_content);
    }
}
