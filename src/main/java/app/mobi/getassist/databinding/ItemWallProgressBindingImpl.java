/*
 * Concrete binding for item_wall_progress. It locates the five id'd views plus the root
 * LinearLayout through mapBindings and passes them to the parent's final fields. Its dirty flag
 * starts set, invalidateAll requests a rebind, and executeBindings only clears the flag because no
 * values are bound. Access to the flag is synchronized on the instance.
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

public class ItemWallProgressBindingImpl extends ItemWallProgressBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Slot numbers for the id'd views. Slot 0 is reserved for the root, which is not listed here.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fileIconTextView, 1);
    sViewsWithIds.put(R.id.actionNameTextView, 2);
    sViewsWithIds.put(R.id.horizontalProgressBar, 3);
    sViewsWithIds.put(R.id.circularProgressBar, 4);
    sViewsWithIds.put(R.id.actionButtonTextView, 5);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ItemWallProgressBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 6 is the root plus five id'd views, which covers the highest slot, 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemWallProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot must line up with sViewsWithIds; for example, actionButtonTextView is slot 5 and
    // fileIconTextView is slot 1.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ProgressBar) bindings[4]
        , (com.joanzapata.iconify.widget.IconTextView) bindings[1]
        , (android.widget.ProgressBar) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root tag read during mapping before setRootTag records this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first rebind.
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
        // Reports pending work while any bit is set. That holds from construction until
        // executeBindings runs.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and reports success for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, since the count passed to super is 0, so this always
    // declines the change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the only effect of a rebind here.
      mDirtyFlags = 0;
    }
  }
  /**
   * All bits set at start, so the binding is pending before the constructor's invalidateAll runs.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
