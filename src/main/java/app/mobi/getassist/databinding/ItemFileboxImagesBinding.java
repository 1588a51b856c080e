/*
 * Gives typed access to the four views with ids in item_filebox_images, plus static ways to get a
 * binding for that layout: a text view, two image views and a relative layout. The inflate
 * overloads build a new tree through ViewDataBinding.inflateInternal, and the bind overloads wrap
 * an existing one. ItemFileboxImagesBindingImpl passes each found view to the protected
 * constructor by slot.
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

/**
 * Holds the views of item_filebox_images that the code uses, each under its id.
 */
public abstract class ItemFileboxImagesBinding extends ViewDataBinding {
  /**
   * Filled from slot 4, the last id put into sViewsWithIds, although it is the first field.
   */
  @NonNull
  public final TextView gotoPostTextView;

  /**
   * An ImageView from slot 2; the binding itself never loads an image into it.
   */
  @NonNull
  public final ImageView imagesImageView;

  /**
   * A RelativeLayout with id itemFileBoxImageRoot in slot 1, so it is not the root view, which the
   * Impl keeps in slot 0 as mboundView0.
   */
  @NonNull
  public final RelativeLayout itemFileBoxImageRoot;

  /**
   * An ImageView from slot 3; the binding never changes its visibility.
   */
  @NonNull
  public final ImageView playIcon;

  /**
   * The view parameters follow the alphabetical order of the field names, so the Impl must match
   * each one to its slot by index.
   */
  protected ItemFileboxImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView gotoPostTextView, ImageView imagesImageView, RelativeLayout itemFileBoxImageRoot,
      ImageView playIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gotoPostTextView = gotoPostTextView;
    this.imagesImageView = imagesImageView;
    this.itemFileBoxImageRoot = itemFileBoxImageRoot;
    this.playIcon = playIcon;
  }

  /**
   * With attachToRoot false the parent only lends layout params; with true the new tree is also
   * added to it.
   */
  @NonNull
  public static ItemFileboxImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFileboxImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFileboxImagesBinding>inflateInternal(inflater, R.layout.item_filebox_images, root, attachToRoot, component);
  }

  /**
   * Uses no parent and no attaching, so the root takes no layout params from a parent.
   */
  @NonNull
  public static ItemFileboxImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFileboxImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFileboxImagesBinding>inflateInternal(inflater, R.layout.item_filebox_images, null, false, component);
  }

  /**
   * Wraps a tree already inflated from item_filebox_images.
   */
  public static ItemFileboxImagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFileboxImagesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the base lookup.
    return (ItemFileboxImagesBinding)bind(component, view, R.layout.item_filebox_images);
  }
}
