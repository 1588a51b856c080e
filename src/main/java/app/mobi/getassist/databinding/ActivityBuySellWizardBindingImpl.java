/*
 * Concrete binding for activity_buy_sell_wizard. The constructor maps the view tree into a
 * three-slot array, hands the slots to the parent's fields, tags the root and schedules a first
 * bind. The layout declares no variables or observed fields, so the dirty-flag cycle only sets and
 * clears a single bit.
 */
package app.mobi.getassist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

public class ActivityBuySellWizardBindingImpl extends ActivityBuySellWizardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // which becomes parentPanel, so toolbar takes slot 1 and pager slot 2, and the count of 3
        // passed below must cover slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.pager, 2);
    }

    public ActivityBuySellWizardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityBuySellWizardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (app.mobi.getassist.customuicontrols.NoSwipeViewPager) bindings[2]
            , (RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Clears the binding tag on the root panel once the lookup has read it.
        this.parentPanel.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable)   {
                // Accepts any variable id and stores nothing, since this layout has no variables,
                // so callers see true for every id.
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to views, so a scheduled rebind only clears the flag that
        // hasPendingBindings reads.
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
