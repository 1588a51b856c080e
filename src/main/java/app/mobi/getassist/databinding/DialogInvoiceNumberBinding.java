/*
 * Gives typed access to the views of the invoice-number dialog: a prefix text box, a number text
 * box, the main container and the included bottom layout. Instances come from inflating
 * R.layout.dialog_invoice_number or from binding a view already inflated from it, with each
 * overload ending in a ViewDataBinding helper that returns a concrete subclass to fill the final
 * fields.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

/**
 * Abstract: a concrete subclass supplies the four references through the protected constructor.
 */
public abstract class DialogInvoiceNumberBinding extends ViewDataBinding {
  @NonNull
  public final EditText NumberPercentEditText;

  /**
   * Typed as AdBottomLayoutBinding, so the bottom layout's views are reached through this nested
   * binding.
   */
  @NonNull
  public final AdBottomLayoutBinding bottomLayout;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final EditText prefixEditText;

  /**
   * The local field count sets the observable slots the base class tracks; the references follow
   * in field order.
   */
  protected DialogInvoiceNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText NumberPercentEditText, AdBottomLayoutBinding bottomLayout,
      LinearLayout mainContainer, EditText prefixEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.NumberPercentEditText = NumberPercentEditText;
    this.bottomLayout = bottomLayout;
    this.mainContainer = mainContainer;
    this.prefixEditText = prefixEditText;
  }

  @NonNull
  public static DialogInvoiceNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInvoiceNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<DialogInvoiceNumberBinding>inflateInternal(inflater, R.layout.dialog_invoice_number, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static DialogInvoiceNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and parent-dependent layout params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInvoiceNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<DialogInvoiceNumberBinding>inflateInternal(inflater, R.layout.dialog_invoice_number, null, false, _bindingComponent);
  }

  /**
   * The view must be the root of a tree inflated from the invoice-number layout.
   */
  public static DialogInvoiceNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInvoiceNumberBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The layout id selects the concrete subclass, which makes this cast hold.
    return (DialogInvoiceNumberBinding)bind(_bindingComponent, view, R.layout.dialog_invoice_number);
  }
}
