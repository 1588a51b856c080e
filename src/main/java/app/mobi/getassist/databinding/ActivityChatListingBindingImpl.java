/*
 * Binds the chat listing layout to typed view references. A static table gives each of 27 view ids
 * a slot in the array that mapBindings fills from the inflated tree, and the private constructor
 * casts each slot into the matching superclass field, with the root in slot 0. The only state is
 * one dirty-flag word shared by invalidateAll, hasPendingBindings and executeBindings.
 * Construction ends by marking that word dirty and requesting a rebind, and the rebind pass only
 * clears it because this class evaluates no expressions.
 */
package app.mobi.getassist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityChatListingBindingImpl extends ActivityChatListingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included-layout table, mapBindings resolves views from sViewsWithIds alone.
        sIncludes = null;
        // Each put pairs a view id with its slot in the bindings array. Slots run 1 through 27
        // because slot 0 is kept for the root view, which is why the public constructor asks for
        // 28 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.mobi.getassist.R.id.backLayout, 1);
        sViewsWithIds.put(app.mobi.getassist.R.id.userImageView, 2);
        sViewsWithIds.put(app.mobi.getassist.R.id.nameLayout, 3);
        sViewsWithIds.put(app.mobi.getassist.R.id.messageTitle, 4);
        sViewsWithIds.put(app.mobi.getassist.R.id.betaText, 5);
        sViewsWithIds.put(app.mobi.getassist.R.id.imageLayout, 6);
        sViewsWithIds.put(app.mobi.getassist.R.id.floatingLayout, 7);
        sViewsWithIds.put(app.mobi.getassist.R.id.chatCallHistoryButton, 8);
        sViewsWithIds.put(app.mobi.getassist.R.id.activeOngoingCallText, 9);
        sViewsWithIds.put(app.mobi.getassist.R.id.overflowMenu, 10);
        sViewsWithIds.put(app.mobi.getassist.R.id.searchbarLayout, 11);
        sViewsWithIds.put(app.mobi.getassist.R.id.searchEditText, 12);
        sViewsWithIds.put(app.mobi.getassist.R.id.clearSearchButton, 13);
        sViewsWithIds.put(app.mobi.getassist.R.id.ongoingCallLayout, 14);
        sViewsWithIds.put(app.mobi.getassist.R.id.activeChatRecyclerView, 15);
        sViewsWithIds.put(app.mobi.getassist.R.id.noResultMessage, 16);
        sViewsWithIds.put(app.mobi.getassist.R.id.addToGroupNonRegisterButton, 17);
        sViewsWithIds.put(app.mobi.getassist.R.id.searchResultScroll, 18);
        sViewsWithIds.put(app.mobi.getassist.R.id.recentHeader, 19);
        sViewsWithIds.put(app.mobi.getassist.R.id.recentRecyclerView, 20);
        sViewsWithIds.put(app.mobi.getassist.R.id.friendsHeader, 21);
        sViewsWithIds.put(app.mobi.getassist.R.id.friendsRecyclerView, 22);
        sViewsWithIds.put(app.mobi.getassist.R.id.communityHeader, 23);
        sViewsWithIds.put(app.mobi.getassist.R.id.communityRecyclerView, 24);
        sViewsWithIds.put(app.mobi.getassist.R.id.progressBar, 25);
        sViewsWithIds.put(app.mobi.getassist.R.id.view_empty, 26);
        sViewsWithIds.put(app.mobi.getassist.R.id.addNewChatButton, 27);
    }

    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityChatListingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 28 must stay one more than the highest slot in sViewsWithIds, because a smaller
        // array has no room for slot 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityChatListingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, which sorts field names with capitals
        // before lower case, not slot order. For example, addNewChatButton is passed third but
        // reads slot 27, and searchResultScroll (slot 18) comes before searchbarLayout (slot 11).
        // The 0 is the number of observed local fields, and each cast throws ClassCastException if
        // the view at that id has another type.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[27]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.TextView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[10]
            , (android.widget.ProgressBar) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.EditText) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (app.mobi.getassist.v2.util.EmptyView) bindings[26]
            );
        // Slot 0 is the layout root, so this cast fails unless the layout's top element is a
        // CoordinatorLayout.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's plain tag, after which setRootTag stores this binding on the root so
        // the view can be mapped back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that the first rebind request is made only after every field above has been
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps each read and write of the long whole and ordered with the others, since
        // a non-volatile long write need not be atomic in Java.
        synchronized(this) {
                // Bit 0 is the only flag used, and setting it marks the whole binding stale before
                // requestRebind asks the base to schedule a pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, which covers both the all-ones start value and
            // the 0x1 set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and stores nothing, since this class keeps no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because with zero local fields registered no observed change can call for
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a pass only resets the flag, after which
        // hasPendingBindings reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
