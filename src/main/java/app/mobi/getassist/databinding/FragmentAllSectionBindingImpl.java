/*
 * Concrete binding for the fragment_all_section layout. A static table maps each of fourteen view
 * ids to a slot index, mapBindings walks the inflated tree to fill a fifteen-slot array, and the
 * private constructor casts each slot to its field type and hands them to the parent. Slot 0 holds
 * the root RelativeLayout. The class holds no variables or observed fields. Its dirty-flag cycle
 * therefore applies nothing to views: invalidateAll sets a bit, requestRebind schedules
 * executeBindings, and executeBindings clears the bit.
 */
package app.mobi.getassist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

public class FragmentAllSectionBindingImpl extends FragmentAllSectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices run from 1 to 14. Index 0 is left for the root, which is found by its layout tag
        // rather than by id, so the array size passed to mapBindings is 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.allContentScrollView, 2);
        sViewsWithIds.put(R.id.videoLinearLayout, 3);
        sViewsWithIds.put(R.id.videoTextView, 4);
        sViewsWithIds.put(R.id.videoShowAllIconTextView, 5);
        sViewsWithIds.put(R.id.videoRecyclerView, 6);
        sViewsWithIds.put(R.id.imageLinearLayout, 7);
        sViewsWithIds.put(R.id.imageTextView, 8);
        sViewsWithIds.put(R.id.imagesShowAllIconTextView, 9);
        sViewsWithIds.put(R.id.imageRecyclerView, 10);
        sViewsWithIds.put(R.id.documentLinearLayout, 11);
        // For example, the view with id DocumentTextView lands in bindings[12]. The constructor
        // casts it to TextView and passes it as the first view argument.
        sViewsWithIds.put(R.id.DocumentTextView, 12);
        sViewsWithIds.put(R.id.documentShowAllIconTextView, 13);
        sViewsWithIds.put(R.id.documentRecyclerView, 14);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentAllSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before any field is set, so it is evaluated inside the this(...)
        // call, the only place an expression can precede the super constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentAllSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[9]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag, which carried the layout marker read during mapping.
        // setRootTag then records this binding on the root so it can be looked up from the view
        // later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with the single bit used here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writers. The result is true from construction until
            // executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any variable id; the call reports true for every id and value,
        // null included.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes a count of 0), so no change
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; there are no expressions to apply to views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
