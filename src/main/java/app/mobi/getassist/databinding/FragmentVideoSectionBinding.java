/*
 * Gives typed access to four views of the fragment_video_section layout: an EmptyView for the
 * empty state, a ProgressBar, a bottom FrameLayout used for progress, and the RecyclerView of
 * video details. A subclass constructor fills the final fields once from the views it found, and
 * they stay fixed to those views for the binding's life. The static inflate and bind methods
 * create the binding; each overload without a component hands DataBindingUtil's default component
 * to the deprecated one that takes it explicitly.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mobi.getassist.R;
import app.mobi.getassist.v2.util.EmptyView;

/**
 * Holds the views of fragment_video_section that the code uses, each under its id.
 */
public abstract class FragmentVideoSectionBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressBarBottom;

  @NonNull
  public final RecyclerView videoDetailsRecyclerView;

  /**
   * _localFieldCount is the number of observable local fields the base class tracks for this
   * binding; the view arguments must be the ones found in this layout, in this parameter order.
   */
  protected FragmentVideoSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyView, ProgressBar progressBar, FrameLayout progressBarBottom,
      RecyclerView videoDetailsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.progressBarBottom = progressBarBottom;
    this.videoDetailsRecyclerView = videoDetailsRecyclerView;
  }

  @NonNull
  public static FragmentVideoSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater.inflate, root supplies the layout parameters for the inflated view,
    // and with attachToRoot true the view is also added to root.
    return ViewDataBinding.<FragmentVideoSectionBinding>inflateInternal(inflater, R.layout.fragment_video_section, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the view comes back detached and without layout parameters from
    // any container.
    return ViewDataBinding.<FragmentVideoSectionBinding>inflateInternal(inflater, R.layout.fragment_video_section, null, false, component);
  }

  public static FragmentVideoSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned object is cast to this type, so the view passed in should be the root of
    // fragment_video_section, the layout id given to bind.
    return (FragmentVideoSectionBinding)bind(component, view, R.layout.fragment_video_section);
  }
}
