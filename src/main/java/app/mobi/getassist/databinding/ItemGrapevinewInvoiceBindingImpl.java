/*
 * Wires the item_grapevinew_invoice layout into ItemGrapevinewInvoiceBinding. mapBindings fills a
 * thirteen-slot array, with the root at slot 0 and the twelve views with ids at the slots set in
 * sViewsWithIds. The private constructor then casts each slot into its parent field, and
 * invalidateAll schedules the first pass. Every access to mDirtyFlags, whether setting, testing or
 * clearing, is wrapped in a block synchronized on this object.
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
public class ItemGrapevinewInvoiceBindingImpl extends ItemGrapevinewInvoiceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets a fixed slot. For example, postDate sits at 5 and ends up as the sixth
        // argument of the parent constructor below.
        sViewsWithIds.put(R.id.userImageSocial, 1);
        sViewsWithIds.put(R.id.userImageBusiness, 2);
        sViewsWithIds.put(R.id.postUserName, 3);
        sViewsWithIds.put(R.id.postNameSuffix, 4);
        sViewsWithIds.put(R.id.postDate, 5);
        sViewsWithIds.put(R.id.postTitle, 6);
        sViewsWithIds.put(R.id.postImageView, 7);
        sViewsWithIds.put(R.id.invoiceNumberTextView, 8);
        sViewsWithIds.put(R.id.invoiceAmountTextView, 9);
        sViewsWithIds.put(R.id.invoiceSenderReceiverTitle, 10);
        sViewsWithIds.put(R.id.invoiceSenderReceiverValue, 11);
        sViewsWithIds.put(R.id.downloadInvoiceTextView, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemGrapevinewInvoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root, then the views with ids in layout order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemGrapevinewInvoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's alphabetical parameter order: 12, 9, 8, 10, 11, 5, 7, 4,
        // 6, 3, 2, 1. Nine of the views are TextViews, so a wrong index among them would still
        // pass the cast and silently fill the wrong field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Slot 0 must be a LinearLayout, the root type this layout uses, or the cast throws.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after the field initializer has set all bits, so it leaves exactly 0x1 and
        // requests the first rebind.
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
            // Returns true from construction until the first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)   {
                // Returns true for any id, though the value is not kept.
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass writes nothing to the views; it only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
