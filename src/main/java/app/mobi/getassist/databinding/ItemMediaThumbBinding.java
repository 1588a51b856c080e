/*
 * Gives code typed access to item_media_thumb's inner linear layout and image view. The inflate
 * methods build the tree and the bind methods wrap an existing view; both send the layout id and a
 * component to ViewDataBinding, which returns this type. The subclass constructor fills the two
 * final fields once.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

/**
 * Holds the views of item_media_thumb that the code uses, each under its id.
 */
public abstract class ItemMediaThumbBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final ImageView thumbView;

  /**
   * Parameters follow the field names in alphabetical order, parentLayout then thumbView.
   */
  protected ItemMediaThumbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout parentLayout, ImageView thumbView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parentLayout = parentLayout;
    this.thumbView = thumbView;
  }

  /**
   * Pass a parent with attachToRoot false to resolve the root's layout parameters without adding
   * it.
   */
  @NonNull
  public static ItemMediaThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated explicit-component form; the other inflate overloads use the default component.
   */
  @NonNull
  @Deprecated
  public static ItemMediaThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMediaThumbBinding>inflateInternal(inflater, R.layout.item_media_thumb, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMediaThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMediaThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent: the root gets no parent layout parameters until it is added.
    return ViewDataBinding.<ItemMediaThumbBinding>inflateInternal(inflater, R.layout.item_media_thumb, null, false, component);
  }

  /**
   * Wraps an already inflated item_media_thumb view; the cast below relies on that layout.
   */
  public static ItemMediaThumbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMediaThumbBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMediaThumbBinding)bind(component, view, R.layout.item_media_thumb);
  }
}
