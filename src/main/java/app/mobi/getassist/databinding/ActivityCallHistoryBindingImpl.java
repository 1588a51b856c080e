/*
 * Concrete binding for activity_call_history. The constructor walks the tree into seven slots,
 * passes slots 2 to 6 to the parent's public fields and keeps slots 0 and 1 in private fields. It
 * then tags the root and requests a first bind. With no variables or observed fields,
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear one dirty bit.
 */
package app.mobi.getassist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

public class ActivityCallHistoryBindingImpl extends ActivityCallHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot table for mapBindings. Slots 0 and 1 are absent, so the root and a tagged
        // child fill them rather than an id, and the count of 7 below must exceed the highest
        // slot, 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.callingHistoryRecyclerView, 3);
        sViewsWithIds.put(R.id.callHistoryEmptyView, 4);
        sViewsWithIds.put(R.id.callingHistoryProgressBar, 5);
        sViewsWithIds.put(R.id.callHistoryHorizontalProgress, 6);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityCallHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCallHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (app.mobi.getassist.v2.util.EmptyView) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.view.View) bindings[2]
            );
        // The CoordinatorLayout root and the RelativeLayout in slot 1 have no public field, and
        // their binding tags are cleared once they have been found.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones starting value collapses to bit 0, the
                // only flag defined.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it now, so
        // hasPendingBindings can report true in between.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)   {
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change because nothing is observed, which matches the local
        // field count of 0 passed to the parent.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
