/*
 * Base binding for the project log request row, exposing its description and title text views, a
 * details container and two buttons as final fields. Each inflate overload ends in inflateInternal
 * with item_project_log_request_layout, either attaching to a parent or building a detached tree.
 * The overloads without a component pass DataBindingUtil's default component. bind wraps a view
 * already inflated from that layout, and subclasses fill the fields once in the constructor.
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
 * Holds the views of item_project_log_request_layout that the code uses, each under its id.
 */
public abstract class ItemProjectLogRequestLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final Button sendInvoiceButton;

  @NonNull
  public final LinearLayout showDetailsLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Button viewInvoiceButton;

  /**
   * Stores the views the subclass found in the tree; _localFieldCount tells the base class how
   * many observable fields the subclass watches.
   */
  protected ItemProjectLogRequestLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView descriptionTextView, Button sendInvoiceButton,
      LinearLayout showDetailsLayout, TextView titleTextView, Button viewInvoiceButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTextView = descriptionTextView;
    this.sendInvoiceButton = sendInvoiceButton;
    this.showDetailsLayout = showDetailsLayout;
    this.titleTextView = titleTextView;
    this.viewInvoiceButton = viewInvoiceButton;
  }

  @NonNull
  public static ItemProjectLogRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProjectLogRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProjectLogRequestLayoutBinding>inflateInternal(inflater, R.layout.item_project_log_request_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProjectLogRequestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProjectLogRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the returned tree stands alone and gets no parent-supplied
    // layout params.
    return ViewDataBinding.<ItemProjectLogRequestLayoutBinding>inflateInternal(inflater, R.layout.item_project_log_request_layout, null, false, component);
  }

  public static ItemProjectLogRequestLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProjectLogRequestLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the cast assumes
    // that binding is this type.
    return (ItemProjectLogRequestLayoutBinding)bind(component, view, R.layout.item_project_log_request_layout);
  }
}
