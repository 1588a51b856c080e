/*
 * Wires the group chat detail layout to its typed fields and keeps it in step with the nested
 * content binding. At class setup two lookup tables are built, one for the included content layout
 * and one mapping view ids to slots in an 18-entry array. The public constructor has mapBindings
 * fill that array from the inflated hierarchy, and the private one casts each slot into its field.
 * The layout declares no variables or expressions, so the dirty flags only record invalidation and
 * child changes, and executeBindings just clears them and flushes the child's pending bindings.
 */
package app.mobi.getassist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.BR;
import app.mobi.getassist.R;

public class ViewGroupChatDetailBindingImpl extends ViewGroupChatDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 18 matches the array size given to mapBindings: slot 0 is the root, slot 1 the include,
        // and slots 2 to 17 the views that carry ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The view in slot 0, the root, contains the include of view_group_chat_detail_content,
        // whose binding goes into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"view_group_chat_detail_content"},
            new int[] {1},
            new int[] {R.layout.view_group_chat_detail_content});
        // Keys are view resource ids and values are their slots in the bindings array; for example
        // app_bar lands in slot 2, which the private constructor casts to AppBarLayout for appBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.groupChatDetailCollapsingToolbar, 3);
        sViewsWithIds.put(R.id.groupChatDetailGroupImage, 4);
        sViewsWithIds.put(R.id.groupChatDetailImageProgress, 5);
        sViewsWithIds.put(R.id.groupChat_detail_name, 6);
        sViewsWithIds.put(R.id.groupChatNameActionView, 7);
        sViewsWithIds.put(R.id.groupChat_name_editIcon, 8);
        sViewsWithIds.put(R.id.groupChatThreeDotIcon, 9);
        sViewsWithIds.put(R.id.groupChat_name_editText, 10);
        sViewsWithIds.put(R.id.groupChat_name_submitIcon, 11);
        sViewsWithIds.put(R.id.groupChatToolbar, 12);
        sViewsWithIds.put(R.id.chatCommunityArchiveIcon, 13);
        sViewsWithIds.put(R.id.chatCommunityPrivateIcon, 14);
        sViewsWithIds.put(R.id.groupChatDetailIconCamera, 15);
        sViewsWithIds.put(R.id.progressBar, 16);
        sViewsWithIds.put(R.id.groupChat_detail_delete_btn, 17);
    }
    // Bit set of pending rebinds; all bits set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewGroupChatDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the filled 18-entry array, which the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ViewGroupChatDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed slot, id 0, for the included content
        // binding handled in onFieldChange. Each cast must match the view type the layout puts at
        // that slot, or construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[13]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[14]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.Button) bindings[17]
            , (android.widget.ImageView) bindings[4]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[15]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (app.mobi.getassist.databinding.ViewGroupChatDetailContentBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[8]
            , (android.widget.EditText) bindings[10]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[11]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (android.widget.FrameLayout) bindings[16]
            );
        this.groupChatDetailCoordinatorLayout.setTag(null);
        // Registering the include as contained makes its rebind requests go to this binding, which
        // then runs it in executeBindings.
        setContainedBinding(this.groupChatMainContent);
        // Stores this binding in the root view's tag so later bind lookups on root return this
        // instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit; 0x1 belongs to changes in the included
                // content, so the two never collide.
                mDirtyFlags = 0x2L;
        }
        // The child keeps its dirty state in its own object, so it has to be invalidated
        // separately.
        groupChatMainContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, such as the 0x2 left by invalidateAll, means a pass is still due;
            // otherwise the child is asked, so a pending child keeps the parent pending too.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (groupChatMainContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the included binding shares the same lifecycle owner as this one.
        groupChatMainContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed slot, the included content binding; any other id
        // returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeGroupChatMainContent((app.mobi.getassist.databinding.ViewGroupChatDetailContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGroupChatMainContent(app.mobi.getassist.databinding.ViewGroupChatDetailContentBinding GroupChatMainContent, int fieldId) {
        // Only the whole-object notification BR._all sets bit 0x1 and returns true; property-level
        // ids on the child are left to the child.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id and value is ignored and true is returned
        // regardless.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the child pass, so a change reported during
            // that pass sets fresh bits instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings now, inside this pass, rather than in a pass of its
        // own.
        executeBindingsOn(groupChatMainContent);
    }
}
