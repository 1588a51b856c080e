/*
 * Typed access to the older image-upload layout: a cover image, a delete button, an upload text, a
 * list of selected images and the binding of an included bottom layout. inflate builds the layout
 * and bind wraps an existing one. Either way the base class receives the layout id and returns the
 * concrete binding for it. The fields are final and set once by the constructor, which a subclass
 * calls after resolving each view and the include.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mobi.getassist.R;

/**
 * Holds the views of fragment_image_upload_old that the code uses, each under its id.
 * An include is held as the binding of its layout, not as a View.
 */
public abstract class FragmentImageUploadOldBinding extends ViewDataBinding {
  @NonNull
  public final AdBottomLayoutBinding bottomLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final RecyclerView selectedImagesRecyclerView;

  @NonNull
  public final TextView upload;

  /**
   * _localFieldCount counts what the subclass observes; for this layout that includes
   * bottomLayout's binding.
   */
  protected FragmentImageUploadOldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AdBottomLayoutBinding bottomLayout, ImageView coverImage,
      Button deleteButton, RecyclerView selectedImagesRecyclerView, TextView upload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.coverImage = coverImage;
    this.deleteButton = deleteButton;
    this.selectedImagesRecyclerView = selectedImagesRecyclerView;
    this.upload = upload;
  }

  @NonNull
  public static FragmentImageUploadOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageUploadOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only lends layout parameters and the result stays detached.
    return ViewDataBinding.<FragmentImageUploadOldBinding>inflateInternal(inflater, R.layout.fragment_image_upload_old, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImageUploadOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageUploadOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root view is inflated without a parent and is not attached.
    return ViewDataBinding.<FragmentImageUploadOldBinding>inflateInternal(inflater, R.layout.fragment_image_upload_old, null, false, component);
  }

  public static FragmentImageUploadOldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImageUploadOldBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding type; the cast assumes view is this layout's root.
    return (FragmentImageUploadOldBinding)bind(component, view, R.layout.fragment_image_upload_old);
  }
}
