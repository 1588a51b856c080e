/*
 * Builds the media pop-up binding by mapping a three-slot array from the inflated tree, with the
 * root in slot 0, the pager in 1 and the progress bar in 2, then casting those slots into the
 * superclass fields. One dirty-flag word is its only state: the constructor sets it and requests a
 * rebind, and the rebind pass just clears it because nothing is bound to expressions.
 */
package app.mobi.getassist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityChatMediaPopUpBindingImpl extends ActivityChatMediaPopUpBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Two ids take slots 1 and 2, so with the root at 0 the public constructor allocates 3
        // slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.mobi.getassist.R.id.chatMediaPopUpPager, 1);
        sViewsWithIds.put(app.mobi.getassist.R.id.progressBar, 2);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityChatMediaPopUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityChatMediaPopUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            );
        // The root slot must hold a RelativeLayout, or this cast throws ClassCastException.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after every field is set, so the scheduled pass never sees an unassigned view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and discards the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag ends the pending state that invalidateAll set, so hasPendingBindings
        // returns false afterward.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
