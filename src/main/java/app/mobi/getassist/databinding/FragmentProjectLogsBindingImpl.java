/*
 * Creates the binding behind FragmentProjectLogsBinding. mapBindings fills thirteen slots from one
 * walk of the view tree, the private constructor casts them into the base fields, and then the
 * root is tagged and marked dirty. There are no variables, observed fields or includes, so
 * setVariable stores nothing, onFieldChange ignores every change, and executeBindings only clears
 * the flag.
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
public class FragmentProjectLogsBindingImpl extends FragmentProjectLogsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The largest slot, 12, is why the array size below is 13; a new id needs both its own
        // slot and that size raised.
        sViewsWithIds.put(R.id.mainContainer, 1);
        sViewsWithIds.put(R.id.requestTabButton, 2);
        sViewsWithIds.put(R.id.requestBottomLine, 3);
        sViewsWithIds.put(R.id.projectTabButton, 4);
        sViewsWithIds.put(R.id.projectBottomLine, 5);
        sViewsWithIds.put(R.id.requestLayout, 6);
        sViewsWithIds.put(R.id.requestRecyclerView, 7);
        sViewsWithIds.put(R.id.requestEmptyMessage, 8);
        sViewsWithIds.put(R.id.projectLayout, 9);
        sViewsWithIds.put(R.id.projectRecyclerView, 10);
        sViewsWithIds.put(R.id.projectEmptyMessage, 11);
        sViewsWithIds.put(R.id.progressBar, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentProjectLogsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root, then the views with ids in layout order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentProjectLogsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, which is why onFieldChange
        // returns false for every call.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[12]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.Button) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.Button) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the marker tag mapBindings matched on, so the root's plain tag is free;
        // setRootTag then stores this binding under its own key.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true; 0x1 is the single flag
                // this binding uses.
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
                // Returns true for any id and keeps nothing, since the binding has no variables.
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all the work here: no view is written, so a rebind leaves every
            // view as callers last set it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
