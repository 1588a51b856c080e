/*
 * Concrete binding for activity_chat_detail_media. The constructor maps the tree into five slots
 * and sends slots 2 to 4 to the parent's tab, pager and toolbar fields. It keeps the
 * CoordinatorLayout root and the AppBarLayout in private fields, then schedules a first bind.
 * There are no variables or observed fields, so the only state is a dirty bit that invalidateAll
 * sets and executeBindings clears.
 */
package app.mobi.getassist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

public class ActivityChatDetailMediaBindingImpl extends ActivityChatDetailMediaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers for views found by id. Slot 0 is the root and slot 1 the AppBarLayout, so
        // the first id slot is 2, and the count of 5 passed to mapBindings covers slots 0 to 4.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.chatDetailMedia_tabs, 3);
        sViewsWithIds.put(R.id.chatDetailMedia_viewPager, 4);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout mboundView1;

    public ActivityChatDetailMediaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityChatDetailMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            , (android.view.View) bindings[2]
            );
        // Both private views are kept only so the binding holds them; their binding tags are
        // cleared after lookup, and setRootTag then records this binding on the root view.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with bit 0, the only flag this layout
                // defines.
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
    public boolean setVariable(int variableId, @Nullable Object variable)   {
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change since no observable fields are registered, matching the
        // local field count of 0 given in the constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
