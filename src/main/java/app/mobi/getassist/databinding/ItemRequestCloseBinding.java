/*
 * Base binding for the item_request_close row, exposing a card view and the reason text view.
 * Every inflate overload ends in inflateInternal with item_request_close, and those without a
 * component use DataBindingUtil's default. bind wraps a view already inflated from that layout,
 * and subclasses supply both views once through the constructor.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.mobi.getassist.R;

/**
 * Holds the views of item_request_close that the code uses, each under its id.
 */
public abstract class ItemRequestCloseBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView parentLayout;

  @NonNull
  public final TextView reasonTextView;

  /**
   * Both views are final, so they stay fixed for the binding's lifetime.
   */
  protected ItemRequestCloseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView parentLayout, TextView reasonTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parentLayout = parentLayout;
    this.reasonTextView = reasonTextView;
  }

  @NonNull
  public static ItemRequestCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRequestCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRequestCloseBinding>inflateInternal(inflater, R.layout.item_request_close, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRequestCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRequestCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree comes back detached.
    return ViewDataBinding.<ItemRequestCloseBinding>inflateInternal(inflater, R.layout.item_request_close, null, false, component);
  }

  public static ItemRequestCloseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRequestCloseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding the library builds, and the cast assumes it is this class.
    return (ItemRequestCloseBinding)bind(component, view, R.layout.item_request_close);
  }
}
