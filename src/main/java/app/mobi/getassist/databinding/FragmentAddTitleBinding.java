/*
 * Gives typed access to two edit texts of R.layout.fragment_add_title and to the binding of its
 * included bottom layout. Instances come from inflating the layout or from binding an inflated
 * view. Each overload without a component forwards to the one that takes a component, passing
 * DataBindingUtil's default. The concrete subclass supplies the mapped views and the included
 * binding to the protected constructor.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

/**
 * Holds the views of fragment_add_title that the code uses, each under its id.
 * An include is held as the binding of its layout, not as a View.
 */
public abstract class FragmentAddTitleBinding extends ViewDataBinding {
  /**
   * Reach the included buttons through this binding; they are not fields here.
   */
  @NonNull
  public final AdBottomLayoutBinding bottomLayout;

  @NonNull
  public final EditText descriptionEditText;

  @NonNull
  public final EditText titleEditText;

  /**
   * Parameters come in field-name order: bottomLayout, descriptionEditText, titleEditText.
   */
  protected FragmentAddTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdBottomLayoutBinding bottomLayout, EditText descriptionEditText, EditText titleEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.descriptionEditText = descriptionEditText;
    this.titleEditText = titleEditText;
  }

  @NonNull
  public static FragmentAddTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation also inflates the include and builds its binding.
    return ViewDataBinding.<FragmentAddTitleBinding>inflateInternal(inflater, R.layout.fragment_add_title, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the tree comes back detached.
    return ViewDataBinding.<FragmentAddTitleBinding>inflateInternal(inflater, R.layout.fragment_add_title, null, false, component);
  }

  public static FragmentAddTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_add_title tree for the cast to hold.
    return (FragmentAddTitleBinding)bind(component, view, R.layout.fragment_add_title);
  }
}
