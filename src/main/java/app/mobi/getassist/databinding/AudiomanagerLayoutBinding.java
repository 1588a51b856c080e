/*
 * Holds typed references to the views of the audiomanager_layout layout, which has three
 * ImageViews for recording, playback and stopping, a delete ImageView, two TextViews and a
 * RelativeLayout. Static inflate overloads create the layout, and bind overloads attach to a view
 * already inflated from it. The overloads without a component pass DataBindingUtil's default
 * component, and the rest pass R.layout.audiomanager_layout to the base class.
 * AudiomanagerLayoutBindingImpl supplies the views through the protected constructor.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

public abstract class AudiomanagerLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final ImageView deleteButton;

    @NonNull
    public final ImageView playButton;

    @NonNull
    public final ImageView recordButton;

    @NonNull
    public final TextView recorderStatus;

    @NonNull
    public final ImageView stopButton;

    @NonNull
    public final TextView timerText;

    /**
     * Four arguments are ImageView and two are TextView, so a swap compiles but binds the wrong
     * view; keep this order.
     */
    protected AudiomanagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout bottomLayout, ImageView deleteButton, ImageView playButton,
        ImageView recordButton, TextView recorderStatus, ImageView stopButton, TextView timerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.deleteButton = deleteButton;
        this.playButton = playButton;
        this.recordButton = recordButton;
        this.recorderStatus = recorderStatus;
        this.stopButton = stopButton;
        this.timerText = timerText;
    }

    @NonNull
    public static AudiomanagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Root may be null; attachToRoot decides whether the new view is added to it or only takes
        // its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AudiomanagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Uses the audiomanager_layout id so the result is already typed as this binding.
        return ViewDataBinding.<AudiomanagerLayoutBinding>inflateInternal(inflater, R.layout.audiomanager_layout, root, attachToRoot, component);
    }

    @NonNull
    public static AudiomanagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AudiomanagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and no attachment, so the root view has no parent layout
        // parameters.
        return ViewDataBinding.<AudiomanagerLayoutBinding>inflateInternal(inflater, R.layout.audiomanager_layout, null, false, component);
    }

    public static AudiomanagerLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AudiomanagerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view coming from audiomanager_layout.
        return (AudiomanagerLayoutBinding)bind(component, view, R.layout.audiomanager_layout);
    }
}
