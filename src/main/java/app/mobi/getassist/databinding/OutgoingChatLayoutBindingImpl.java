/*
 * Concrete binding for outgoing_chat_layout. It maps the root and eighteen id'd views into a
 * nineteen-slot array and passes them to the parent's fields. Unlike bindings whose root is kept
 * in a private field, this root is also the public outgoing field, so the tag is cleared through
 * that field. The dirty flag follows the usual cycle: all bits set at start, 0x1 after
 * invalidateAll, 0 after executeBindings, with every access synchronized on the instance. No
 * values are bound to any view.
 */
package app.mobi.getassist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

public class OutgoingChatLayoutBindingImpl extends OutgoingChatLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Slot indexes 1 to 18 for the id'd views. Slot 0 holds the root LinearLayout, which is not
   * listed here.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dateTextViewOutgoing, 1);
    sViewsWithIds.put(R.id.outgoingDeleted, 2);
    sViewsWithIds.put(R.id.imageLayoutOutgoing, 3);
    sViewsWithIds.put(R.id.outgoingImageView, 4);
    sViewsWithIds.put(R.id.imageUploadProgressbarOutgoing, 5);
    sViewsWithIds.put(R.id.videoProgressbarOutgoing, 6);
    sViewsWithIds.put(R.id.outgoingPlayIcon, 7);
    sViewsWithIds.put(R.id.retryIconOutgoing, 8);
    sViewsWithIds.put(R.id.captionVideoTextViewOutgoing, 9);
    sViewsWithIds.put(R.id.documentLayoutOutgoing, 10);
    sViewsWithIds.put(R.id.viewDocumentOutgoing, 11);
    sViewsWithIds.put(R.id.documentProgressbarOutgoing, 12);
    sViewsWithIds.put(R.id.documentSizeTextViewOutgoing, 13);
    sViewsWithIds.put(R.id.documentTitleTextViewOutgoing, 14);
    sViewsWithIds.put(R.id.downloadIconTextViewOutgoing, 15);
    sViewsWithIds.put(R.id.docIcon, 16);
    sViewsWithIds.put(R.id.captionDocumentTextViewOutgoing, 17);
    sViewsWithIds.put(R.id.messageTextViewOutgoing, 18);
  }

  public OutgoingChatLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 19 is the root plus eighteen id'd views, so the highest index, 18 for
    // messageTextViewOutgoing, fits.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private OutgoingChatLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts each slot into the parent's alphabetical parameter order. For example,
    // captionDocumentTextViewOutgoing comes first but from slot 17, and outgoing is taken from
    // slot 0, the root.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[1]
        , (com.joanzapata.iconify.widget.IconTextView) bindings[16]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.ProgressBar) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (com.joanzapata.iconify.widget.IconTextView) bindings[15]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.ProgressBar) bindings[5]
        , (android.widget.TextView) bindings[18]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[7]
        , (com.joanzapata.iconify.widget.IconTextView) bindings[8]
        , (android.widget.ProgressBar) bindings[6]
        , (android.widget.RelativeLayout) bindings[11]
        );
    // outgoing is bindings[0], the root, so this clears the root tag that mapping used before
    // setRootTag stores this binding on the root.
    this.outgoing.setTag(null);
    setRootTag(root);
    // Schedules the first rebind. Until it runs, hasPendingBindings returns true.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 is used, because no expression needs its own bit.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending work.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every id is accepted and nothing is stored, so setting a variable has no effect on the
    // views.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The rebind does no view work. It only clears the flags so hasPendingBindings turns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with all bits set, so the binding is pending from construction even before
   * invalidateAll narrows the flags to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
