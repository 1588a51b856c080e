/*
 * Gives typed access to the back and next buttons of ad_bottom_layout. The constructor stores the
 * two views it is handed. The inflate and bind overloads reach inflateInternal or bind with
 * R.layout.ad_bottom_layout, filling in DataBindingUtil's default component when none is given.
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

import app.mobi.getassist.R;

/**
 * Holds the views of ad_bottom_layout that the code uses, each under its id.
 */
public abstract class AdBottomLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button backButton;

  @NonNull
  public final Button nextButton;

  /**
   * Both parameters are Button, so a caller that swaps them still compiles but binds each field to
   * the other view.
   */
  protected AdBottomLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backButton, Button nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.nextButton = nextButton;
  }

  @NonNull
  public static AdBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdBottomLayoutBinding>inflateInternal(inflater, R.layout.ad_bottom_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AdBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false keep the new tree detached.
    return ViewDataBinding.<AdBottomLayoutBinding>inflateInternal(inflater, R.layout.ad_bottom_layout, null, false, component);
  }

  public static AdBottomLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdBottomLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding from bind to this type.
    return (AdBottomLayoutBinding)bind(component, view, R.layout.ad_bottom_layout);
  }
}
