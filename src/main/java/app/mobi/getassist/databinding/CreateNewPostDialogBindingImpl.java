/*
 * Concrete binding for create_new_post_dialog that turns the inflated view tree into an array of
 * views indexed by slot and passes those slots to the parent constructor in field order. The
 * layout declares no variables and no observed fields. Its single dirty bit therefore only records
 * that a rebind was requested, and executeBindings just clears it. invalidateAll sets the bit and
 * asks the base class to schedule a rebind, and hasPendingBindings reports whether the bit is
 * still set.
 */
package app.mobi.getassist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;
import app.mobi.getassist.customuicontrols.CustomTextView;
import app.mobi.getassist.customuicontrols.DialogHeaderRelativeLayout;
import app.mobi.getassist.customuicontrols.EditTextPlus;
import app.mobi.getassist.customuicontrols.TextViewPlus;

import com.joanzapata.iconify.widget.IconTextView;

public class CreateNewPostDialogBindingImpl extends CreateNewPostDialogBinding {

    /**
     * There are no include tags, so mapBindings collects no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root, so 27 entries plus the root give the 28 slots requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerDialogLayout, 1);
        sViewsWithIds.put(R.id.textViewError, 2);
        sViewsWithIds.put(R.id.edtPostTitle, 3);
        sViewsWithIds.put(R.id.edtPostDescription, 4);
        sViewsWithIds.put(R.id.rdGroupCommunities, 5);
        sViewsWithIds.put(R.id.rdBtnMyFriends, 6);
        sViewsWithIds.put(R.id.rdBtnMyCommunities, 7);
        sViewsWithIds.put(R.id.pdfFileIcon, 8);
        sViewsWithIds.put(R.id.imgFileIcon, 9);
        sViewsWithIds.put(R.id.videoFileIcon, 10);
        sViewsWithIds.put(R.id.urlBoxLayout, 11);
        sViewsWithIds.put(R.id.edtVideoUrl, 12);
        sViewsWithIds.put(R.id.textDone, 13);
        sViewsWithIds.put(R.id.linearPdfLayout, 14);
        sViewsWithIds.put(R.id.attachPdfFileText, 15);
        sViewsWithIds.put(R.id.closeButtonPdf, 16);
        sViewsWithIds.put(R.id.protectButton, 17);
        sViewsWithIds.put(R.id.protectedLayout, 18);
        sViewsWithIds.put(R.id.showPasscodeButton, 19);
        sViewsWithIds.put(R.id.removePasscodeButton, 20);
        sViewsWithIds.put(R.id.linearImageLayout, 21);
        sViewsWithIds.put(R.id.attachImgFile, 22);
        sViewsWithIds.put(2131363183, 23);
        sViewsWithIds.put(R.id.closeButtonImg, 24);
        sViewsWithIds.put(R.id.linearVideoLayout, 25);
        sViewsWithIds.put(R.id.attachWebFile, 26);
        sViewsWithIds.put(R.id.closeButtonVideo, 27);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public CreateNewPostDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and places each view with a mapped id at its slot. For
        // example, the view with R.id.attachImgFile lands at 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private CreateNewPostDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 means no observable fields are tracked. The casts follow the parent
        // constructor's parameter order rather than slot order, so bindings[22] becomes
        // attachImgFile and bindings[15] becomes attachPdfFileText.
        super(bindingComponent, root, 0
                , (ImageView) bindings[22]
                , (TextView) bindings[15]
                , (WebView) bindings[26]
                , (IconTextView) bindings[24]
                , (IconTextView) bindings[16]
                , (CustomTextView) bindings[27]
                , (EditTextPlus) bindings[4]
                , (EditTextPlus) bindings[3]
                , (EditTextPlus) bindings[12]
                , (DialogHeaderRelativeLayout) bindings[1]
                , (CustomTextView) bindings[9]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[25]
                , (CustomTextView) bindings[8]
                , (ImageView) bindings[23]
                , (Button) bindings[17]
                , (RelativeLayout) bindings[18]
                , (RadioButton) bindings[7]
                , (RadioButton) bindings[6]
                , (RadioGroup) bindings[5]
                , (Button) bindings[20]
                , (Button) bindings[19]
                , (TextViewPlus) bindings[13]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[11]
                , (CustomTextView) bindings[10]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag. setRootTag then records this binding on the root, so a
        // later lookup from the root view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a rebind pending, so hasPendingBindings returns true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Taken under the same instance lock as hasPendingBindings and executeBindings, so all
        // three see one consistent flag value.
        synchronized (this) {
            mDirtyFlags = 0b1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag. With no variables or expressions, there is nothing to write into
        // the views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
