/*
 * Builds the chat registration binding by walking the inflated tree once into an eight-slot array,
 * where slot 0 is the root and slots 1 to 7 are fixed by the id table. It then casts those slots
 * into the superclass fields. A single dirty-flag word marks whether a rebind is pending; it is
 * set at construction and cleared by the rebind pass, which binds no expressions.
 */
package app.mobi.getassist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityChatRegistrationBindingImpl extends ActivityChatRegistrationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the order of the puts, not field order. progressBar takes 1 and
        // jackImageView takes 7, leaving slot 0 for the root and 8 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.mobi.getassist.R.id.progressBar, 1);
        sViewsWithIds.put(app.mobi.getassist.R.id.imageView2, 2);
        sViewsWithIds.put(app.mobi.getassist.R.id.inputLayout, 3);
        sViewsWithIds.put(app.mobi.getassist.R.id.emailEditText, 4);
        sViewsWithIds.put(app.mobi.getassist.R.id.postalCodeEditText, 5);
        sViewsWithIds.put(app.mobi.getassist.R.id.startChatButton, 6);
        sViewsWithIds.put(app.mobi.getassist.R.id.jackImageView, 7);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityChatRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityChatRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is field-name order, so emailEditText goes first while reading slot 4,
        // and progressBar goes sixth while reading slot 1.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (app.mobi.getassist.customuicontrols.ZipCodeAutoComleteTextView) bindings[5]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            );
        // The layout root must be a ConstraintLayout, or this cast throws.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind only after all views are stored.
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
            // Stays true from construction until the first executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variableId, though no value is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since zero local fields were registered for observation.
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
}
