/*
 * Concrete binding for item_all_media_horizontal_view. One mapBindings walk fills a seven-slot
 * array, slot 0 being the root ConstraintLayout, which is kept privately in mboundView0. The
 * private constructor casts slots 1 to 6 and passes them by position into
 * ItemAllMediaHorizontalViewBinding. Nothing is bound to data, so the rebind cycle only sets and
 * clears mDirtyFlags.
 */
package app.mobi.getassist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mobi.getassist.R;

public class ItemAllMediaHorizontalViewBindingImpl extends ItemAllMediaHorizontalViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Several ids use underscores while the fields are camel case, so the link is only through the
     * slot: R.id.groupChat_content_allMedia_title maps to 2, and bindings[2] is passed as the
     * fifth argument, groupChatContentAllMediaTitle.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.groupChatContentAllMediaBackground, 1);
        sViewsWithIds.put(R.id.groupChat_content_allMedia_title, 2);
        sViewsWithIds.put(R.id.groupChat_content_allMedia_arrow, 3);
        sViewsWithIds.put(R.id.chatDetail_media_recycler, 4);
        sViewsWithIds.put(R.id.mediaProgressbar, 5);
        sViewsWithIds.put(R.id.chatDetailContentAllMediaGroup, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemAllMediaHorizontalViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemAllMediaHorizontalViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            );
        // The root has no public field, so it is held here and its tag cleared before setRootTag
        // stores this binding on it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Starts all-ones and is reset to bit 0; executeBindings zeroes it, after which
                // hasPendingBindings returns false.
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
        // No variables exist; every id gets true and nothing is stored.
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
