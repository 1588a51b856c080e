/*
 * Binds activity_ongoing_call, whose root RelativeLayout holds bigSurfaceView and three included
 * sub-layouts. mapBindings fills five slots: the root, the frame layout and the three include
 * bindings. The constructor links the three includes to this binding as contained bindings.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings first handle this
 * binding and then reach the audio, video and screen share bindings in that order. Changes
 * reported by an include set its bit through onFieldChange.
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
public class ActivityOngoingCallBindingImpl extends ActivityOngoingCallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The includes sit directly in the root, slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Slots 2, 3 and 4 receive the audio, video and screen share bindings in that order, so
        // the names, slot numbers and layout ids must stay aligned.
        sIncludes.setIncludes(0, new String[]{"subview_audio_call", "subview_video_call", "subview_screen_share"},
            new int[]{2, 3, 4},
            new int[]{R.layout.subview_audio_call, R.layout.subview_video_call, R.layout.subview_screen_share});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bigSurfaceView, 1);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityOngoingCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root, then the views with ids in layout order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityOngoingCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per include; arguments follow the base parameter order, so audio
        // from slot 2 comes before bigSurfaceView from slot 1.
        super(bindingComponent, root, 3
            , (app.mobi.getassist.databinding.SubviewAudioCallBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (app.mobi.getassist.databinding.SubviewScreenShareBinding) bindings[4]
            , (app.mobi.getassist.databinding.SubviewVideoCallBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links each include to this binding as its containing binding, after the base constructor
        // has set the fields.
        setContainedBinding(this.audioLayout);
        setContainedBinding(this.videoLayout);
        setContainedBinding(this.screenShareLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is bit 3, the one past the three include bits, and marks the whole layout
                // dirty.
                mDirtyFlags = 0x8L;
        }
        // The includes are invalidated too, so a full rebind reaches their views as well.
        audioLayout.invalidateAll();
        videoLayout.invalidateAll();
        screenShareLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true when only an include has work pending, even if this binding's own flags are
        // clear.
        if (audioLayout.hasPendingBindings()) {
            return true;
        }
        if (videoLayout.hasPendingBindings()) {
            return true;
        }
        if (screenShareLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)   {
                return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        audioLayout.setLifecycleOwner(lifecycleOwner);
        videoLayout.setLifecycleOwner(lifecycleOwner);
        screenShareLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 signals a change to the whole included binding.
        if (localFieldId >= 0 && localFieldId < 3 && fieldId == 0) {
            synchronized(this) {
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
        // Flags are cleared first, then each include runs its own pending bindings in turn.
        executeBindingsOn(audioLayout);
        executeBindingsOn(videoLayout);
        executeBindingsOn(screenShareLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
