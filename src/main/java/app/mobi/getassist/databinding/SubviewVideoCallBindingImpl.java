/*
 * Builds the video call binding from an inflated tree in one pass. Eighteen ids map to slots 1 to
 * 18, mapBindings fills a 19-slot array with the root at slot 0, and the constructor casts each
 * slot to the type the parent expects. After that, the only state is the dirty flag: invalidateAll
 * sets it and asks for a rebind, executeBindings clears it without writing to any view, and
 * hasPendingBindings reports whether it is set.
 */
package app.mobi.getassist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

public class SubviewVideoCallBindingImpl extends SubviewVideoCallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only ids listed here are collected. Removing an entry leaves its slot null, and that
        // null then goes into a @NonNull parent field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoUserGridRecyclerView, 1);
        sViewsWithIds.put(R.id.transparentLayer, 2);
        sViewsWithIds.put(R.id.bigviewImageView, 3);
        sViewsWithIds.put(R.id.callStatusText, 4);
        sViewsWithIds.put(R.id.centerLayout, 5);
        sViewsWithIds.put(R.id.networkIconTextView, 6);
        sViewsWithIds.put(R.id.switchVideoTextView, 7);
        sViewsWithIds.put(R.id.bigViewUserName, 8);
        sViewsWithIds.put(R.id.switchCameraTextView, 9);
        sViewsWithIds.put(R.id.videoHorizontalRecyclerView, 10);
        sViewsWithIds.put(R.id.screenShareActiveLayout, 11);
        sViewsWithIds.put(R.id.stopScreenSharingButton, 12);
        sViewsWithIds.put(R.id.bottomContainer, 13);
        sViewsWithIds.put(R.id.speakerTextView, 14);
        sViewsWithIds.put(R.id.muteUnmuteTextView, 15);
        sViewsWithIds.put(R.id.videoToggleTextView, 16);
        sViewsWithIds.put(R.id.endCallTextView, 17);
        sViewsWithIds.put(R.id.screenShareTextView, 18);
    }

    public SubviewVideoCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is 18 mapped ids plus slot 0 for the root, so no slot number above 18 fits the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SubviewVideoCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of table order to match the parent's parameter list. For example,
        // bindings[8], the bigViewUserName id, comes first, and bindings[1], the user grid
        // RecyclerView, comes last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[17]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[15]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[18]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[9]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // The root is slot 0. Its tag is cleared, and then setRootTag stores this binding on the
        // root so it can be found from the view later.
        this.videoParentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with 1, the only bit this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, so a value of 1 from invalidateAll is enough.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and keeps nothing, since this class has no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // The empty switch matches nothing, so every call returns false and no field change
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing is the whole binding step. After this, hasPendingBindings is false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
