/*
 * Locates the views of activity_file_box_backups by id, passes them to
 * ActivityFileBoxBackupsBinding in its parameter order, and runs the rebind bookkeeping for a
 * layout with no variables or expressions. mapBindings fills a 15-slot array from sViewsWithIds,
 * the private constructor casts each slot into a field, and invalidateAll schedules a pass whose
 * executeBindings only resets mDirtyFlags. Every later access to mDirtyFlags is synchronized on
 * this binding.
 */
package app.mobi.getassist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

public class ActivityFileBoxBackupsBindingImpl extends ActivityFileBoxBackupsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a slot from 1 to 14; slot 0 holds the root, which is why mapBindings is
        // asked for 15 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backArrowImageView, 1);
        sViewsWithIds.put(R.id.searchLayout, 2);
        sViewsWithIds.put(R.id.searchTextEditText, 3);
        sViewsWithIds.put(R.id.closeIconTextView, 4);
        sViewsWithIds.put(R.id.searchIconTextView, 5);
        sViewsWithIds.put(R.id.fileBoxImageView, 6);
        sViewsWithIds.put(R.id.fileBoxTitleImageView, 7);
        sViewsWithIds.put(R.id.fileBoxTitleDesImageView, 8);
        sViewsWithIds.put(R.id.communityLayout, 9);
        sViewsWithIds.put(R.id.communityTitle, 10);
        sViewsWithIds.put(R.id.communityRecyclerView, 11);
        sViewsWithIds.put(R.id.progressBar, 12);
        sViewsWithIds.put(R.id.tabBarTabLayout, 13);
        sViewsWithIds.put(R.id.detailViewPager, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFileBoxBackupsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityFileBoxBackupsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order rather than the slot numbers, so
        // closeIconTextView in slot 4 comes second, right after backArrowImageView in slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.viewpager.widget.ViewPager) bindings[14]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[12]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[13]
            );
        // The root LinearLayout has no id in sViewsWithIds and no field in the base class, so it
        // is kept here from slot 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag left on the inflated root before setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 0, the only flag in use, so pending bindings are reported until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // mDirtyFlags starts with all bits set, so a fresh binding reports pending work
                // even before invalidateAll.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable is stored; any id and value is reported as accepted.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind pass only clears the dirty state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
