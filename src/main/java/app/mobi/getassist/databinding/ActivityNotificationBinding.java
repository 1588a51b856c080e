/*
 * Gives typed entry points to the activity_notification layout: inflate overloads build a new view
 * tree, and bind overloads wrap a view already inflated. Calls without a component fetch
 * DataBindingUtil's default and delegate to the variant that takes one. Every path ends in
 * inflateInternal or bind with R.layout.activity_notification. The layout exposes no id views, so
 * the type holds no view fields.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

/**
 * Holds the views of activity_notification that the code uses, each under its id.
 */
public abstract class ActivityNotificationBinding extends ViewDataBinding {
  /**
   * The constructor passes only the component, root and local field count upward; the inflate that
   * follows supplies the default component.
   */
  protected ActivityNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount) { super(_bindingComponent, _root,
      _localFieldCount); } @NonNull public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, R.layout.activity_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false build the new tree detached, so its root is not attached to any view
    // group.
    return ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, R.layout.activity_notification, null, false, component);
  }

  public static ActivityNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the cast narrows it to this layout's type.
    return (ActivityNotificationBinding)bind(component, view, R.layout.activity_notification);
  }
}
