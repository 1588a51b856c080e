/*
 * Finds the search bar's views and keeps the pending-binding flag. Two ids map to slots 1 and 2,
 * mapBindings fills a 3-slot array with the root at slot 0, and the constructor casts the slots
 * into the parent's fields. No variables are bound, so executeBindings only clears the flag.
 */
package app.mobi.getassist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

public class ViewCustomSearchbarBindingImpl extends ViewCustomSearchbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The casts below read customSearchEditText back as bindings[1] and customCancelIcon as
        // bindings[2], so these numbers must agree with them.
        sViewsWithIds.put(R.id.customSearchEditText, 1);
        sViewsWithIds.put(R.id.customCancelIcon, 2);
    }

    public ViewCustomSearchbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewCustomSearchbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // searchbarLayout is the root in slot 0. Its tag is cleared, and then setRootTag stores
        // this binding on the root for later lookup.
        this.searchbarLayout.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flag to 1 and schedules the first executeBindings.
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
        // Reports any variable id as set without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // Always false, because no observable field is registered for this layout.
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
