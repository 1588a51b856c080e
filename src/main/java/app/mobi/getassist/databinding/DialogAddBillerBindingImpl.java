/*
 * Concrete binding for dialog_add_biller that also manages the binding of an included
 * ad_bottom_layout. mapBindings fills an 11-slot array and creates the nested binding in slot 2
 * from the include declared inside slot 1. The constructor then registers that nested binding as
 * observed field 0. Dirty bit 1 means a full rebind was requested, and bit 0 means the nested
 * binding reported a change. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to the nested binding.
 */
package app.mobi.getassist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.mobi.getassist.R;
import app.mobi.getassist.customuicontrols.ZipCodeAutoComleteTextView;

public class DialogAddBillerBindingImpl extends DialogAddBillerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The view in slot 1 holds one include of ad_bottom_layout, whose binding goes to slot 2.
        // Slot 0 is the root and slots 3 to 10 come from the id map below, which gives 11 slots.
        sIncludes.setIncludes(1, new String[]{"ad_bottom_layout"}, new int[]{2}, new int[]{R.layout.ad_bottom_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainContainer, 3);
        sViewsWithIds.put(R.id.nameEditText, 4);
        sViewsWithIds.put(R.id.addressEditText, 5);
        sViewsWithIds.put(R.id.postalCodeEditText, 6);
        sViewsWithIds.put(R.id.cityEditText, 7);
        sViewsWithIds.put(R.id.stateEditText, 8);
        sViewsWithIds.put(R.id.primaryEmailEditText, 9);
        sViewsWithIds.put(R.id.alternetEmailEditText, 10);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public DialogAddBillerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DialogAddBillerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; the included binding is field 0.
        super(bindingComponent, root, 1
                , (EditText) bindings[5]
                , (EditText) bindings[10]
                , (AdBottomLayoutBinding) bindings[2]
                , (EditText) bindings[7]
                , (LinearLayout) bindings[3]
                , (EditText) bindings[4]
                , (ZipCodeAutoComleteTextView) bindings[6]
                , (EditText) bindings[9]
                , (EditText) bindings[8]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers bottomLayout as observed field 0, so its change notices arrive in
        // onFieldChange with localFieldId 0.
        setContainedBinding(this.bottomLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 0 is replaced by bit 1.
            mDirtyFlags = 0b10L;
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
        // Pending work in the nested binding also counts, even when this binding's own flags are
        // zero.
        if (bottomLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout uses the same lifecycle owner.
        this.bottomLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBottomLayout((AdBottomLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomLayout(AdBottomLayoutBinding BottomLayout, int fieldId) {
        switch (fieldId) {
            // For fieldId 0, sets bit 0 and returns true so the base class schedules a rebind. Any
            // other field id returns false.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0b1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared before the nested binding runs its own pending bindings, so a
        // change reported during that run sets a fresh bit.
        executeBindingsOn(bottomLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
