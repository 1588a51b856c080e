/*
 * Concrete binding for fragment_communit_chat. A static table gives each of eight view ids a slot
 * from 1 to 8, and mapBindings fills a nine-slot array with slot 0 for the root LinearLayout. The
 * private constructor casts the slots into the parent's fields. With no variables or observed
 * fields, the dirty-flag methods only track whether the one scheduled rebind has run.
 */
package app.mobi.getassist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

public class FragmentCommunitChatBindingImpl extends FragmentCommunitChatBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 1);
        // search_bar is the only snake-case id here; it feeds the searchBar field through slot 2.
        sViewsWithIds.put(R.id.search_bar, 2);
        sViewsWithIds.put(R.id.searchEditText, 3);
        sViewsWithIds.put(R.id.clearSearchButton, 4);
        sViewsWithIds.put(R.id.filterEmptyView, 5);
        sViewsWithIds.put(R.id.filterRecyclerView, 6);
        sViewsWithIds.put(R.id.defaultRecyclerView, 7);
        sViewsWithIds.put(R.id.defaultEmptyView, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentCommunitChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: eight ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCommunitChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order. Slot 4
        // (clearSearchButton) comes first and slot 8 (defaultEmptyView) second.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (app.mobi.getassist.v2.util.EmptyView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (app.mobi.getassist.v2.util.EmptyView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.EditText) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker tag on the root now that mapping is done. setRootTag then ties
        // this binding to the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with the one bit this class uses.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing; every variable id reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never requests a rebind, as no fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
