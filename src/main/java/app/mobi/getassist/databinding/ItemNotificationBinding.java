/*
 * Gives code typed access to item_notification's title and subtitle text views, a button and two
 * linear layouts. The inflate methods create the tree and the bind methods wrap an existing one,
 * each passing R.layout.item_notification and a component to ViewDataBinding, which returns this
 * type. The subclass constructor sets the five final fields once.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

/**
 * Holds the views of item_notification that the code uses, each under its id.
 */
public abstract class ItemNotificationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button typeButton;

  @NonNull
  public final LinearLayout typeButtonLayout;

  /**
   * Parameters follow the field names in alphabetical order, so subTitle comes before title and
   * typeButton before typeButtonLayout.
   */
  protected ItemNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout parentLayout, TextView subTitle, TextView title, Button typeButton,
      LinearLayout typeButtonLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parentLayout = parentLayout;
    this.subTitle = subTitle;
    this.title = title;
    this.typeButton = typeButton;
    this.typeButtonLayout = typeButtonLayout;
  }

  /**
   * With a parent and attachToRoot false, the root's layout parameters come from the parent but it
   * is not attached.
   */
  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form taking a component; the plain overloads use
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNotificationBinding>inflateInternal(inflater, R.layout.item_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root's layout_ attributes take effect only once it is added to a parent.
    return ViewDataBinding.<ItemNotificationBinding>inflateInternal(inflater, R.layout.item_notification, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_notification; the cast below expects that layout.
   */
  public static ItemNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNotificationBinding)bind(component, view, R.layout.item_notification);
  }
}
