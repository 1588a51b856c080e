/*
 * Concrete binding for item_call_history_row. It resolves all 14 views in one pass, hands them to
 * the abstract parent, and tracks pending work in a single dirty-flag word. The layout has no
 * variables or expressions. invalidateAll marks the binding dirty and requests a rebind, and
 * executeBindings only clears the flag again, so a rebind never touches a view.
 */
package app.mobi.getassist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

public class ItemCallHistoryRowBindingImpl extends ItemCallHistoryRowBinding {

    /**
     * The layout has no included sub-layouts, so null is passed to mapBindings for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the
        // root, so the ids use slots 1 to 13. For example, R.id.callButton maps to 12, and the
        // constructor casts bindings[12] to IconTextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.callHistoryUserImage, 1);
        sViewsWithIds.put(R.id.userImageView, 2);
        sViewsWithIds.put(R.id.communityIconImageView, 3);
        sViewsWithIds.put(R.id.callHistoryTextView, 4);
        sViewsWithIds.put(R.id.titleTextView, 5);
        sViewsWithIds.put(R.id.callHistoryDateView, 6);
        sViewsWithIds.put(R.id.callHistoryStatusText, 7);
        sViewsWithIds.put(R.id.callHistoryStatus, 8);
        sViewsWithIds.put(R.id.callHistoryCreatedDateText, 9);
        sViewsWithIds.put(R.id.callView, 10);
        sViewsWithIds.put(R.id.ripperBackground, 11);
        sViewsWithIds.put(R.id.callButton, 12);
        sViewsWithIds.put(R.id.callTimeText, 13);
    }

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true even before
     * invalidateAll first runs.
     */
    private long mDirtyFlags = -1;

    public ItemCallHistoryRowBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: the root at slot 0 plus the 13 mapped ids. A new id mapped to slot
        // 14 would not fit unless this number grows too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ItemCallHistoryRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched. Each slot is cast to
        // its field's view type, so a layout view of another type throws ClassCastException here.
        super(bindingComponent, root, 0
                , (com.joanzapata.iconify.widget.IconTextView) bindings[12]
                , (android.widget.TextView) bindings[9]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[8]
                , (com.joanzapata.iconify.widget.IconTextView) bindings[7]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.TextView) bindings[13]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.ImageView) bindings[3]
                , (app.mobi.getassist.v2.ui.animation.RippleBackground) bindings[11]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[2]
        );
        // Clears the tag the root carried from the layout. setRootTag then attaches this binding
        // to the root view.
        this.callHistoryRowParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same lock that executeBindings uses to clear it, so
        // neither write is lost. requestRebind then schedules that pass.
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
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
