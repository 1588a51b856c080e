/*
 * Gives typed references to the id'd views of the activity_create_group layout, plus static
 * factories that either inflate that layout or attach to a view tree already inflated from it.
 * Each overload without a component argument fills in DataBindingUtil.getDefaultComponent() and
 * forwards to its deprecated twin, which passes R.layout.activity_create_group to ViewDataBinding.
 * ActivityCreateGroupBindingImpl supplies the views to the protected constructor, which stores
 * them in final fields, so callers can read them as soon as inflate or bind returns.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mobi.getassist.R;
import app.mobi.getassist.v2.util.EmptyView;

import com.google.android.material.button.MaterialButton;

public abstract class ActivityCreateGroupBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton addToGroupButton;

  @NonNull
  public final MaterialButton addToGroupNonRegisterButton;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final ImageButton clearSearchButton;

  @NonNull
  public final RecyclerView defaultRecyclerView;

  @NonNull
  public final TextView filterRecyclerDivider;

  @NonNull
  public final RecyclerView filteredRecyclerView;

  @NonNull
  public final TextView noResultMessage;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AutoCompleteTextView searchEditText;

  @NonNull
  public final LinearLayout searchbarLayout;

  /**
   * Declared only as View, so code that needs toolbar-specific methods has to cast it first.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final EmptyView viewEmpty;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable fields to track;
   * ActivityCreateGroupBindingImpl passes 0.
   */
  protected ActivityCreateGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton addToGroupButton, MaterialButton addToGroupNonRegisterButton,
      LinearLayout bottomLayout, MaterialButton cancelButton, ImageButton clearSearchButton,
      RecyclerView defaultRecyclerView, TextView filterRecyclerDivider,
      RecyclerView filteredRecyclerView, TextView noResultMessage, RelativeLayout parentLayout,
      ProgressBar progressBar, AutoCompleteTextView searchEditText, LinearLayout searchbarLayout,
      View toolbar, EmptyView viewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToGroupButton = addToGroupButton;
    this.addToGroupNonRegisterButton = addToGroupNonRegisterButton;
    this.bottomLayout = bottomLayout;
    this.cancelButton = cancelButton;
    this.clearSearchButton = clearSearchButton;
    this.defaultRecyclerView = defaultRecyclerView;
    this.filterRecyclerDivider = filterRecyclerDivider;
    this.filteredRecyclerView = filteredRecyclerView;
    this.noResultMessage = noResultMessage;
    this.parentLayout = parentLayout;
    this.progressBar = progressBar;
    this.searchEditText = searchEditText;
    this.searchbarLayout = searchbarLayout;
    this.toolbar = toolbar;
    this.viewEmpty = viewEmpty;
  }

  /**
   * When attachToRoot is true the new layout is added to root; when it is false, root only
   * supplies layout parameters and may be null.
   */
  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here is what selects activity_create_group, and the type argument gives
    // the result its static type.
    return ViewDataBinding.<ActivityCreateGroupBinding>inflateInternal(inflater, R.layout.activity_create_group, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached and without
    // parent-derived layout parameters, so the caller must place it in a window or container
    // itself.
    return ViewDataBinding.<ActivityCreateGroupBinding>inflateInternal(inflater, R.layout.activity_create_group, null, false, component);
  }

  public static ActivityCreateGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a tree inflated from activity_create_group for the cast to this
    // type to hold.
    return (ActivityCreateGroupBinding)bind(component, view, R.layout.activity_create_group);
  }
}
