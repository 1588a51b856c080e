/*
 * Builds the fragment_review_ad binding and ties it to the included ad_bottom_layout binding. The
 * public constructor maps the view tree into eighteen slots in one pass. The private constructor
 * assigns them to the base fields, adopts bottomLayout as a contained binding, tags the root and
 * invalidates everything. After that, invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each handle this binding's part and then carry the call to bottomLayout. These
 * methods read and write the dirty flags under this object's lock.
 */
package app.mobi.getassist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.mobi.getassist.R;

/**
 * No variables or expressions. Bit k of the dirty flags marks a change in the k-th included
 * binding, the bit after them everything.
 */
public class FragmentReviewAdBindingImpl extends FragmentReviewAdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The includes sit directly in the root, slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // Slot 0, the root, holds one include, ad_bottom_layout, which is bound into slot 17,
        // right after the sixteen id slots below.
        sIncludes.setIncludes(0, new String[]{"ad_bottom_layout"}, new int[]{17}, new int[]{R.layout.ad_bottom_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViewPager, 1);
        sViewsWithIds.put(R.id.indicator, 2);
        sViewsWithIds.put(R.id.addTitleTextView, 3);
        sViewsWithIds.put(R.id.priceTextView, 4);
        sViewsWithIds.put(R.id.descriptionLayout, 5);
        sViewsWithIds.put(R.id.descriptionHighlight, 6);
        sViewsWithIds.put(R.id.informationLayout, 7);
        sViewsWithIds.put(R.id.informationHighlight, 8);
        sViewsWithIds.put(R.id.descriptionTextView, 9);
        sViewsWithIds.put(R.id.informationDetails, 10);
        sViewsWithIds.put(R.id.productionCondition, 11);
        sViewsWithIds.put(R.id.emailTextView, 12);
        sViewsWithIds.put(R.id.phoneTextView, 13);
        sViewsWithIds.put(R.id.locationTextView, 14);
        sViewsWithIds.put(R.id.privacyTextView, 15);
        // termTextView takes 16, the last id slot; the include in slot 17 makes the array size 18.
        sViewsWithIds.put(R.id.termTextView, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentReviewAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root, then the views with ids in layout order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentReviewAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves listener slot 0, the only id that onFieldChange below
        // accepts.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (app.mobi.getassist.databinding.AdBottomLayoutBinding) bindings[17]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (me.relex.circleindicator.CircleIndicator) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Must come after super has set bottomLayout. It makes this binding the include's
        // container, so the include's rebind requests run in this binding's pass.
        setContainedBinding(this.bottomLayout);
        setRootTag(root);
        // Runs last, once every field is set, because invalidateAll calls
        // bottomLayout.invalidateAll.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the everything bit, one past the single included-binding bit 0x1.
                mDirtyFlags = 0x2L;
        }
        bottomLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the lock; the include's pending state is asked afterwards,
            // outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)   {
                // Every id is reported as set, though nothing is stored.
                return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so both bindings follow one lifecycle.
        bottomLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 signals a change to the whole included binding.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0) {
            synchronized(this) {
                // Example: a change on local field 0 with flags at 0 ORs in 1L << 0, giving 0x1.
                // Returning true makes the caller request a rebind; any other id returns false and
                // leaves the flags alone.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared before the include runs, so a change arriving during that run sets
        // fresh bits that survive this pass.
        executeBindingsOn(bottomLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
