/*
 * Binds the create-event layout to typed view references and carries no data expressions. The
 * public constructor maps the inflated tree into 16 slots, where slot 0 is the LinearLayout root
 * and slots 1 to 15 follow sViewsWithIds. The private constructor casts each slot into
 * ActivityCreateEventBinding's constructor, keeps the root privately and marks itself dirty.
 * invalidateAll, hasPendingBindings and executeBindings then only manage mDirtyFlags.
 */
package app.mobi.getassist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

public class ActivityCreateEventBindingImpl extends ActivityCreateEventBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id gets a fixed slot; for example selectImgButton at slot 11 becomes the last
    // constructor argument, cast to ImageView.
    sViewsWithIds.put(R.id.headerDialogLayout, 1);
    sViewsWithIds.put(R.id.edtEventName, 2);
    sViewsWithIds.put(R.id.edtEventDateTime, 3);
    sViewsWithIds.put(R.id.edtEventLocation, 4);
    sViewsWithIds.put(R.id.edtEventDescription, 5);
    sViewsWithIds.put(R.id.edtEventWebLink, 6);
    sViewsWithIds.put(R.id.linearPdfLayout, 7);
    sViewsWithIds.put(R.id.attachmentPinIcon, 8);
    sViewsWithIds.put(R.id.attachPdfFileText, 9);
    sViewsWithIds.put(R.id.closeButtonPdf, 10);
    sViewsWithIds.put(R.id.selectImgButton, 11);
    sViewsWithIds.put(R.id.closeButtonImg, 12);
    sViewsWithIds.put(R.id.rdBtnAddRSVP, 13);
    sViewsWithIds.put(R.id.rdBtnAgreeRule, 14);
    sViewsWithIds.put(R.id.removeUnused, 15);
  }

  /**
   * The root lives only here, since the base class declares no field for it.
   */
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits set until the constructor's invalidateAll replaces them with 0x1L.
   */
  private long mDirtyFlags = -1L;

  public ActivityCreateEventBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 16 is the root's slot plus the 15 ids; adding an id means raising it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private ActivityCreateEventBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Three arguments use this app's own view classes; a mismatch with the layout throws
    // ClassCastException here.
    super(bindingComponent, root, 0, (app.mobi.getassist.customuicontrols.TextViewPlus) bindings[9], (app.mobi.getassist.customuicontrols.CustomTextView) bindings[8], (android.widget.TextView) bindings[12], (app.mobi.getassist.customuicontrols.CustomTextView) bindings[10], (android.widget.TextView) bindings[3], (android.widget.EditText) bindings[5], (android.widget.EditText) bindings[4], (android.widget.EditText) bindings[2], (android.widget.EditText) bindings[6], (app.mobi.getassist.customuicontrols.DialogHeaderRelativeLayout) bindings[1], (android.widget.LinearLayout) bindings[7], (android.widget.CheckBox) bindings[13], (android.widget.CheckBox) bindings[14], (android.widget.TextView) bindings[15], (android.widget.ImageView) bindings[11]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag after mapBindings has read it, so that setRootTag can store this
    // binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after every field is set, since it schedules a binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Defers executeBindings instead of running it immediately.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Nonzero flags mean a pass is still pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // With no variables declared, any id returns true and the value is ignored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are tracked, since the local field count is 0.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Resets the flags and leaves the views untouched.
        mDirtyFlags = 0;
    }
  }
}
