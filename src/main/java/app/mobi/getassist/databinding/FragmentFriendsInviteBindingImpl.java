/*
 * Ties an inflated friends-invite layout to its typed fields. A static id-to-slot table guides
 * mapBindings, which walks the view tree into a 13-element array, and the private constructor
 * casts those slots into the base class fields. The root RelativeLayout itself is slot 0. Setup
 * ends with invalidateAll, which sets the flag and asks for a rebind; the later executeBindings
 * pass just clears it, and hasPendingBindings reads it, each under the instance lock.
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
public class FragmentFriendsInviteBindingImpl extends FragmentFriendsInviteBinding  {

    /**
     * Null because the layout has no include tags, so every mapped slot holds a plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are slots, keyed by view id; the top value, 12, plus slot 0 for the root, gives
        // the 13 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchEditText, 1);
        sViewsWithIds.put(R.id.clearSearchButton, 2);
        sViewsWithIds.put(R.id.filteredRecyclerView, 3);
        sViewsWithIds.put(R.id.filterRecyclerDivider, 4);
        sViewsWithIds.put(R.id.defaultRecyclerView, 5);
        sViewsWithIds.put(R.id.placeholderImage, 6);
        sViewsWithIds.put(R.id.oopsErrorMessage, 7);
        sViewsWithIds.put(R.id.viewEmpty, 8);
        sViewsWithIds.put(R.id.inviteButton, 9);
        sViewsWithIds.put(R.id.startChatButton, 10);
        sViewsWithIds.put(R.id.startChatBigButton, 11);
        sViewsWithIds.put(R.id.progressBar, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentFriendsInviteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root, then the views with ids in layout order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentFriendsInviteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 2
        // (clearSearchButton) comes first and slot 1 (searchEditText) ninth. The 0 means no
        // observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.EditText) bindings[1]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[10]
            , (app.mobi.getassist.v2.util.EmptyView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the tag mapBindings used to find the root, then setRootTag stores this binding on
        // the view so it can be fetched from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value with the single bit and schedules the first binding
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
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
                // Any id is reported as set although nothing is stored.
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
