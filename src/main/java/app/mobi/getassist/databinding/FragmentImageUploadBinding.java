/*
 * Typed access to the image-upload layout's camera view, its overlay, two image lists and a
 * progress bar. Callers either inflate the layout through an inflate overload or wrap an existing
 * tree with bind. Each path passes the layout id to the base class so it can create the matching
 * binding. The constructor stores the views once, as final fields, after a subclass has found and
 * cast them.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.otaliastudios.cameraview.CameraView;

import app.mobi.getassist.R;

/**
 * Holds the views of fragment_image_upload that the code uses, each under its id.
 */
public abstract class FragmentImageUploadBinding extends ViewDataBinding {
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

  /**
   * Views come in field-name order, already cast; _localFieldCount is how many observed fields or
   * includes the subclass watches.
   */
  protected FragmentImageUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View cameraOverlay, CameraView cameraView, RecyclerView galleryRecyclerView,
      ProgressBar progressBar, RecyclerView selectedImagesRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraOverlay = cameraOverlay;
    this.cameraView = cameraView;
    this.galleryRecyclerView = galleryRecyclerView;
    this.progressBar = progressBar;
    this.selectedImagesRecyclerView = selectedImagesRecyclerView;
  }

  @NonNull
  public static FragmentImageUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defers to the four-argument form with the default component, null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new layout joins root or only borrows its layout
    // parameters.
    return ViewDataBinding.<FragmentImageUploadBinding>inflateInternal(inflater, R.layout.fragment_image_upload, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImageUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the layout's root gets no container layout parameters and stays detached.
    return ViewDataBinding.<FragmentImageUploadBinding>inflateInternal(inflater, R.layout.fragment_image_upload, null, false, component);
  }

  public static FragmentImageUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImageUploadBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view that is the root of this layout, since the cast assumes that
    // binding type.
    return (FragmentImageUploadBinding)bind(component, view, R.layout.fragment_image_upload);
  }
}
