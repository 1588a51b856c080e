/*
 * Binds the chatting screen's layout to typed view references and performs no data binding of its
 * own. The public constructor has mapBindings walk the inflated view tree into a 50-slot array,
 * where slot 0 is the root and slots 1 to 49 follow sViewsWithIds. The private constructor hands
 * each slot, cast, to the base constructor, tags the root and marks the binding dirty. After that,
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear mDirtyFlags,
 * because the layout declares no variables and no observable fields.
 */
package app.mobi.getassist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

/**
 * Every view reference is resolved once, at construction, and binding passes never change a view
 * afterwards.
 */
public class ActivityChattingBindingImpl extends ActivityChattingBinding {

    /**
     * Null tells mapBindings that this layout has no include tags whose bindings need mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; for example R.id.sendButton goes to
        // slot 43, which the constructor casts to IconTextView. Slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chatActionBar, 1);
        sViewsWithIds.put(R.id.backLayout, 2);
        sViewsWithIds.put(R.id.imageLayout, 3);
        sViewsWithIds.put(R.id.userImageView, 4);
        sViewsWithIds.put(R.id.communityIconImageView, 5);
        sViewsWithIds.put(R.id.groupInfoLayout, 6);
        sViewsWithIds.put(R.id.groupNameTextView, 7);
        sViewsWithIds.put(R.id.groupdStatusTextView, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.archiveIcon, 10);
        sViewsWithIds.put(R.id.lockIcon, 11);
        sViewsWithIds.put(R.id.muteIcon, 12);
        sViewsWithIds.put(R.id.callVideoTextView, 13);
        sViewsWithIds.put(R.id.callAudioTextView, 14);
        sViewsWithIds.put(R.id.overflowMenu, 15);
        sViewsWithIds.put(R.id.optionToolbar, 16);
        sViewsWithIds.put(R.id.backArrow, 17);
        sViewsWithIds.put(R.id.selectionCountTextView, 18);
        sViewsWithIds.put(R.id.copyMessageTextView, 19);
        sViewsWithIds.put(R.id.forwardMessageTextView, 20);
        sViewsWithIds.put(R.id.deleteMessageTextView, 21);
        sViewsWithIds.put(R.id.progressBar, 22);
        sViewsWithIds.put(R.id.ongoingCallLayout, 23);
        sViewsWithIds.put(R.id.acceptDialogLayout, 24);
        sViewsWithIds.put(R.id.alertDialogTitle, 25);
        sViewsWithIds.put(R.id.alertDialogImageLayout, 26);
        sViewsWithIds.put(R.id.userImageViewAccept, 27);
        sViewsWithIds.put(R.id.alertDialogSubtitle, 28);
        sViewsWithIds.put(R.id.dialogMessageTextView, 29);
        sViewsWithIds.put(R.id.blockButton, 30);
        sViewsWithIds.put(R.id.acceptBUtton, 31);
        sViewsWithIds.put(R.id.listLayout, 32);
        sViewsWithIds.put(R.id.chattingRecyclerView, 33);
        sViewsWithIds.put(R.id.dateHeader, 34);
        sViewsWithIds.put(R.id.typingLayout, 35);
        sViewsWithIds.put(R.id.typingStatusTextView, 36);
        sViewsWithIds.put(R.id.typingIndicatorImageView, 37);
        sViewsWithIds.put(R.id.createNewGroupFloatingButton, 38);
        sViewsWithIds.put(R.id.archivedLayout, 39);
        sViewsWithIds.put(R.id.typeLayout, 40);
        sViewsWithIds.put(R.id.attachmentIcon, 41);
        sViewsWithIds.put(R.id.writeMessageEditText, 42);
        sViewsWithIds.put(R.id.sendButton, 43);
        sViewsWithIds.put(R.id.attachmentLayout, 44);
        sViewsWithIds.put(R.id.attachmentVideo, 45);
        sViewsWithIds.put(R.id.attachmentDocument, 46);
        sViewsWithIds.put(R.id.attachmentGallery, 47);
        sViewsWithIds.put(R.id.attachmentCamera, 48);
        sViewsWithIds.put(R.id.slideDownAttachmentLayout, 49);
    }
    /**
     * Starts with all bits set (-1L), so the binding counts as pending before the constructor's
     * invalidateAll narrows it to 0x1L.
     */
    private long mDirtyFlags = -1L;

    public ActivityChattingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 50 is the root's slot 0 plus the 49 id entries, indexes 1 to 49; an id added to
        // sViewsWithIds needs this count raised, or mapBindings has no slot for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private ActivityChattingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base constructor's parameter order, and each cast must
        // match the view type in the layout, or a ClassCastException is thrown here; the leading 0
        // is the count of observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[31]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[39]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[48]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[46]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[47]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[41]
            , (android.widget.LinearLayout) bindings[44]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[45]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Button) bindings[30]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[14]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (android.widget.ImageView) bindings[5]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[19]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[38]
            , (android.widget.TextView) bindings[34]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[21]
            , (android.widget.TextView) bindings[29]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[20]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[32]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[11]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[16]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[15]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[43]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[49]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[27]
            , (app.mobi.getassist.v2.util.GifKeyboard) bindings[42]
            );
        // Clears the tag on parentLayout, which mapBindings reads while indexing views, so that
        // setRootTag can attach this binding to the root.
        this.parentLayout.setTag(null);
        // Stores this binding on the root view, so a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // Runs last, once every field is assigned, because it schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough to mark everything stale, since this binding has no separate
                // variables to track.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later rather than calling it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending; this holds from construction until the first
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No layout variables are declared, so every id returns true and the value is neither
        // stored nor applied.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered and there is nothing to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; no expressions are evaluated, so views keep
            // whatever state the screen's own code gives them.
            mDirtyFlags = 0;
        }
    }
}
