/*
 * Binds fragment_add_title, a LinearLayout holding two edit texts and an included
 * ad_bottom_layout. The private constructor registers the include's binding as a child and calls
 * invalidateAll, which marks both bindings dirty. Pending checks, the lifecycle owner and
 * executeBindings are each passed on to the child after this binding handles its own flags. Bit 0
 * tracks the include and 0x2 means everything.
 */
package app.mobi.getassist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.mobi.getassist.R;

/**
 * No variables or expressions. Bit k of the dirty flags marks a change in the k-th included
 * binding, the bit after them everything.
 */
public class FragmentAddTitleBindingImpl extends FragmentAddTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The includes sit directly in the root, slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Include index 3 receives the binding of R.layout.ad_bottom_layout.
        sIncludes.setIncludes(0, new String[]{"ad_bottom_layout"}, new int[]{3}, new int[]{R.layout.ad_bottom_layout});
        sViewsWithIds = new SparseIntArray();
        // The title takes slot 1 and the description slot 2.
        sViewsWithIds.put(R.id.titleEditText, 1);
        sViewsWithIds.put(R.id.descriptionEditText, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAddTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root, then the views with ids in layout order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentAddTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views come in reverse slot order, 3, 2, 1, matching bottomLayout,
        // descriptionEditText and titleEditText. One local field is reserved for the include.
        super(bindingComponent, root, 1
            , (app.mobi.getassist.databinding.AdBottomLayoutBinding) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the child's container, so a rebind the child requests is forwarded
        // here.
        setContainedBinding(this.bottomLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2, the bit after include bit 0; a change in the include sets 0x1 instead.
                mDirtyFlags = 0x2L;
        }
        // The child gets its own dirty mark so executeBindingsOn finds work in it.
        bottomLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here even when this binding's own flags are
        // zero.
        if (bottomLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)   {
                return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the include observes under the same lifecycle.
        bottomLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0 with fieldId 0 passes and sets 1L << 0 = 0x1. Everything else returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 signals a change to the whole included binding.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Called after clearing this binding's flags, so the child's bindings run in the same
        // pass.
        executeBindingsOn(bottomLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
