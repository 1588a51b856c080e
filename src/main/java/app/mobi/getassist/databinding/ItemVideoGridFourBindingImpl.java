/*
 * Binds the item_video_grid_four tile. The public constructor maps the tree into thirteen slots,
 * with the root at 0 and the twelve views with ids at 1 to 12. The private constructor casts them
 * into the superclass fields. The layout has no variables, so after construction the only state is
 * one dirty bit that invalidateAll sets and executeBindings clears.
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
public class ItemVideoGridFourBindingImpl extends ItemVideoGridFourBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number must equal the index cast for that view in the private constructor; for
        // example, callingIconTextView is slot 9 here and bindings[9] there.
        sViewsWithIds.put(R.id.parentLayout, 1);
        sViewsWithIds.put(R.id.surfaceLayout, 2);
        sViewsWithIds.put(R.id.transparentLayer, 3);
        sViewsWithIds.put(R.id.userImageView, 4);
        sViewsWithIds.put(R.id.userNameTextView, 5);
        sViewsWithIds.put(R.id.callStatusLayout, 6);
        sViewsWithIds.put(R.id.callStatusText, 7);
        sViewsWithIds.put(R.id.callingStatusText, 8);
        sViewsWithIds.put(R.id.callingIconTextView, 9);
        sViewsWithIds.put(R.id.networkIconTextView, 10);
        sViewsWithIds.put(R.id.noAudioIconTextView, 11);
        sViewsWithIds.put(R.id.noVideoIconTextView, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemVideoGridFourBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root, then the views with ids in layout order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemVideoGridFourBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass's alphabetical parameters, so the indexes jump around:
        // callStatusLayout from slot 6 comes first, and parentLayout from slot 1 is eighth.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[10]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[11]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The root is another RelativeLayout at slot 0, separate from parentLayout at slot 1.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, since there are no variables to track.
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
    public boolean setVariable(int variableId, @Nullable Object variable)   {
                // Returns true for any id while storing nothing.
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions, clearing the bit under the lock completes the pass, and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
