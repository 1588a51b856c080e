/*
 * Holds typed references to five views of the fragment_forward_message layout. They are a
 * CardView, an EditText and an ImageButton whose names point to search, plus a RecyclerView and an
 * EmptyView. The static inflate and bind overloads route through ViewDataBinding with this layout
 * id, and the short forms first fill in DataBindingUtil's default component. The concrete subclass
 * assigns each final field once through the protected constructor.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mobi.getassist.R;
import app.mobi.getassist.v2.util.EmptyView;

public abstract class FragmentForwardMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton clearSearchButton;

  @NonNull
  public final RecyclerView dataListRecyclerView;

  @NonNull
  public final EmptyView emptyView;

  /**
   * Named searchBar while its view id is search_bar, as the subclass's id table shows.
   */
  @NonNull
  public final CardView searchBar;

  @NonNull
  public final EditText searchEditText;

  /**
   * The five views arrive in field-name order, each of a different type, so a swapped argument
   * would fail to compile.
   */
  protected FragmentForwardMessageBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageButton clearSearchButton,
      @NonNull RecyclerView dataListRecyclerView, @NonNull EmptyView emptyView,
      @NonNull CardView searchBar, @NonNull EditText searchEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearSearchButton = clearSearchButton;
    this.dataListRecyclerView = dataListRecyclerView;
    this.emptyView = emptyView;
    this.searchBar = searchBar;
    this.searchEditText = searchEditText;
  }

  @NonNull
  public static FragmentForwardMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentForwardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's XML layout params are not applied against any container.
    return ViewDataBinding.<FragmentForwardMessageBinding>inflateInternal(inflater, R.layout.fragment_forward_message, null, false, component);
  }

  @NonNull
  public static FragmentForwardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentForwardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentForwardMessageBinding>inflateInternal(inflater, R.layout.fragment_forward_message, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForwardMessageBinding bind(@NonNull View view) {
    // Expects the root view of an inflated fragment_forward_message layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentForwardMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding created for this layout id being this type.
    return (FragmentForwardMessageBinding)bind(component, view, R.layout.fragment_forward_message);
  }
}
