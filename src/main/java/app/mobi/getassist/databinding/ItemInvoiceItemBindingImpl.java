/*
 * Finds the views of item_invoice_item once and stores them in the parent type's fields. The
 * layout binds no variables, so the rebind cycle only moves a dirty flag. The public constructor
 * walks the tree with mapBindings, the private one hands the array slots to the parent, and
 * invalidateAll schedules the first pass. executeBindings clears the flag and touches no view, so
 * hasPendingBindings turns false after that pass.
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
public class ItemInvoiceItemBindingImpl extends ItemInvoiceItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other binding layouts.
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings fills; slot 0 is kept for the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTextView, 1);
        sViewsWithIds.put(R.id.descriptionTextView, 2);
        sViewsWithIds.put(R.id.rateTextView, 3);
        sViewsWithIds.put(R.id.priceTextView, 4);
        sViewsWithIds.put(R.id.removeTextView, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemInvoiceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, then the views with ids in layout order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemInvoiceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go out in the parent's parameter order, not slot order: titleTextView sits in slot
        // 1 but is the last argument, while descriptionTextView in slot 2 is the first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so it carries no binding marker; setRootTag then ties this binding
        // to root, so a later bind on that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the single flag under the instance lock so it is not lost against the clear in
        // executeBindings, then asks the base class to schedule a pass.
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

    /**
     * Ignores the value and returns true for any id; nothing is stored because no variables exist.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)   {
                return true;
    }

    /**
     * The local field count is 0, so no observable is registered and this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flag starts with every bit set, so a binding counts as pending from construction until
     * this first pass sets it to 0.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
