/*
 * Gives code typed access to item_media_slider's image view and progress bar. The inflate methods
 * create the tree and the bind methods wrap an existing one; each passes the layout id and a
 * component to ViewDataBinding and receives this type back. The subclass constructor fills both
 * final fields once.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

/**
 * Holds the views of item_media_slider that the code uses, each under its id.
 */
public abstract class ItemMediaSliderBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView thumbView;

  /**
   * Parameters follow the field names in alphabetical order, progressBar before thumbView.
   */
  protected ItemMediaSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, ImageView thumbView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.thumbView = thumbView;
  }

  /**
   * A parent with attachToRoot false supplies layout parameters without adding the view.
   */
  @NonNull
  public static ItemMediaSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload with an explicit component; the plain ones pass
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static ItemMediaSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMediaSliderBinding>inflateInternal(inflater, R.layout.item_media_slider, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMediaSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMediaSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent here, so the root's layout_ attributes are not applied until it is added to one.
    return ViewDataBinding.<ItemMediaSliderBinding>inflateInternal(inflater, R.layout.item_media_slider, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_media_slider; the cast below expects that layout.
   */
  public static ItemMediaSliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMediaSliderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMediaSliderBinding)bind(component, view, R.layout.item_media_slider);
  }
}
