/*
 * Concrete binding for item_chat_community. One mapBindings pass fills six slots, the root is slot
 * 0, and the views go to the parent constructor. A dirty-flag word set by invalidateAll and
 * cleared by executeBindings is the only state. No variables or expressions exist.
 */
package app.mobi.getassist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

public class ItemChatCommunityBindingImpl extends ItemChatCommunityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so the ids fill slots 1 to 5. For example, iconLayout maps to 3 and
        // is cast to LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.userImageView, 1);
        sViewsWithIds.put(R.id.titleTextView, 2);
        sViewsWithIds.put(R.id.iconLayout, 3);
        sViewsWithIds.put(R.id.archiveIcon, 4);
        sViewsWithIds.put(R.id.lockIconTextView, 5);
    }

    /**
     * Initialised to -1 so a pending rebind is reported before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public ItemChatCommunityBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 equals the root plus five mapped ids. A newly mapped id needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemChatCommunityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root and becomes parentLayout. A root of any type other than
        // RelativeLayout fails the cast.
        super(bindingComponent, root, 0
                , (com.joanzapata.iconify.widget.IconTextView) bindings[4]
                , (android.widget.LinearLayout) bindings[3]
                , (com.joanzapata.iconify.widget.IconTextView) bindings[5]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[1]
        );
        // Clears the root's layout tag and then attaches this binding to the root view.
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Set under the lock, because executeBindings resets the same field under that lock.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
