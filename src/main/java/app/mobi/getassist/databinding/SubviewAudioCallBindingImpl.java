/*
 * Finds the audio call subview's views and tracks whether a rebind is pending. A static table maps
 * thirteen view ids to slots 1 to 13. The constructor has mapBindings fill a 14-slot array from
 * the inflated tree, with the root at slot 0, and then casts each slot into the parent
 * constructor's parameter order. One long dirty flag is the only state: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it. No variables or
 * observable fields are bound, so a rebind writes nothing to the views.
 */
package app.mobi.getassist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

public class SubviewAudioCallBindingImpl extends SubviewAudioCallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must be unique and below 14, the array size given to mapBindings. For
        // example, endCallButton at 13 ends up in bindings[13], which is the third view argument
        // to the parent constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ripperBackground, 1);
        sViewsWithIds.put(R.id.userimageView, 2);
        sViewsWithIds.put(R.id.noAudioIconTextView, 3);
        sViewsWithIds.put(R.id.userNameTextView, 4);
        sViewsWithIds.put(R.id.callDurationTextView, 5);
        sViewsWithIds.put(R.id.screenShareActiveLayout, 6);
        sViewsWithIds.put(R.id.stopScreenSharingButtonScreenShare, 7);
        sViewsWithIds.put(R.id.joinedUserTextView, 8);
        sViewsWithIds.put(R.id.speakerIconTextView, 9);
        sViewsWithIds.put(R.id.muteIconTextView, 10);
        sViewsWithIds.put(R.id.videoIconTextView, 11);
        sViewsWithIds.put(R.id.screenShareIconTextView, 12);
        sViewsWithIds.put(R.id.endCallButton, 13);
    }

    public SubviewAudioCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one slot per mapped id plus slot 0, which mapBindings fills with the root view
        // itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SubviewAudioCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. Each cast throws
        // ClassCastException if the view found at that slot has a different type in the layout.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[10]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[3]
            , (app.mobi.getassist.v2.ui.animation.RippleBackground) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[12]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[11]
            );
        this.audioParentLayout.setTag(null);
        setRootTag(root);
        // The dirty flag has just been set to all ones by its initializer, which runs after super
        // returns. invalidateAll narrows it to 1 and schedules executeBindings.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as handled, and the value is not stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This clears the flag under the same lock invalidateAll uses, so hasPendingBindings
            // stays false until the next invalidation. Nothing is written to any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
