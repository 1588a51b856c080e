/*
 * Gives typed access to thirteen views of R.layout.fragment_add_friends_to_vcall: header and
 * search bars, two recycler views with a divider, an empty-state view, a start button and a
 * progress bar. Instances come from inflating the layout or from binding an inflated view. Each
 * overload without a component forwards to the one that takes a component, passing
 * DataBindingUtil's default. The concrete subclass maps the views and hands them to the protected
 * constructor, which stores each in a final field.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mobi.getassist.R;
import app.mobi.getassist.v2.util.EmptyView;

/**
 * Holds the views of fragment_add_friends_to_vcall that the code uses, each under its id.
 */
public abstract class FragmentAddFriendsToVcallBinding extends ViewDataBinding {
  @NonNull
  public final Button clearSearchButton;

  /**
   * This list and filteredRecyclerView are separate fields, so each can have its own adapter.
   */
  @NonNull
  public final RecyclerView defaultRecyclerView;

  @NonNull
  public final ImageView dialogCloseImageView;

  @NonNull
  public final EditText dialogHeaderTextView;

  @NonNull
  public final ImageView dialogSearchImageView;

  /**
   * Typed only as View, so whatever view sits at this id satisfies the cast.
   */
  @NonNull
  public final View filterRecyclerDivider;

  @NonNull
  public final RecyclerView filteredRecyclerView;

  @NonNull
  public final LinearLayout headerTitleLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final LinearLayout searchbarLayout;

  @NonNull
  public final Button startButton;

  /**
   * Held as the app's EmptyView, so the view at this id must be that class or a subclass of it.
   */
  @NonNull
  public final EmptyView viewEmpty;

  /**
   * Parameters are ordered by field name, uppercase before lowercase: filterRecyclerDivider
   * precedes filteredRecyclerView, and searchEditText precedes searchbarLayout. A subclass must
   * pass its views in this order.
   */
  protected FragmentAddFriendsToVcallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button clearSearchButton, RecyclerView defaultRecyclerView,
      ImageView dialogCloseImageView, EditText dialogHeaderTextView,
      ImageView dialogSearchImageView, View filterRecyclerDivider,
      RecyclerView filteredRecyclerView, LinearLayout headerTitleLayout, ProgressBar progressBar,
      EditText searchEditText, LinearLayout searchbarLayout, Button startButton,
      EmptyView viewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearSearchButton = clearSearchButton;
    this.defaultRecyclerView = defaultRecyclerView;
    this.dialogCloseImageView = dialogCloseImageView;
    this.dialogHeaderTextView = dialogHeaderTextView;
    this.dialogSearchImageView = dialogSearchImageView;
    this.filterRecyclerDivider = filterRecyclerDivider;
    this.filteredRecyclerView = filteredRecyclerView;
    this.headerTitleLayout = headerTitleLayout;
    this.progressBar = progressBar;
    this.searchEditText = searchEditText;
    this.searchbarLayout = searchbarLayout;
    this.startButton = startButton;
    this.viewEmpty = viewEmpty;
  }

  @NonNull
  public static FragmentAddFriendsToVcallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the tree
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddFriendsToVcallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddFriendsToVcallBinding>inflateInternal(inflater, R.layout.fragment_add_friends_to_vcall, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddFriendsToVcallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddFriendsToVcallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the tree comes back detached.
    return ViewDataBinding.<FragmentAddFriendsToVcallBinding>inflateInternal(inflater, R.layout.fragment_add_friends_to_vcall, null, false, component);
  }

  public static FragmentAddFriendsToVcallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddFriendsToVcallBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_add_friends_to_vcall tree for the cast to hold.
    return (FragmentAddFriendsToVcallBinding)bind(component, view, R.layout.fragment_add_friends_to_vcall);
  }
}
