/*
 * Fills the screen-share binding by walking the inflated tree once. Five ids map to slots 1 to 5,
 * mapBindings puts each matching view into a 6-slot array with the root at 0, and the constructor
 * casts the slots into the parent's fields. A dirty flag is set by invalidateAll and cleared by
 * executeBindings, which touches no view.
 */
package app.mobi.getassist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

public class SubviewScreenShareBindingImpl extends SubviewScreenShareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // For example, speakerTextViewScreenShare at 5 becomes bindings[5], the fifth view
        // argument in the super call below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.joinedUserTextViewScreenShare, 1);
        sViewsWithIds.put(R.id.bottomContainer, 2);
        sViewsWithIds.put(R.id.muteUnmuteTextViewScreenShare, 3);
        sViewsWithIds.put(R.id.endCallTextViewScreenShare, 4);
        sViewsWithIds.put(R.id.speakerTextViewScreenShare, 5);
    }

    public SubviewScreenShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SubviewScreenShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[4]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[1]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[3]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // videoParentLayout is the root in slot 0. Its tag is cleared first, and then setRootTag
        // makes the root carry this binding so later lookups from the view find it.
        this.videoParentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is used; any nonzero value makes hasPendingBindings return true.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observable fields were registered (count 0 in super), so no field change ever asks
        // for a rebind.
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
}
