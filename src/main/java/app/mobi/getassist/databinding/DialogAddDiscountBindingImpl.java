/*
 * Finds every view of the add-discount layout in one pass, stores them through the parent
 * constructor, and forwards rebind work to the single included bottom-layout binding. No variables
 * are bound here, so the dirty flags record only two events: 0x1 for a change reported by the
 * included binding and 0x2 for a full invalidation. executeBindings clears them and then flushes
 * the included binding.
 */
package app.mobi.getassist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

public class DialogAddDiscountBindingImpl extends DialogAddDiscountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sized 10 to match the slot array given to mapBindings; the view in slot 1 holds the
        // include, whose binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"ad_bottom_layout"}, new int[]{2}, new
                int[]{R.layout.ad_bottom_layout});
        // Maps each view id to its slot; slots 0 to 2 are the root, the include container and the
        // include, so these start at 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainContainer, 3);
        sViewsWithIds.put(R.id.descriptionEditText, 4);
        sViewsWithIds.put(R.id.discountTypeSwitch, 5);
        sViewsWithIds.put(R.id.discountPercentTitle, 6);
        sViewsWithIds.put(R.id.discrountPercentEditText, 7);
        sViewsWithIds.put(R.id.discountAmountTitle, 8);
        sViewsWithIds.put(R.id.discountAmount, 9);
    }

    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView1;

    /**
     * Starts with all bits set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogAddDiscountBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull
    View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes,
                sViewsWithIds));
    }

    private DialogAddDiscountBindingImpl(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
        // A local field count of 1 reserves slot 0 for observing bottomLayout; each cast index
        // must match the slot set in the static block.
        super(bindingComponent, root, 1
                , (app.mobi.getassist.databinding.AdBottomLayoutBinding) bindings[2]
                , (android.widget.EditText) bindings[4]
                , (android.widget.EditText) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (lib.kingja.switchbutton.SwitchMultiButton) bindings[5]
                , (android.widget.EditText) bindings[7]
                , (android.widget.LinearLayout) bindings[3]
        );
        // Links the included binding to this one; it must come before invalidateAll, which calls
        // into bottomLayout.
        setContainedBinding(this.bottomLayout);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so later lookups from that view find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is folded into the full-invalidation bit.
            mDirtyFlags = 0x2L;
        }
        bottomLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock: with its own flags at 0 this binding still reports pending
        // work left in the included binding.
        if (bottomLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and stores nothing.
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
        switch (localFieldId) {
            case 0:
                return onChangeBottomLayout((app.mobi.getassist.databinding.AdBottomLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomLayout(app.mobi.getassist.databinding.AdBottomLayoutBinding BottomLayout, int fieldId) {
        // Field id 0 sets bit 0x1: flags 0 become 0x1, hasPendingBindings returns true, and
        // returning true here requests a rebind.
        switch (fieldId) {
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
            // Cleared before the included binding runs, so a change reported during that run sets
            // a fresh bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(bottomLayout);
    }
}
