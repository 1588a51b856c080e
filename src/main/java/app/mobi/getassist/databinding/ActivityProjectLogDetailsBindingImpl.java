/*
 * Binds activity_project_log_details under a RelativeLayout root. A static table gives each of the
 * twenty-one id views a slot from 1 to 21 in layout order. mapBindings fills twenty-two slots from
 * the tree, and the constructor casts each slot to its view type for the base class. The layout
 * has no variables, includes or observed fields, so the binding cycle only sets, checks and clears
 * one dirty bit.
 */
package app.mobi.getassist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

/**
 * No variables or expressions, so binding only tracks and clears one dirty bit.
 */
public class ActivityProjectLogDetailsBindingImpl extends ActivityProjectLogDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is mainContainer, directly under the root in slot 0.
        sViewsWithIds.put(R.id.mainContainer, 1);
        sViewsWithIds.put(R.id.requestLayout, 2);
        sViewsWithIds.put(R.id.userImageSocial, 3);
        sViewsWithIds.put(R.id.userImageBusiness, 4);
        sViewsWithIds.put(R.id.userName, 5);
        sViewsWithIds.put(R.id.userPhone, 6);
        sViewsWithIds.put(R.id.callUserLayout, 7);
        sViewsWithIds.put(R.id.smsLayout, 8);
        sViewsWithIds.put(R.id.requestEmail, 9);
        sViewsWithIds.put(R.id.addressTextView, 10);
        sViewsWithIds.put(R.id.mapMarkerTextView, 11);
        sViewsWithIds.put(R.id.projectLayout, 12);
        sViewsWithIds.put(R.id.userPhoneProject, 13);
        sViewsWithIds.put(R.id.callUserLayoutProject, 14);
        sViewsWithIds.put(R.id.projectEmail, 15);
        sViewsWithIds.put(R.id.todoRecyclerView, 16);
        sViewsWithIds.put(R.id.totalAmountTextView, 17);
        sViewsWithIds.put(R.id.addTaskButton, 18);
        sViewsWithIds.put(R.id.addExpenseButton, 19);
        sViewsWithIds.put(R.id.sendInvoiceButton, 20);
        // The highest slot is 21, so the slot array needs 22 entries once the root is counted.
        sViewsWithIds.put(R.id.progressBar, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityProjectLogDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root, then the views with ids in layout order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityProjectLogDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken in the base's name order, not slot order; e.g. the first argument,
        // addExpenseButton, is slot 19, and the sixth, mainContainer, is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ProgressBar) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Button) bindings[20]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules the first rebind.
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
                // Returns true for every id and stores nothing.
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bit is the whole pass; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
