/*
 * Gives typed access to the twenty-nine views of the activity_invoice layout, and provides static
 * factories that inflate that layout or attach to an existing view. Every convenience overload
 * substitutes DataBindingUtil.getDefaultComponent() and delegates to the overload that takes the
 * component as an Object. That overload calls ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_invoice. The views are supplied once through the protected constructor and
 * held in final fields.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mobi.getassist.R;

import com.joanzapata.iconify.widget.IconTextView;

public abstract class ActivityInvoiceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addBillerTapLayout;

  @NonNull
  public final Button addDiscountButton;

  @NonNull
  public final Button addExpenseButton;

  @NonNull
  public final Button addTaskButton;

  @NonNull
  public final TextView addressLineOne;

  /**
   * Iconify IconTextView, a TextView subclass, like forwardArrayOne and forwardArrayTwo.
   */
  @NonNull
  public final IconTextView arrowIcon;

  @NonNull
  public final TextView billerName;

  /**
   * Each of the LinearLayout and RelativeLayout fields is the container view itself, not one of
   * its children.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout dateTapLayout;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final TextView emailOne;

  @NonNull
  public final TextView emailTwo;

  @NonNull
  public final LinearLayout firstTaxLayout;

  @NonNull
  public final IconTextView forwardArrayOne;

  @NonNull
  public final IconTextView forwardArrayTwo;

  /**
   * Only the RecyclerView is referenced here; any adapter or layout manager has to be set on it by
   * the caller.
   */
  @NonNull
  public final RecyclerView invoiceRecyclerView;

  @NonNull
  public final RelativeLayout invoiceTapLayout;

  @NonNull
  public final TextView invoiceTextView;

  @NonNull
  public final TextView invoiceTitle;

  /**
   * Unlike some other screens' bindings, this is a real ProgressBar.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout secondTaxLayout;

  @NonNull
  public final Button sendInvoiceButton;

  /**
   * The four tax text views come in title and value pairs; firstTaxLayout and secondTaxLayout hold
   * the containers.
   */
  @NonNull
  public final TextView taxOneTitleTextView;

  @NonNull
  public final TextView taxOneValueTextView;

  @NonNull
  public final TextView taxTwoTitleTextView;

  @NonNull
  public final TextView taxTwoValueTextView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView totalAmountTextView;

  /**
   * Parameters are in alphabetical order of field name, and a subclass must pass the views in
   * exactly this order. Because many neighbouring parameters share a type, such as the three
   * Buttons or the many TextViews, a swapped argument still compiles and binds the wrong view.
   */
  protected ActivityInvoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addBillerTapLayout, Button addDiscountButton, Button addExpenseButton,
      Button addTaskButton, TextView addressLineOne, IconTextView arrowIcon, TextView billerName,
      LinearLayout bottomLayout, RelativeLayout dateTapLayout, TextView dateTextView,
      TextView dateTitle, TextView emailOne, TextView emailTwo, LinearLayout firstTaxLayout,
      IconTextView forwardArrayOne, IconTextView forwardArrayTwo, RecyclerView invoiceRecyclerView,
      RelativeLayout invoiceTapLayout, TextView invoiceTextView, TextView invoiceTitle,
      ProgressBar progressBar, LinearLayout secondTaxLayout, Button sendInvoiceButton,
      TextView taxOneTitleTextView, TextView taxOneValueTextView, TextView taxTwoTitleTextView,
      TextView taxTwoValueTextView, LinearLayout topLayout, TextView totalAmountTextView) {
    // Passes _localFieldCount on unchanged; it sets how many observable fields ViewDataBinding
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.addBillerTapLayout = addBillerTapLayout;
    this.addDiscountButton = addDiscountButton;
    this.addExpenseButton = addExpenseButton;
    this.addTaskButton = addTaskButton;
    this.addressLineOne = addressLineOne;
    this.arrowIcon = arrowIcon;
    this.billerName = billerName;
    this.bottomLayout = bottomLayout;
    this.dateTapLayout = dateTapLayout;
    this.dateTextView = dateTextView;
    this.dateTitle = dateTitle;
    this.emailOne = emailOne;
    this.emailTwo = emailTwo;
    this.firstTaxLayout = firstTaxLayout;
    this.forwardArrayOne = forwardArrayOne;
    this.forwardArrayTwo = forwardArrayTwo;
    this.invoiceRecyclerView = invoiceRecyclerView;
    this.invoiceTapLayout = invoiceTapLayout;
    this.invoiceTextView = invoiceTextView;
    this.invoiceTitle = invoiceTitle;
    this.progressBar = progressBar;
    this.secondTaxLayout = secondTaxLayout;
    this.sendInvoiceButton = sendInvoiceButton;
    this.taxOneTitleTextView = taxOneTitleTextView;
    this.taxOneValueTextView = taxOneValueTextView;
    this.taxTwoTitleTextView = taxTwoTitleTextView;
    this.taxTwoValueTextView = taxTwoValueTextView;
    this.topLayout = topLayout;
    this.totalAmountTextView = totalAmountTextView;
  }

  @NonNull
  public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_invoice, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_invoice. Root supplies the layout params, and the new view is
    // added to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityInvoiceBinding>inflateInternal(inflater, R.layout.activity_invoice, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view comes back detached and its XML layout params are not
    // applied against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_invoice, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with root set to null and attachToRoot set to
    // false.
    return ViewDataBinding.<ActivityInvoiceBinding>inflateInternal(inflater, R.layout.activity_invoice, null, false, component);
  }

  public static ActivityInvoiceBinding bind(@NonNull View view) {
    // Defaults the component in the same way as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityInvoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the general type, so this cast depends on R.layout.activity_invoice
    // matching this class.
    return (ActivityInvoiceBinding)bind(component, view, R.layout.activity_invoice);
  }
}
