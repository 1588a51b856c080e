/*
 * Gives code typed access to five text views of the item_invoice_item layout. The inflate methods
 * build a new view tree and the bind methods wrap a view that already exists; both pass the layout
 * id and a component to ViewDataBinding, which returns an instance of this type. The subclass
 * constructor fills the final fields, so a binding keeps the same views for its whole life.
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

import app.mobi.getassist.R;

/**
 * Holds the views of item_invoice_item that the code uses, each under its id.
 */
public abstract class ItemInvoiceItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView rateTextView;

  @NonNull
  public final TextView removeTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Receives views the subclass has already found in the tree; the parameters follow the field
   * names in alphabetical order, not their order in the layout, and _localFieldCount tells the
   * base class how many observables to track.
   */
  protected ItemInvoiceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descriptionTextView, TextView priceTextView, TextView rateTextView,
      TextView removeTextView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTextView = descriptionTextView;
    this.priceTextView = priceTextView;
    this.rateTextView = rateTextView;
    this.removeTextView = removeTextView;
    this.titleTextView = titleTextView;
  }

  /**
   * Passing a parent with attachToRoot false lets the root's layout parameters be resolved against
   * that parent without adding the view to it.
   */
  @NonNull
  public static ItemInvoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overloads taking a component are marked deprecated; the others reach them with
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static ItemInvoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemInvoiceItemBinding>inflateInternal(inflater, R.layout.item_invoice_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInvoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInvoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater gives the root no parent layout parameters, so its layout_
    // attributes are not applied until it is added somewhere.
    return ViewDataBinding.<ItemInvoiceItemBinding>inflateInternal(inflater, R.layout.item_invoice_item, null, false, component);
  }

  /**
   * Wraps a view inflated from item_invoice_item without inflating again; the cast in the overload
   * below expects that layout.
   */
  public static ItemInvoiceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInvoiceItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemInvoiceItemBinding)bind(component, view, R.layout.item_invoice_item);
  }
}
