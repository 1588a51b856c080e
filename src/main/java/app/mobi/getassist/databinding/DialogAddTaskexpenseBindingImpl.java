/*
 * Resolves all nineteen slots of the add-task-or-expense layout in one pass, passes the eighteen
 * named views to the parent constructor, and nests the included bottom-layout binding. No
 * variables are bound, so the dirty flags track only 0x1, a change reported by the included
 * binding, and 0x2, a full invalidation. hasPendingBindings checks this binding's flags and then
 * the nested binding, and executeBindings clears the flags before flushing the nested binding.
 */
package app.mobi.getassist.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

public class DialogAddTaskexpenseBindingImpl extends DialogAddTaskexpenseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Nineteen slots, 0 to 18: slot 1 holds the include and its binding fills slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, new String[]{"ad_bottom_layout"}, new int[]{2}, new int[]{R.layout.ad_bottom_layout});
        // Sixteen ids map to slots 3 to 18, after the root, the include container and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.mainContainer, 4);
        sViewsWithIds.put(R.id.headerTitle, 5);
        sViewsWithIds.put(R.id.rateTilteTextView, 6);
        sViewsWithIds.put(R.id.taskNameEditText, 7);
        sViewsWithIds.put(R.id.hideDetailsTextView, 8);
        sViewsWithIds.put(R.id.detailsView, 9);
        sViewsWithIds.put(R.id.descriptionEditText, 10);
        sViewsWithIds.put(R.id.rateTitleTextView, 11);
        sViewsWithIds.put(R.id.rateEditText, 12);
        sViewsWithIds.put(R.id.unitSpinner, 13);
        sViewsWithIds.put(R.id.unitEditText, 14);
        sViewsWithIds.put(R.id.qtyTitleTextView, 15);
        sViewsWithIds.put(R.id.quantityEditText, 16);
        sViewsWithIds.put(R.id.totalTextView, 17);
        sViewsWithIds.put(R.id.totalEditText, 18);
    }

    private final RelativeLayout mboundView0;

    /**
     * Starts with every bit set, so the binding is pending before the constructor's invalidateAll
     * sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogAddTaskexpenseBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                           @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes,
                sViewsWithIds));
    }

    private DialogAddTaskexpenseBindingImpl(DataBindingComponent bindingComponent, View root,
                                            Object[] bindings) {
        // One local field, slot 0, observes bottomLayout; every cast index must match the slot
        // given in the static block, e.g. parentView takes slot 1, the include container.
        super(bindingComponent, root, 1
                , (app.mobi.getassist.databinding.AdBottomLayoutBinding) bindings[2]
                , (android.widget.EditText) bindings[10]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ProgressBar) bindings[3]
                , (android.widget.TextView) bindings[15]
                , (android.widget.EditText) bindings[16]
                , (android.widget.EditText) bindings[12]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[11]
                , (android.widget.EditText) bindings[7]
                , (android.widget.EditText) bindings[18]
                , (android.widget.TextView) bindings[17]
                , (android.widget.EditText) bindings[14]
                , (android.widget.Spinner) bindings[13]
        );
        // Has to precede invalidateAll, which calls bottomLayout, so the nested binding's rebind
        // requests route through this binding.
        setContainedBinding(this.bottomLayout);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // parentView fills slot 1, so its tag is cleared here instead of through a separate view
        // field.
        this.parentView.setTag(null);
        // Stores this binding on the root view so lookups from that view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: a pending 0x1 is replaced by the full-invalidation bit.
            mDirtyFlags = 0x2L;
        }
        bottomLayout.invalidateAll();
        // Schedules the pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Runs outside the lock; with its own flags at 0 this binding still reports pending work
        // held by the nested binding.
        if (bottomLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bottomLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one; any other id returns false and requests no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeBottomLayout((app.mobi.getassist.databinding.AdBottomLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBottomLayout(app.mobi.getassist.databinding.AdBottomLayoutBinding BottomLayout, int fieldId) {
        switch (fieldId) {
            // Field id 0 turns flags 0 into 0x1 and returns true, which requests a rebind; other
            // field ids leave the flags alone.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the nested binding executes, so a change raised during that run
            // leaves a new bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(bottomLayout);
    }
}
