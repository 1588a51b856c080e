/*
 * Base binding for the project log title row, whose single field is the title text view. The
 * inflate overloads all reach inflateInternal with item_project_log_title_layout, and those
 * without a component supply DataBindingUtil's default. bind wraps a view already inflated from
 * that layout.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

/**
 * Holds the views of item_project_log_title_layout that the code uses, each under its id.
 */
public abstract class ItemProjectLogTitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * title is final, so the view passed here is the only one this binding ever exposes.
   */
  protected ItemProjectLogTitleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static ItemProjectLogTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProjectLogTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout params, and root
    // may be null.
    return ViewDataBinding.<ItemProjectLogTitleLayoutBinding>inflateInternal(inflater, R.layout.item_project_log_title_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProjectLogTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProjectLogTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the tree is returned detached.
    return ViewDataBinding.<ItemProjectLogTitleLayoutBinding>inflateInternal(inflater, R.layout.item_project_log_title_layout, null, false, component);
  }

  public static ItemProjectLogTitleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProjectLogTitleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from item_project_log_title_layout.
    return (ItemProjectLogTitleLayoutBinding)bind(component, view, R.layout.item_project_log_title_layout);
  }
}
