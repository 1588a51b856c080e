/*
 * Gives typed access to the three views of the fragment_notification layout and the static ways to
 * get one: inflate builds the view tree and its binding together, while bind attaches a binding to
 * a tree that already exists. Each overload without a component fills in DataBindingUtil's default
 * component and calls the one that takes it. Every path therefore ends in inflateInternal or the
 * static bind of ViewDataBinding, with this layout's id.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mobi.getassist.R;
import app.mobi.getassist.v2.util.EmptyView;

/**
 * Holds the views of fragment_notification that the code uses, each under its id.
 */
public abstract class FragmentNotificationBinding extends ViewDataBinding {
  @NonNull
  public final Button markAllReadButton;

  @NonNull
  public final RecyclerView notificationRecyclerView;

  @NonNull
  public final EmptyView viewEmpty;

  /**
   * Only the subclass calls this, passing views it found while mapping the tree. _localFieldCount
   * is how many observable slots the subclass tracks, which is zero for this layout.
   */
  protected FragmentNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button markAllReadButton, RecyclerView notificationRecyclerView, EmptyView viewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.markAllReadButton = markAllReadButton;
    this.notificationRecyclerView = notificationRecyclerView;
    this.viewEmpty = viewEmpty;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters for the inflated
    // root; with true, the new tree is also added to root.
    return ViewDataBinding.<FragmentNotificationBinding>inflateInternal(inflater, R.layout.fragment_notification, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationBinding>inflateInternal(inflater, R.layout.fragment_notification, null, false, component);
  }

  public static FragmentNotificationBinding bind(@NonNull View view) {
    // The default component is null unless one was set on DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNotificationBinding)bind(component, view, R.layout.fragment_notification);
  }
}
