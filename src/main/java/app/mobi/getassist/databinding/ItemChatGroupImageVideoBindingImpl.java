/*
 * Connects the views of the group media item to the abstract binding's fields and keeps a single
 * dirty bit, as the layout has no variables or expressions. Construction maps the tree once into
 * ten slots, casts each slot into the superclass constructor's order, tags the root with this
 * binding and invalidates. A later executeBindings only clears the bit.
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
public class ItemChatGroupImageVideoBindingImpl extends ItemChatGroupImageVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number links an id to a cast in the private constructor; root container in 1,
        // then media view, preview, video bar, play time, file row, name, date and size up to 9.
        sViewsWithIds.put(R.id.itemChatGroupMediaRoot, 1);
        sViewsWithIds.put(R.id.itemChatGroupMediaView, 2);
        sViewsWithIds.put(R.id.itemChatGroupMediaImgPreview, 3);
        sViewsWithIds.put(R.id.itemChatGroupMediaVideoBottom, 4);
        sViewsWithIds.put(R.id.itemChatGroupMediaPlayTimeTxt, 5);
        sViewsWithIds.put(R.id.itemChatGroupMediaFileView, 6);
        sViewsWithIds.put(R.id.itemChatGroupMediaFileName, 7);
        sViewsWithIds.put(R.id.itemChatGroupMediaFileDate, 8);
        sViewsWithIds.put(R.id.itemChatGroupMediaFileSize, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemChatGroupImageVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root, then the views with ids in layout order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemChatGroupImageVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: bindings[8], the file date view, is passed first and bindings[1], the root
        // container, seventh, because the superclass takes its views in alphabetical field order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view after its layout tag was cleared, so later lookups
        // of the root find this instance.
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so the first pending-bindings pass runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending only while the bit is set, that is from construction or invalidateAll until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)   {
                // Every variable id is reported as accepted, though none is stored.
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no change report is taken up.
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
