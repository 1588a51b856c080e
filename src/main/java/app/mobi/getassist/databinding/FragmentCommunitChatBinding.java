/*
 * Holds typed references to eight views of the fragment_communit_chat layout. They are a CardView,
 * an EditText and an ImageButton whose names point to search, two RecyclerView and EmptyView pairs
 * named default and filter, and a FrameLayout stored as progressBar. The static inflate and bind
 * overloads route through ViewDataBinding with this layout id, and the short forms first fill in
 * DataBindingUtil's default component. The concrete subclass assigns each final field once through
 * the protected constructor.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mobi.getassist.R;
import app.mobi.getassist.v2.util.EmptyView;

public abstract class FragmentCommunitChatBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton clearSearchButton;

  @NonNull
  public final EmptyView defaultEmptyView;

  @NonNull
  public final RecyclerView defaultRecyclerView;

  @NonNull
  public final EmptyView filterEmptyView;

  @NonNull
  public final RecyclerView filterRecyclerView;

  /**
   * Typed as FrameLayout, not ProgressBar as in fragment_all_section's binding, so ProgressBar
   * methods cannot be called on it.
   */
  @NonNull
  public final FrameLayout progressBar;

  /**
   * The field is camel case, while its view id is search_bar, as the subclass's id table shows.
   */
  @NonNull
  public final CardView searchBar;

  @NonNull
  public final EditText searchEditText;

  /**
   * Arguments follow field-name order. The two EmptyView and two RecyclerView parameters share
   * types, so swapping default and filter would compile yet bind the wrong views.
   */
  protected FragmentCommunitChatBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageButton clearSearchButton,
      @NonNull EmptyView defaultEmptyView, @NonNull RecyclerView defaultRecyclerView,
      @NonNull EmptyView filterEmptyView, @NonNull RecyclerView filterRecyclerView,
      @NonNull FrameLayout progressBar, @NonNull CardView searchBar,
      @NonNull EditText searchEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearSearchButton = clearSearchButton;
    this.defaultEmptyView = defaultEmptyView;
    this.defaultRecyclerView = defaultRecyclerView;
    this.filterEmptyView = filterEmptyView;
    this.filterRecyclerView = filterRecyclerView;
    this.progressBar = progressBar;
    this.searchBar = searchBar;
    this.searchEditText = searchEditText;
  }

  @NonNull
  public static FragmentCommunitChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the default component is supplied before delegating.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentCommunitChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false are fixed here, so the root's XML layout params are not
    // applied against any container.
    return ViewDataBinding.<FragmentCommunitChatBinding>inflateInternal(inflater, R.layout.fragment_communit_chat, null, false, component);
  }

  @NonNull
  public static FragmentCommunitChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent; with attachToRoot true, the root view is added to it during
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentCommunitChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommunitChatBinding>inflateInternal(inflater, R.layout.fragment_communit_chat, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommunitChatBinding bind(@NonNull View view) {
    // The view must be the root view inflated from fragment_communit_chat.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentCommunitChatBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding registered for this layout id being of this type.
    return (FragmentCommunitChatBinding)bind(component, view, R.layout.fragment_communit_chat);
  }
}
