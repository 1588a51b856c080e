/*
 * Gives typed access to the views of activity_call_history: an EmptyView, a FrameLayout, a
 * ProgressBar, a RecyclerView and a toolbar typed only as View. The inflate overloads build the
 * tree from the layout id, and bind wraps an existing root. The component-free overloads supply
 * DataBindingUtil's default component before reaching the same ViewDataBinding helper.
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

public abstract class ActivityCallHistoryBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView callHistoryEmptyView;

  @NonNull
  public final FrameLayout callHistoryHorizontalProgress;

  @NonNull
  public final ProgressBar callingHistoryProgressBar;

  @NonNull
  public final RecyclerView callingHistoryRecyclerView;

  /**
   * Typed as plain View, so callers must cast it before calling any method that View does not
   * declare.
   */
  @NonNull
  public final View toolbar;

  /**
   * Receives views already resolved by the concrete binding. The fields are final, so pointing at
   * a different tree needs a new binding.
   */
  protected ActivityCallHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView callHistoryEmptyView, FrameLayout callHistoryHorizontalProgress,
      ProgressBar callingHistoryProgressBar, RecyclerView callingHistoryRecyclerView, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callHistoryEmptyView = callHistoryEmptyView;
    this.callHistoryHorizontalProgress = callHistoryHorizontalProgress;
    this.callingHistoryProgressBar = callingHistoryProgressBar;
    this.callingHistoryRecyclerView = callingHistoryRecyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent lends layout parameters to the new root and, when attachToRoot is true, also
    // receives the tree; the binding returned is for the new tree, not for the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCallHistoryBinding>inflateInternal(inflater, R.layout.activity_call_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds an unattached tree: no parent is used for the root's layout parameters, and the
    // caller decides where the root goes.
    return ViewDataBinding.<ActivityCallHistoryBinding>inflateInternal(inflater, R.layout.activity_call_history, null, false, component);
  }

  public static ActivityCallHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCallHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_call_history tree, since the layout id decides
    // which binding class is built for it.
    return (ActivityCallHistoryBinding)bind(component, view, R.layout.activity_call_history);
  }
}
