/*
 * Gives typed access to the activity_ongoing_call layout: a frame layout, bigSurfaceView, and
 * three included sub-layouts for audio, video and screen share, each held as its own binding. The
 * constructor stores the four references that the subclass passes in. The static inflate and bind
 * overloads fill in DataBindingUtil's default component when none is given. They then reach
 * inflateInternal or bind with R.layout.activity_ongoing_call.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

/**
 * Holds the views of activity_ongoing_call that the code uses, each under its id.
 * An include is held as the binding of its layout, not as a View.
 */
public abstract class ActivityOngoingCallBinding extends ViewDataBinding {
  @NonNull
  public final SubviewAudioCallBinding audioLayout;

  @NonNull
  public final FrameLayout bigSurfaceView;

  @NonNull
  public final SubviewScreenShareBinding screenShareLayout;

  @NonNull
  public final SubviewVideoCallBinding videoLayout;

  /**
   * The subclass passes 3 as _localFieldCount, one tracked field per included binding.
   */
  protected ActivityOngoingCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SubviewAudioCallBinding audioLayout, FrameLayout bigSurfaceView,
      SubviewScreenShareBinding screenShareLayout, SubviewVideoCallBinding videoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioLayout = audioLayout;
    this.bigSurfaceView = bigSurfaceView;
    this.screenShareLayout = screenShareLayout;
    this.videoLayout = videoLayout;
  }

  @NonNull
  public static ActivityOngoingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOngoingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOngoingCallBinding>inflateInternal(inflater, R.layout.activity_ongoing_call, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOngoingCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOngoingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false build the new tree detached.
    return ViewDataBinding.<ActivityOngoingCallBinding>inflateInternal(inflater, R.layout.activity_ongoing_call, null, false, component);
  }

  public static ActivityOngoingCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOngoingCallBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding that bind returns to this type.
    return (ActivityOngoingCallBinding)bind(component, view, R.layout.activity_ongoing_call);
  }
}
