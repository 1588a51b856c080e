/*
 * Concrete binding for activity_invoice. A single walk over the inflated tree fills a thirty-slot
 * array according to sViewsWithIds. Twenty-nine of those views go to the parent's fields, and slot
 * 0, the root RelativeLayout, is kept here. With no binding expressions, the rebind cycle only
 * sets and clears one dirty bit: invalidateAll requests a rebind, and executeBindings just resets
 * the flags.
 */
package app.mobi.getassist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

public class ActivityInvoiceBindingImpl extends ActivityInvoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to a slot in the bindings array. Slot 0 is the root and the listed ids
     * take slots 1 to 29, hence the array size of 30 passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.topLayout, 2);
        sViewsWithIds.put(R.id.invoiceTapLayout, 3);
        sViewsWithIds.put(R.id.invoiceTitle, 4);
        sViewsWithIds.put(R.id.invoiceTextView, 5);
        sViewsWithIds.put(R.id.forwardArrayOne, 6);
        sViewsWithIds.put(R.id.dateTapLayout, 7);
        sViewsWithIds.put(R.id.dateTitle, 8);
        sViewsWithIds.put(R.id.dateTextView, 9);
        sViewsWithIds.put(R.id.forwardArrayTwo, 10);
        sViewsWithIds.put(R.id.addBillerTapLayout, 11);
        sViewsWithIds.put(R.id.arrowIcon, 12);
        sViewsWithIds.put(R.id.billerName, 13);
        sViewsWithIds.put(R.id.addressLineOne, 14);
        sViewsWithIds.put(R.id.emailOne, 15);
        sViewsWithIds.put(R.id.emailTwo, 16);
        sViewsWithIds.put(R.id.invoiceRecyclerView, 17);
        sViewsWithIds.put(R.id.bottomLayout, 18);
        sViewsWithIds.put(R.id.firstTaxLayout, 19);
        sViewsWithIds.put(R.id.taxOneTitleTextView, 20);
        sViewsWithIds.put(R.id.taxOneValueTextView, 21);
        sViewsWithIds.put(R.id.secondTaxLayout, 22);
        sViewsWithIds.put(R.id.taxTwoTitleTextView, 23);
        sViewsWithIds.put(R.id.taxTwoValueTextView, 24);
        sViewsWithIds.put(R.id.addDiscountButton, 25);
        sViewsWithIds.put(R.id.totalAmountTextView, 26);
        sViewsWithIds.put(R.id.addTaskButton, 27);
        sViewsWithIds.put(R.id.addExpenseButton, 28);
        sViewsWithIds.put(R.id.sendInvoiceButton, 29);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityInvoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and places each view at its mapped index; a view with an id
        // missing from this map gets no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityInvoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, not slot order. For example,
        // addBillerTapLayout is passed first from slot 11, and addDiscountButton second from slot
        // 25. A mismatch between this list and the parent signature either throws
        // ClassCastException or, when the types agree, binds the wrong view. The 0 says no
        // observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[27]
            , (android.widget.TextView) bindings[14]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[6]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.Button) bindings[29]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[26]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag after mapBindings has read it.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so later lookups from the view find this
        // instance.
        setRootTag(root);
        // Schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag defined, so setting it invalidates everything.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports success for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observable fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flags completes the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
