/*
 * Concrete binding for fragment_document_section. Ten view ids map to slots 1 to 10, and
 * mapBindings fills an eleven-slot array whose slot 0 is the root RelativeLayout. The private
 * constructor casts each slot into the parent's fields. It holds no variables or observed fields,
 * so its dirty-flag cycle only records whether the first scheduled executeBindings has run.
 */
package app.mobi.getassist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

public class FragmentDocumentSectionBindingImpl extends FragmentDocumentSectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.emptyView, 2);
        sViewsWithIds.put(R.id.mainContainer, 3);
        sViewsWithIds.put(R.id.topLayout, 4);
        sViewsWithIds.put(R.id.sortLayout, 5);
        sViewsWithIds.put(R.id.sortTextView, 6);
        // Slot 7 reaches the parent as sorIcon, cast to IconTextView.
        sViewsWithIds.put(R.id.sorIcon, 7);
        sViewsWithIds.put(R.id.fileLockSwitch, 8);
        sViewsWithIds.put(R.id.documentDetailsRecyclerView, 9);
        sViewsWithIds.put(R.id.progressBarBottom, 10);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentDocumentSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: ten ids plus the root at index 0. The count must stay one above the
        // highest slot index in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentDocumentSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in the parent's parameter order: slot 9 (documentDetailsRecyclerView) first,
        // then slot 2 (emptyView), slot 8 (fileLockSwitch), and so on.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (app.mobi.getassist.v2.util.EmptyView) bindings[2]
            , (lib.kingja.switchbutton.SwitchMultiButton) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.FrameLayout) bindings[10]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the root's layout marker tag once mapping is done. setRootTag then links the
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit used here, replacing the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock shared with invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept; true is returned whatever the id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field changes are never observed, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
