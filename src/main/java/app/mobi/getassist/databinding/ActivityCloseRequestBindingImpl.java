/*
 * Binds the close-request layout to typed view references without binding any data. The public
 * constructor maps the view tree into 11 slots, where slot 0 is the ConstraintLayout root and
 * slots 1 to 10 follow sViewsWithIds. The private constructor passes the cast slots to
 * ActivityCloseRequestBinding, keeps the root for itself and marks the binding dirty. The
 * dirty-flag methods then only set, test and clear mDirtyFlags.
 */
package app.mobi.getassist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

public class ActivityCloseRequestBindingImpl extends ActivityCloseRequestBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow these values; for example closeRequestButton at slot 10 becomes the first
    // constructor argument.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.label, 2);
    sViewsWithIds.put(R.id.optionRecyclerView, 3);
    sViewsWithIds.put(R.id.progressBar, 4);
    sViewsWithIds.put(R.id.inputLayout, 5);
    sViewsWithIds.put(R.id.emailNumberLabelTextView, 6);
    sViewsWithIds.put(R.id.emailNumberEditText, 7);
    sViewsWithIds.put(R.id.tellUserMoreLabelTextView, 8);
    sViewsWithIds.put(R.id.tellUserMoreEditText, 9);
    sViewsWithIds.put(R.id.closeRequestButton, 10);
  }

  /**
   * The root is kept here, not exposed, because the base class declares no field for it.
   */
  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ActivityCloseRequestBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 11 is the root plus the 10 ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ActivityCloseRequestBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts must match the layout's view types, and the order must match the base constructor's
    // parameters.
    super(bindingComponent, root, 0, (android.widget.Button) bindings[10], (android.widget.EditText) bindings[7], (android.widget.TextView) bindings[6], (android.widget.LinearLayout) bindings[5], (android.widget.TextView) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[3], (android.widget.ProgressBar) bindings[4], (android.widget.EditText) bindings[9], (android.widget.TextView) bindings[8], (android.view.View) bindings[1]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag, which mapBindings has already read, before setRootTag stores this
    // binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit marks the whole binding stale.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Stays true from construction until executeBindings first runs.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared; any id is accepted and the value discarded.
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
        // The only work is resetting the flags; nothing is written to the views.
        mDirtyFlags = 0;
    }
  }
}
