/*
 * Concrete binding for add_new_log_dialog that turns the inflated root into an array of views,
 * passes each entry to the parent constructor, and tracks pending work with one dirty-flag field.
 * setVariable, onFieldChange and executeBindings change no views; executeBindings only clears the
 * flag that invalidateAll sets. Every read and write of the flag holds the instance lock, so
 * invalidateAll, hasPendingBindings and executeBindings see one consistent value.
 */
package app.mobi.getassist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mobi.getassist.R;

public class AddNewLogDialogBindingImpl extends AddNewLogDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 holds the root, so these ids
        // take slots 1 to 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerDialogLayout, 1);
        sViewsWithIds.put(R.id.headerLeftBtn, 2);
        sViewsWithIds.put(R.id.headerTxt, 3);
        sViewsWithIds.put(R.id.headerRightBtn, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.mainContainer, 6);
        sViewsWithIds.put(R.id.edt_log_title, 7);
        sViewsWithIds.put(R.id.edt_log_description, 8);
        sViewsWithIds.put(R.id.edt_phone_no, 9);
        sViewsWithIds.put(R.id.edt_email_id, 10);
        sViewsWithIds.put(R.id.edt_address, 11);
        sViewsWithIds.put(R.id.edt_start_date, 12);
        sViewsWithIds.put(R.id.edt_end_date, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public AddNewLogDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root slot plus the 13 mapped ids; a new entry in sViewsWithIds needs this
        // count raised so its slot fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AddNewLogDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot from the table above, for example edtAddress comes from slot 11
        // because R.id.edt_address maps to 11. Arguments follow the parent constructor's order,
        // not slot order, and 0 means no observed fields.
        super(bindingComponent, root, 0
            , (app.mobi.getassist.customuicontrols.EditTextPlus) bindings[11]
            , (app.mobi.getassist.customuicontrols.EditTextPlus) bindings[10]
            , (app.mobi.getassist.customuicontrols.TextViewPlus) bindings[13]
            , (app.mobi.getassist.customuicontrols.EditTextPlus) bindings[8]
            , (app.mobi.getassist.customuicontrols.EditTextPlus) bindings[7]
            , (app.mobi.getassist.customuicontrols.EditTextPlus) bindings[9]
            , (app.mobi.getassist.customuicontrols.TextViewPlus) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (app.mobi.getassist.customuicontrols.CustomTextView) bindings[2]
            , (app.mobi.getassist.customuicontrols.TextViewPlus) bindings[4]
            , (app.mobi.getassist.customuicontrols.TextViewPlus) bindings[3]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears any tag on the root before setRootTag stores binding data on that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks binding work as pending and asks for a first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only one set; any nonzero value counts as pending.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for every variableId and object.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding step; hasPendingBindings then returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
