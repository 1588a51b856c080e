/*
 * Concrete binding for bottom_dialog_call_participant: it maps the LinearLayout root into an array
 * of views, passes each entry to the parent constructor, and uses one dirty flag for pending work.
 * With no variables or observed fields, executeBindings only clears the flag that invalidateAll
 * sets; all flag access holds the instance lock.
 */
package app.mobi.getassist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mobi.getassist.R;

public class BottomDialogCallParticipantBindingImpl extends BottomDialogCallParticipantBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so these twelve ids fill slots 1 to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottomHistoryImage, 1);
        sViewsWithIds.put(R.id.userImageView, 2);
        sViewsWithIds.put(R.id.communityIconImageView, 3);
        sViewsWithIds.put(R.id.callHistoryTextView, 4);
        sViewsWithIds.put(R.id.titleTextView, 5);
        sViewsWithIds.put(R.id.callHistoryCreatedDateText, 6);
        sViewsWithIds.put(R.id.callTimeText, 7);
        sViewsWithIds.put(R.id.callParticipantRecycler, 8);
        sViewsWithIds.put(R.id.callParticipantProgressBar, 9);
        sViewsWithIds.put(R.id.callParticipantActionView, 10);
        sViewsWithIds.put(R.id.callParticipantActionIcon, 11);
        sViewsWithIds.put(R.id.callParticipantActionText, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public BottomDialogCallParticipantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root plus twelve mapped ids; adding an id requires raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private BottomDialogCallParticipantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example callParticipantActionIcon is slot 11 because R.id.callParticipantActionIcon
        // maps to 11; argument order follows the parent constructor, not the slots.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            );
        // Unlike the other dialogs, the root here is a LinearLayout; its tag is cleared before
        // setRootTag stores binding data on it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks work as pending so a first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 alone is used; any nonzero value means pending.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and object while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding step; pending stays false until invalidateAll
            // runs.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
