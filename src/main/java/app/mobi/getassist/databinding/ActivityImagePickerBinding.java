/*
 * Gives typed, final access to the six views of the activity_image_picker layout, and offers
 * static entry points that either inflate that layout or wrap a view already inflated from it.
 * Every entry point passes R.layout.activity_image_picker to ViewDataBinding.
 * ActivityImagePickerBindingImpl finds the views and hands them up through the protected
 * constructor. The overloads without a component fill in DataBindingUtil's default component and
 * delegate to the overloads that take one.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.otaliastudios.cameraview.CameraView;

import app.mobi.getassist.R;

/**
 * Holds the views of activity_image_picker that the code uses, each under its id.
 */
public abstract class ActivityImagePickerBinding extends ViewDataBinding {
  /**
   * A plain View, so callers get only View methods on the overlay unless they cast it.
   */
  @NonNull
  public final View cameraOverlay;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final RecyclerView galleryRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView selectedImagesRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only stores views a subclass has already found; _localFieldCount tells ViewDataBinding how
   * many observed fields the subclass tracks, which is zero in ActivityImagePickerBindingImpl.
   */
  protected ActivityImagePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View cameraOverlay, CameraView cameraView, RecyclerView galleryRecyclerView,
      ProgressBar progressBar, RecyclerView selectedImagesRecyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraOverlay = cameraOverlay;
    this.cameraView = cameraView;
    this.galleryRecyclerView = galleryRecyclerView;
    this.progressBar = progressBar;
    this.selectedImagesRecyclerView = selectedImagesRecyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters, and a null root gives none.
    return ViewDataBinding.<ActivityImagePickerBinding>inflateInternal(inflater, R.layout.activity_image_picker, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as passing a null root and false, so the result is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<ActivityImagePickerBinding>inflateInternal(inflater, R.layout.activity_image_picker, null, false, component);
  }

  public static ActivityImagePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImagePickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_image_picker.
    return (ActivityImagePickerBinding)bind(component, view, R.layout.activity_image_picker);
  }
}
