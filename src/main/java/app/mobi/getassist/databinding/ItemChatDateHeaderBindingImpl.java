/*
 * Concrete binding for item_chat_date_header. It resolves two slots, the root RelativeLayout kept
 * privately and the header TextView passed to the parent. A dirty-flag word marks pending work,
 * and executeBindings clears it without touching either view, because the layout declares no
 * variables.
 */
package app.mobi.getassist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

public class ItemChatDateHeaderBindingImpl extends ItemChatDateHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so the header text view takes slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dateHeaderTextView, 1);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * -1 sets every bit, so the binding counts as pending from construction.
     */
    private long mDirtyFlags = -1;

    public ItemChatDateHeaderBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and the one mapped id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemChatDateHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
        );
        // The root RelativeLayout is kept only in this private field. Its layout tag is cleared
        // before setRootTag attaches this binding to it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs this write with the reset in executeBindings. requestRebind then
        // schedules that reset.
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
        // Resetting the flags is the only work, so hasPendingBindings turns false afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
