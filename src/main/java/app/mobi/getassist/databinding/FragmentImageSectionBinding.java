/*
 * Gives a fragment typed access to the image-section layout's views: a list of image details, an
 * empty-state view and two progress bars. The inflate overloads build the layout and bind it,
 * while bind wraps a view tree that already exists. Both paths hand the layout id to the base
 * class, which chooses the matching concrete binding. The four view fields are final and are
 * filled once, by a subclass, with views it has already located.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mobi.getassist.R;
import app.mobi.getassist.v2.util.EmptyView;

/**
 * Holds the views of fragment_image_section that the code uses, each under its id.
 */
public abstract class FragmentImageSectionBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView imageDetailsRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarBottom;

  /**
   * _localFieldCount tells the base class how many observable fields or includes to track; the
   * views arrive already cast.
   */
  protected FragmentImageSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyView, RecyclerView imageDetailsRecyclerView, ProgressBar progressBar,
      ProgressBar progressBarBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.imageDetailsRecyclerView = imageDetailsRecyclerView;
    this.progressBar = progressBar;
    this.progressBarBottom = progressBarBottom;
  }

  @NonNull
  public static FragmentImageSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentImageSectionBinding>inflateInternal(inflater, R.layout.fragment_image_section, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImageSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no container layout parameters and is left unattached.
    return ViewDataBinding.<FragmentImageSectionBinding>inflateInternal(inflater, R.layout.fragment_image_section, null, false, component);
  }

  public static FragmentImageSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImageSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class pick the binding type; the cast holds only when view is
    // this layout's root.
    return (FragmentImageSectionBinding)bind(component, view, R.layout.fragment_image_section);
  }
}
