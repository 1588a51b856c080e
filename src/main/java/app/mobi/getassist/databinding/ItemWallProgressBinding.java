/*
 * Exposes the five views of the item_wall_progress layout as final fields: an icon, a label, a
 * horizontal and a circular ProgressBar, and an ImageView. It also provides static factories that
 * inflate that layout or wrap an existing view. Every overload reaches ViewDataBinding with
 * R.layout.item_wall_progress, which lets the library return the matching concrete subclass. The
 * overloads that take no component supply DataBindingUtil's default one, so most callers pass only
 * an inflater or a view.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

import com.joanzapata.iconify.widget.IconTextView;

public abstract class ItemWallProgressBinding extends ViewDataBinding {
  /**
   * Typed as ImageView rather than TextView, so callers set an image on it, not text.
   */
  @NonNull
  public final ImageView actionButtonTextView;

  @NonNull
  public final TextView actionNameTextView;

  /**
   * This bar and horizontalProgressBar are separate views, so showing one does not hide the other.
   */
  @NonNull
  public final ProgressBar circularProgressBar;

  @NonNull
  public final IconTextView fileIconTextView;

  @NonNull
  public final ProgressBar horizontalProgressBar;

  /**
   * Arguments follow the field order. The subclass fills each one from its own slot in the mapped
   * bindings array.
   */
  protected ItemWallProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionButtonTextView, TextView actionNameTextView,
      ProgressBar circularProgressBar, IconTextView fileIconTextView,
      ProgressBar horizontalProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtonTextView = actionButtonTextView;
    this.actionNameTextView = actionNameTextView;
    this.circularProgressBar = circularProgressBar;
    this.fileIconTextView = fileIconTextView;
    this.horizontalProgressBar = horizontalProgressBar;
  }

  /**
   * With attachToRoot false, root only supplies layout params, the usual pattern for list item
   * views.
   */
  @NonNull
  public static ItemWallProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWallProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWallProgressBinding>inflateInternal(inflater, R.layout.item_wall_progress, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWallProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWallProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWallProgressBinding>inflateInternal(inflater, R.layout.item_wall_progress, null, false, component);
  }

  /**
   * Wraps a view that is already the root of an inflated item_wall_progress layout.
   */
  public static ItemWallProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWallProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding registered for this layout id.
    return (ItemWallProgressBinding)bind(component, view, R.layout.item_wall_progress);
  }
}
