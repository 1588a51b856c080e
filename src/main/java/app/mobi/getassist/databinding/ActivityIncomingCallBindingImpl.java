/*
 * Builds the incoming-call binding from an inflated view. mapBindings fills nine slots: the root,
 * the seven views with ids, and the included accept/decline binding. The private constructor casts
 * these into the parent's fields. The included binding is tied in as a child, so invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on it as well as on this
 * binding. A change reported by the include sets its bit through onFieldChange, and
 * executeBindings clears all bits and then runs the include's bindings.
 */
package app.mobi.getassist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.mobi.getassist.R;

/**
 * No variables or expressions. Bit k of the dirty flags marks a change in the k-th included
 * binding, the bit after them everything.
 */
public class ActivityIncomingCallBindingImpl extends ActivityIncomingCallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The includes sit directly in the root, slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Slot 8 follows the seven view slots 1 to 7, and the constructor reads the include's
        // binding from bindings[8].
        sIncludes.setIncludes(0, new String[]{"custom_accept_reject_call_layout"}, new int[]{8}, new int[]{R.layout.custom_accept_reject_call_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cameraView, 1);
        sViewsWithIds.put(R.id.ripperBackground, 2);
        sViewsWithIds.put(R.id.userimageView, 3);
        sViewsWithIds.put(R.id.callingType, 4);
        sViewsWithIds.put(R.id.callingTypeTextView, 5);
        sViewsWithIds.put(R.id.userNameTextView, 6);
        sViewsWithIds.put(R.id.joinedUserTextView, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityIncomingCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root, then the views with ids in layout order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityIncomingCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: local field 0 is acceptDeclineLayout1, which is why onFieldChange
        // accepts only localFieldId 0.
        super(bindingComponent, root, 1
            , (app.mobi.getassist.databinding.CustomAcceptRejectCallLayoutBinding) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.otaliastudios.cameraview.CameraView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (app.mobi.getassist.v2.ui.animation.RippleBackground) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the include's binding to this one as its container before the first invalidation
        // runs.
        setContainedBinding(this.acceptDeclineLayout1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With one include, bit 0 is its change bit and 0x2 is bit 1, the everything bit;
                // assigning drops any earlier include bit, since a full pass covers it.
                mDirtyFlags = 0x2L;
        }
        // The include keeps its own dirty state, so it is invalidated separately.
        acceptDeclineLayout1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock; a pending bind in the include counts as pending here.
        if (acceptDeclineLayout1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)   {
                return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include observes with the same owner as this binding.
        acceptDeclineLayout1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 signals a change to the whole included binding.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0) {
            synchronized(this) {
                // For localFieldId 0 this ORs in 0x1 and leaves the 0x2 bit untouched.
                mDirtyFlags |= 1L << localFieldId;
            }
            // True tells the caller that the change affects this binding.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after the flags are cleared, so the include's pending bindings finish within this
        // same pass.
        executeBindingsOn(acceptDeclineLayout1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
