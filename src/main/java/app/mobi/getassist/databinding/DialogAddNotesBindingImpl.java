/*
 * Locates all ten slots of the add-notes layout in one pass, gives the nine named views to the
 * parent constructor, and nests the included bottom-layout binding. No variables are bound, so the
 * dirty flags carry only 0x1, set when the included binding reports a change, and 0x2, set by a
 * full invalidation. Rebinding clears them and flushes the included binding.
 */
package app.mobi.getassist.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

public class DialogAddNotesBindingImpl extends DialogAddNotesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ten slots: slot 1 is the view that holds the include, and the include's binding sits in
        // slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"ad_bottom_layout"}, new int[]{2}, new int[]{R.layout.ad_bottom_layout});
        // Ids map to slots 3 to 9, after the root, the include container and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.dialogHeaderTextView, 4);
        sViewsWithIds.put(R.id.notesEditText, 5);
        sViewsWithIds.put(R.id.addImageButton, 6);
        sViewsWithIds.put(R.id.removeImage, 7);
        sViewsWithIds.put(R.id.addAudioButton, 8);
        sViewsWithIds.put(R.id.removeAudio, 9);
    }

    private final RelativeLayout mboundView0;

    /**
     * All bits set at first, so the binding reads as pending until the constructor's invalidateAll
     * sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogAddNotesBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                     @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes,
                sViewsWithIds));
    }

    private DialogAddNotesBindingImpl(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        // Slot 0 of the single local field tracks bottomLayout; mainContainer comes from slot 1,
        // the include container.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[6]
                , (app.mobi.getassist.databinding.AdBottomLayoutBinding) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.EditText) bindings[5]
                , (android.widget.ProgressBar) bindings[3]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[7]
        );
        // Must run before invalidateAll, which calls bottomLayout, so the nested binding's rebind
        // requests go through this one.
        setContainedBinding(this.bottomLayout);
        // Slot 1 has a field here, so its tag is cleared through mainContainer.
        this.mainContainer.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view for later lookups from it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags, so an earlier 0x1 is absorbed into 0x2.
            mDirtyFlags = 0x2L;
        }
        bottomLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released; pending work in the included binding counts even
        // when this binding's own flags are 0.
        if (bottomLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bottomLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; other ids return false and trigger no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeBottomLayout((app.mobi.getassist.databinding.AdBottomLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBottomLayout(app.mobi.getassist.databinding.AdBottomLayoutBinding BottomLayout, int fieldId) {
        switch (fieldId) {
            // Field id 0 turns flags 0 into 0x1, so hasPendingBindings returns true until
            // executeBindings runs.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset first, so a change raised while the included binding executes leaves a new bit
            // set.
            mDirtyFlags = 0;
        }
        executeBindingsOn(bottomLayout);
    }
}
