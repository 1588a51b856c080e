/*
 * Maps the group chat detail content layout onto its typed fields and passes invalidation,
 * lifecycle and binding passes on to its two included bindings, the all-media view and the search
 * bar. Static tables size a 15-entry bindings array, place each include inside its container view
 * and map view ids to slots. mapBindings fills the array, and the private constructor casts the
 * slots into fields. Dirty bits record which child changed or that everything was invalidated.
 * Having no expressions of its own, executeBindings clears the bits and flushes both children in a
 * fixed order.
 */
package app.mobi.getassist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.BR;
import app.mobi.getassist.R;

public class ViewGroupChatDetailContentBindingImpl extends ViewGroupChatDetailContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 15 slots: 0 is the root scroll view, 1 and 2 are the views holding includes, 3 and 4 are
        // the included bindings, and 5 to 14 are the views that carry ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The view in slot 1 contains item_all_media_horizontal_view, whose binding goes into slot
        // 3.
        sIncludes.setIncludes(1, 
            new String[] {"item_all_media_horizontal_view"},
            new int[] {3},
            new int[] {R.layout.item_all_media_horizontal_view});
        // The view in slot 2, chatDetailMemberBackground, contains view_custom_searchbar, whose
        // binding goes into slot 4.
        sIncludes.setIncludes(2, 
            new String[] {"view_custom_searchbar"},
            new int[] {4},
            new int[] {R.layout.view_custom_searchbar});
        // Maps view id to slot; for instance memberEmptyView is slot 11, cast to EmptyView for the
        // memberEmptyView field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.groupChat_content_member_title, 5);
        sViewsWithIds.put(R.id.chatContentMemberSearchIcon, 6);
        sViewsWithIds.put(R.id.addNewMemberButton, 7);
        sViewsWithIds.put(R.id.chatContentProgressBar, 8);
        sViewsWithIds.put(R.id.chatGroupMemberView, 9);
        sViewsWithIds.put(R.id.groupChat_content_member_recycler, 10);
        sViewsWithIds.put(R.id.memberEmptyView, 11);
        sViewsWithIds.put(R.id.groupChat_content_invitedMember_title, 12);
        sViewsWithIds.put(R.id.groupChat_content_invitedMember_recycler, 13);
        sViewsWithIds.put(R.id.invitedMemberEmptyView, 14);
    }
    // Bit set of pending rebinds; all bits set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ViewGroupChatDetailContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ViewGroupChatDetailContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: id 0 is the search bar binding and id 1
        // the all-media binding, as dispatched in onFieldChange. The casts must match the layout's
        // view types at each slot.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (app.mobi.getassist.databinding.ViewCustomSearchbarBinding) bindings[4]
            , (app.mobi.getassist.databinding.ItemAllMediaHorizontalViewBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (app.mobi.getassist.v2.util.EmptyView) bindings[14]
            , (app.mobi.getassist.v2.util.EmptyView) bindings[11]
            );
        this.chatDetailContentNestedScroll.setTag(null);
        this.chatDetailMemberBackground.setTag(null);
        // Both includes are registered as contained, so their rebind requests go to this binding.
        setContainedBinding(this.chatMemberSearchView);
        setContainedBinding(this.groupChatContentAllMediaView);
        // Assigned after super returns, because the base constructor only takes the public fields.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit, above the per-child bits 0x1 for the search
                // bar and 0x2 for all media.
                mDirtyFlags = 0x4L;
        }
        groupChatContentAllMediaView.invalidateAll();
        chatMemberSearchView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if any own bit is set or if either child still has work; all media is checked
        // first, then the search bar.
        if (groupChatContentAllMediaView.hasPendingBindings()) {
            return true;
        }
        if (chatMemberSearchView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        groupChatContentAllMediaView.setLifecycleOwner(lifecycleOwner);
        chatMemberSearchView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the search bar and 1 the all-media view; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeChatMemberSearchView((app.mobi.getassist.databinding.ViewCustomSearchbarBinding) object, fieldId);
            case 1 :
                return onChangeGroupChatContentAllMediaView((app.mobi.getassist.databinding.ItemAllMediaHorizontalViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChatMemberSearchView(app.mobi.getassist.databinding.ViewCustomSearchbarBinding ChatMemberSearchView, int fieldId) {
        // A whole-object notification sets bit 0x1 and returns true, so a rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGroupChatContentAllMediaView(app.mobi.getassist.databinding.ItemAllMediaHorizontalViewBinding GroupChatContentAllMediaView, int fieldId) {
        // The same rule applies to the media view on bit 0x2; if both fire, the flags read 0x3
        // until the next pass clears them.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any call changes nothing and reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the children run, so changes raised during their pass set new bits
            // instead of being wiped.
            mDirtyFlags = 0;
        }
        // All media first, then the search bar; each child runs its own pending bindings right
        // away.
        executeBindingsOn(groupChatContentAllMediaView);
        executeBindingsOn(chatMemberSearchView);
    }
}
