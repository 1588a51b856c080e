/*
 * Concrete binding for custom_accept_reject_call_layout. mapBindings places the root and five
 * id-bearing views into a six-slot array, and the private constructor hands the slots to the
 * parent in parameter order. No variables or observed fields exist, so one dirty bit records a
 * pending rebind and executeBindings only clears it.
 */
package app.mobi.getassist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

import com.joanzapata.iconify.widget.IconTextView;

public class CustomAcceptRejectCallLayoutBindingImpl extends CustomAcceptRejectCallLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers index the bindings array. Slot 0 is the root LinearLayout, so five ids plus
        // the root make the 6 slots requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.declineLayout, 1);
        sViewsWithIds.put(R.id.slideView, 2);
        sViewsWithIds.put(R.id.declineButton, 3);
        sViewsWithIds.put(R.id.answerLayout, 4);
        sViewsWithIds.put(R.id.answerButton, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public CustomAcceptRejectCallLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CustomAcceptRejectCallLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's order, not slot order: bindings[5] becomes
        // answerButton and bindings[1] becomes declineLayout.
        super(bindingComponent, root, 0
                , (IconTextView) bindings[5]
                , (RelativeLayout) bindings[4]
                , (IconTextView) bindings[3]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's plain tag is cleared, then setRootTag records this binding on the root so it
        // can be looked up later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings returns true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0b1L;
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
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
