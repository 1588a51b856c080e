/*
 * Concrete binding for item_call_participant_row. It resolves six slots, keeps the root
 * RelativeLayout privately in mboundView0, and passes the other five views to the parent
 * constructor. Dirty flags mark pending work only, because executeBindings just resets them and
 * sets nothing on any view.
 */
package app.mobi.getassist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

public class ItemCallParticipantRowBindingImpl extends ItemCallParticipantRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is left for the root, so the five view ids fill slots 1 to 5. For example,
        // callParticipantAudioIcon maps to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.callParticipantImage, 1);
        sViewsWithIds.put(R.id.callParticipantName, 2);
        sViewsWithIds.put(R.id.callParticipantCallActionView, 3);
        sViewsWithIds.put(R.id.callParticipantAudioIcon, 4);
        sViewsWithIds.put(R.id.callParticipantVideoIcon, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Starts with all bits set, so hasPendingBindings is true from construction until
     * executeBindings first clears it.
     */
    private long mDirtyFlags = -1;

    public ItemCallParticipantRowBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots means the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemCallParticipantRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order. bindings[4] goes first
        // because the audio icon is the first parameter.
        super(bindingComponent, root, 0
                , (com.joanzapata.iconify.widget.IconTextView) bindings[4]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (com.joanzapata.iconify.widget.IconTextView) bindings[5]
        );
        // The root has no public field, so it is kept here and its layout tag is cleared before
        // setRootTag ties this binding to it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
