/*
 * Gives typed access to the custom search bar layout: its cancel button, text field and container
 * are final fields that a subclass fills once. Static inflate overloads create
 * R.layout.view_custom_searchbar through inflateInternal, with the non-deprecated ones passing
 * DataBindingUtil's default component. bind wraps a view already inflated from that layout.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

public abstract class ViewCustomSearchbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton customCancelIcon;

  @NonNull
  public final EditText customSearchEditText;

  @NonNull
  public final LinearLayout searchbarLayout;

  /**
   * The order is cancel button, edit text, container. The three types are not assignable to one
   * another, so a misordered call fails to compile rather than putting the wrong view in a field.
   */
  protected ViewCustomSearchbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton customCancelIcon, EditText customSearchEditText, LinearLayout searchbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customCancelIcon = customCancelIcon;
    this.customSearchEditText = customSearchEditText;
    this.searchbarLayout = searchbarLayout;
  }

  @NonNull
  public static ViewCustomSearchbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the search bar is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCustomSearchbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCustomSearchbarBinding>inflateInternal(inflater, R.layout.view_custom_searchbar, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCustomSearchbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCustomSearchbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the returned root detached, so the caller adds it to a view
    // group.
    return ViewDataBinding.<ViewCustomSearchbarBinding>inflateInternal(inflater, R.layout.view_custom_searchbar, null, false, component);
  }

  public static ViewCustomSearchbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCustomSearchbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view was inflated from a layout other than view_custom_searchbar.
    return (ViewCustomSearchbarBinding)bind(component, view, R.layout.view_custom_searchbar);
  }
}
