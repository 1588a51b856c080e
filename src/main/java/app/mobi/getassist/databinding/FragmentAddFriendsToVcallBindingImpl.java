/*
 * Binds fragment_add_friends_to_vcall. mapBindings fills fourteen slots: the RelativeLayout root
 * at 0 and thirteen id views at 1 to 13. The private constructor casts each slot to its base field
 * type and passes them in the base's parameter order, then keeps the root and marks everything
 * dirty. No variables or observed fields exist, so executeBindings only clears that mark.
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
public class FragmentAddFriendsToVcallBindingImpl extends FragmentAddFriendsToVcallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 13 follow layout order, from the header layout to the progress bar. The root
        // takes slot 0 without an id entry.
        sViewsWithIds.put(R.id.headerTitleLayout, 1);
        sViewsWithIds.put(R.id.dialogCloseImageView, 2);
        sViewsWithIds.put(R.id.dialogHeaderTextView, 3);
        sViewsWithIds.put(R.id.dialogSearchImageView, 4);
        sViewsWithIds.put(R.id.searchbarLayout, 5);
        sViewsWithIds.put(R.id.searchEditText, 6);
        sViewsWithIds.put(R.id.clearSearchButton, 7);
        sViewsWithIds.put(R.id.filteredRecyclerView, 8);
        sViewsWithIds.put(R.id.filterRecyclerDivider, 9);
        sViewsWithIds.put(R.id.defaultRecyclerView, 10);
        sViewsWithIds.put(R.id.viewEmpty, 11);
        sViewsWithIds.put(R.id.startButton, 12);
        sViewsWithIds.put(R.id.progressBar, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentAddFriendsToVcallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root, then the views with ids in layout order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentAddFriendsToVcallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run in field-name order, not slot order. The first argument,
        // clearSearchButton, is slot 7; slot 9 is cast only to View, and slot 11 to EmptyView.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Button) bindings[12]
            , (app.mobi.getassist.v2.util.EmptyView) bindings[11]
            );
        // The root stays private; callers reach it through the base class.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and requests the first rebind.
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
        // True between invalidateAll and the executeBindings that clears the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)   {
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist, so every change is rejected.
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
