/*
 * Concrete binding for item_video_group. It finds the layout's views in one pass over the view
 * tree and tracks a dirty flag, but no expressions are evaluated, so a rebind only clears that
 * flag. The public constructor maps the tree into a ten-slot array. The private constructor hands
 * those slots to the parent, clears the root's tag, attaches the binding to the root, and
 * schedules a first rebind through invalidateAll. Every read and write of mDirtyFlags is
 * synchronized on the instance.
 */
package app.mobi.getassist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

public class ItemVideoGroupBindingImpl extends ItemVideoGroupBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is not listed here and holds the
   * root RelativeLayout.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.surfaceLayout, 1);
    sViewsWithIds.put(R.id.userImageView, 2);
    sViewsWithIds.put(R.id.transparentLayer, 3);
    sViewsWithIds.put(R.id.callingIconTextView, 4);
    sViewsWithIds.put(R.id.callingStatusText, 5);
    sViewsWithIds.put(R.id.userNameTextView, 6);
    sViewsWithIds.put(R.id.noVideoIconTextView, 7);
    sViewsWithIds.put(R.id.noAudioIconTextView, 8);
    sViewsWithIds.put(R.id.networkIconTextView, 9);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public ItemVideoGroupBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 10 is the root plus the nine id'd views. It must grow if sViewsWithIds gains a slot
    // above 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ItemVideoGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 as the local field count because no observable fields are tracked. Slot indexes
    // must match sViewsWithIds; for example, callingIconTextView comes from slot 4 and
    // networkIconTextView from slot 9.
    super(bindingComponent, root, 0
        , (com.joanzapata.iconify.widget.IconTextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (com.joanzapata.iconify.widget.IconTextView) bindings[9]
        , (com.joanzapata.iconify.widget.IconTextView) bindings[8]
        , (com.joanzapata.iconify.widget.IconTextView) bindings[7]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the tag that mapBindings used to identify the root. setRootTag then stores this
    // binding on the root so the library can find it from the view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty bit, so hasPendingBindings returns true until executeBindings first runs.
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
        // Any nonzero bit counts as pending, including the all-ones starting value.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means a field change never marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view is updated here. Clearing the flags is the whole effect, after which
    // hasPendingBindings returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set, so a binding counts as pending from construction. invalidateAll
   * narrows the flags to 0x1 and executeBindings resets them to 0.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
