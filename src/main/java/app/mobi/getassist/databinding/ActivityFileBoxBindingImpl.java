/*
 * Looks up the views of activity_file_box by id, passes them to ActivityFileBoxBinding in its
 * parameter order, and keeps the rebind bookkeeping for a layout with no variables or expressions.
 * mapBindings fills a 16-slot array from sViewsWithIds, the private constructor casts each slot
 * into a field, and invalidateAll schedules a pass whose executeBindings only clears mDirtyFlags.
 * Every later access to mDirtyFlags is synchronized on this binding.
 */
package app.mobi.getassist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

public class ActivityFileBoxBindingImpl extends ActivityFileBoxBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 15 ids take slots 1 through 15 and slot 0 holds the root, hence the count of 16 passed
        // to mapBindings; underscored ids such as app_bar feed camel-case fields such as appBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.collapsContainer, 4);
        sViewsWithIds.put(R.id.fileBoxImageView, 5);
        sViewsWithIds.put(R.id.fileBoxTitleImageView, 6);
        sViewsWithIds.put(R.id.fileBoxTitleDesImageView, 7);
        sViewsWithIds.put(R.id.nested_content, 8);
        sViewsWithIds.put(R.id.communityLayout, 9);
        sViewsWithIds.put(R.id.communityTitle, 10);
        sViewsWithIds.put(R.id.collapsIcon, 11);
        sViewsWithIds.put(R.id.communityRecyclerView, 12);
        sViewsWithIds.put(R.id.progressBar, 13);
        sViewsWithIds.put(R.id.tabBarTabLayout, 14);
        sViewsWithIds.put(R.id.detailViewPager, 15);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityFileBoxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityFileBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not the slot numbers: collapsIcon, third
        // here, comes from slot 11, and detailViewPager from slot 15, the highest.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[11]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (androidx.viewpager.widget.ViewPager) bindings[15]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.ProgressBar) bindings[13]
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // The root CoordinatorLayout has no id in sViewsWithIds and no field in the base class, so
        // it is kept privately from slot 0.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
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
                // mDirtyFlags starts with all bits set, so a new binding reports pending work even
                // before invalidateAll is called.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable is stored; every id and value is reported as accepted.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change notification triggers a rebind.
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
