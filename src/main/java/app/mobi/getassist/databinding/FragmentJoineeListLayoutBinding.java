/*
 * Typed access to the joinee-list layout's close image and its list of joinees. The inflate
 * overloads create the layout and bind wraps an existing one. All of them pass the layout id to
 * the base class, which returns the matching concrete binding. Both fields are final and set once
 * by the constructor that subclasses call.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mobi.getassist.R;

/**
 * Holds the views of fragment_joinee_list_layout that the code uses, each under its id.
 */
public abstract class FragmentJoineeListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dialogCloseImageView;

  @NonNull
  public final RecyclerView joineeRecyclerView;

  /**
   * The views arrive already found and cast; _localFieldCount is the number of observed fields or
   * includes.
   */
  protected FragmentJoineeListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView dialogCloseImageView, RecyclerView joineeRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogCloseImageView = dialogCloseImageView;
    this.joineeRecyclerView = joineeRecyclerView;
  }

  @NonNull
  public static FragmentJoineeListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoineeListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the layout to root; false uses root only for layout parameters.
    return ViewDataBinding.<FragmentJoineeListLayoutBinding>inflateInternal(inflater, R.layout.fragment_joinee_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJoineeListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoineeListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no container layout parameters.
    return ViewDataBinding.<FragmentJoineeListLayoutBinding>inflateInternal(inflater, R.layout.fragment_joinee_list_layout, null, false, component);
  }

  public static FragmentJoineeListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJoineeListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of this layout.
    return (FragmentJoineeListLayoutBinding)bind(component, view, R.layout.fragment_joinee_list_layout);
  }
}
