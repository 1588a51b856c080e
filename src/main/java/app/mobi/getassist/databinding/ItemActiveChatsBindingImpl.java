/*
 * Concrete binding for item_active_chats. mapBindings fills a 13-slot array from one walk of the
 * view tree, with the root RelativeLayout in slot 0 and the twelve ids of sViewsWithIds in slots 1
 * to 12. The private constructor passes each slot by position into ItemActiveChatsBinding. Nothing
 * is bound to data, so invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear mDirtyFlags.
 */
package app.mobi.getassist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mobi.getassist.R;

public class ItemActiveChatsBindingImpl extends ItemActiveChatsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run 1 to 12, and the array size 13 passed to mapBindings leaves slot 0 for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageLayout, 1);
        sViewsWithIds.put(R.id.userImageView, 2);
        sViewsWithIds.put(R.id.communityIconImageView, 3);
        sViewsWithIds.put(R.id.textLayout, 4);
        sViewsWithIds.put(R.id.titleTextView, 5);
        sViewsWithIds.put(R.id.subtitleTextView, 6);
        sViewsWithIds.put(R.id.endLayout, 7);
        sViewsWithIds.put(R.id.dateTextView, 8);
        sViewsWithIds.put(R.id.archiveIcon, 9);
        sViewsWithIds.put(R.id.lockIcon, 10);
        sViewsWithIds.put(R.id.muteIcon, 11);
        sViewsWithIds.put(R.id.unreadCountTextView, 12);
    }

    public ItemActiveChatsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemActiveChatsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the positional match: R.id.unreadCountTextView maps to 12, and bindings[12]
        // is cast to TextView and passed twelfth, to the unreadCountTextView parameter; the root
        // from slot 0 goes eighth, to parentLayout.
        super(bindingComponent, root, 0
            , (com.joanzapata.iconify.widget.IconTextView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[10]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            );
        // parentLayout is the root, so its tag is cleared before setRootTag records this binding
        // on it.
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with bit 0, so that hasPendingBindings is
                // true until executeBindings zeroes it.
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
        // No variables are declared; nothing is stored and every id gets true.
        boolean variableSet = true;
        return variableSet;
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
