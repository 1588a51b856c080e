/*
 * Finds the views of activity_create_group by id, hands them in a fixed order to
 * ActivityCreateGroupBinding, and keeps the rebind bookkeeping for a layout with no variables or
 * expressions. mapBindings fills a 15-slot array using sViewsWithIds, the private constructor
 * casts each slot into its field, and invalidateAll then schedules a pass whose executeBindings
 * only clears mDirtyFlags. Every later read and write of mDirtyFlags is synchronized on this
 * binding.
 */
package app.mobi.getassist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

public class ActivityCreateGroupBindingImpl extends ActivityCreateGroupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is left out because it holds
        // the root, so 14 ids fill a 15-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.searchbarLayout, 2);
        sViewsWithIds.put(R.id.searchEditText, 3);
        sViewsWithIds.put(R.id.clearSearchButton, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.filteredRecyclerView, 6);
        sViewsWithIds.put(R.id.filterRecyclerDivider, 7);
        sViewsWithIds.put(R.id.noResultMessage, 8);
        sViewsWithIds.put(R.id.addToGroupNonRegisterButton, 9);
        sViewsWithIds.put(R.id.defaultRecyclerView, 10);
        sViewsWithIds.put(R.id.viewEmpty, 11);
        sViewsWithIds.put(R.id.bottomLayout, 12);
        sViewsWithIds.put(R.id.cancelButton, 13);
        sViewsWithIds.put(R.id.addToGroupButton, 14);
    }

    public ActivityCreateGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityCreateGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor's parameters, not the slot numbers:
        // addToGroupButton comes first but sits in slot 14, and parentLayout takes slot 0, the
        // root.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (android.widget.ImageButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.AutoCompleteTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (app.mobi.getassist.v2.util.EmptyView) bindings[11]
            );
        // Clears the tag left on the inflated root before setRootTag records this binding on root.
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 0, the only flag in use, so hasPendingBindings reports true until the
                // next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // mDirtyFlags starts with all bits set, so a new binding reports pending work even
                // before invalidateAll runs.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable is stored; every id and value is reported as accepted.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind pass only clears the dirty state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
