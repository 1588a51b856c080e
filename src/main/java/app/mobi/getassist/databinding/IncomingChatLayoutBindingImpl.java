/*
 * Concrete binding for incoming_chat_layout. The public constructor has mapBindings walk the view
 * tree once into a 23-slot array, slot 0 being the root and slots 1 to 22 the ids listed in
 * sViewsWithIds. The private constructor casts each slot and passes it by position into
 * IncomingChatLayoutBinding's fields. With no variables or observable fields, the rebind cycle
 * only toggles mDirtyFlags: invalidateAll marks it dirty and asks for a rebind, and
 * executeBindings clears it.
 */
package app.mobi.getassist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mobi.getassist.R;

public class IncomingChatLayoutBindingImpl extends IncomingChatLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots in the bindings array; slots run 1 to 22, so the
     * array of 23 passed to mapBindings also leaves room for the root at 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.incoming, 1);
        sViewsWithIds.put(R.id.userImageViewIncoming, 2);
        sViewsWithIds.put(R.id.incomingDeleted, 3);
        sViewsWithIds.put(R.id.imageLayoutIncoming, 4);
        sViewsWithIds.put(R.id.incomingImageView, 5);
        sViewsWithIds.put(R.id.imageUploadProgressbarIncoming, 6);
        sViewsWithIds.put(R.id.videoProgressbarIncoming, 7);
        sViewsWithIds.put(R.id.incomingPlayIcon, 8);
        sViewsWithIds.put(R.id.retryIconIncoming, 9);
        sViewsWithIds.put(R.id.captionVideoTextViewIncoming, 10);
        sViewsWithIds.put(R.id.documentLayoutIncoming, 11);
        sViewsWithIds.put(R.id.viewDocumentIncoming, 12);
        sViewsWithIds.put(R.id.documentProgressbarIncoming, 13);
        sViewsWithIds.put(R.id.documentSizeTextViewIncoming, 14);
        sViewsWithIds.put(R.id.documentTitleTextViewIncoming, 15);
        sViewsWithIds.put(R.id.downloadIconTextViewIncoming, 16);
        sViewsWithIds.put(R.id.docIcon1, 17);
        sViewsWithIds.put(R.id.captionDocumentTextViewIncoming, 18);
        sViewsWithIds.put(R.id.messageTextViewIncoming, 19);
        sViewsWithIds.put(R.id.titleLayout, 20);
        sViewsWithIds.put(R.id.usernameTextViewIncoming, 21);
        sViewsWithIds.put(R.id.dateTextViewIncoming, 22);
    }

    public IncomingChatLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private IncomingChatLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view reaches its field through its slot: R.id.docIcon1 maps to 17, and bindings[17] is
        // cast to IconTextView and passed fourth, matching the docIcon1 parameter. The zero tells
        // the base class there are no observable fields to track.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[16]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.RelativeLayout) bindings[12]
            );
        // The root doubles as the incomingParent field, so its tag is cleared through that field
        // before setRootTag stores this binding on the root view.
        this.incomingParent.setTag(null);
        setRootTag(root);
        // The first invalidateAll replaces the all-ones starting value of mDirtyFlags with 1, so
        // hasPendingBindings reports true until the first executeBindings.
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
        // No variables exist in this layout; nothing is stored and true comes back for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change reported here never marks the binding dirty, since no observable fields are
        // registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only clears the flags under the lock
            // shared with invalidateAll and hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
