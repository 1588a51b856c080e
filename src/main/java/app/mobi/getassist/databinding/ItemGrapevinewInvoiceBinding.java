/*
 * Gives typed access to twelve views of item_grapevinew_invoice, nine TextViews and three
 * ImageViews, plus the ways to inflate or bind it. The overloads lacking a component argument
 * insert DataBindingUtil.getDefaultComponent() and call the deprecated overloads. Those hand
 * R.layout.item_grapevinew_invoice to inflateInternal or to the base bind. A concrete subclass
 * looks the views up and passes them to the protected constructor, whose twelve assignments are
 * the only state this class adds.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

/**
 * Holds the views of item_grapevinew_invoice that the code uses, each under its id.
 */
public abstract class ItemGrapevinewInvoiceBinding extends ViewDataBinding {
  @NonNull
  public final TextView downloadInvoiceTextView;

  @NonNull
  public final TextView invoiceAmountTextView;

  @NonNull
  public final TextView invoiceNumberTextView;

  @NonNull
  public final TextView invoiceSenderReceiverTitle;

  @NonNull
  public final TextView invoiceSenderReceiverValue;

  @NonNull
  public final TextView postDate;

  @NonNull
  public final ImageView postImageView;

  @NonNull
  public final TextView postNameSuffix;

  @NonNull
  public final TextView postTitle;

  @NonNull
  public final TextView postUserName;

  @NonNull
  public final ImageView userImageBusiness;

  @NonNull
  public final ImageView userImageSocial;

  /**
   * The twelve views come in alphabetical order of field name. A subclass that swapped two views
   * of the same type would still compile but would fill the wrong fields.
   */
  protected ItemGrapevinewInvoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView downloadInvoiceTextView, TextView invoiceAmountTextView,
      TextView invoiceNumberTextView, TextView invoiceSenderReceiverTitle,
      TextView invoiceSenderReceiverValue, TextView postDate, ImageView postImageView,
      TextView postNameSuffix, TextView postTitle, TextView postUserName,
      ImageView userImageBusiness, ImageView userImageSocial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadInvoiceTextView = downloadInvoiceTextView;
    this.invoiceAmountTextView = invoiceAmountTextView;
    this.invoiceNumberTextView = invoiceNumberTextView;
    this.invoiceSenderReceiverTitle = invoiceSenderReceiverTitle;
    this.invoiceSenderReceiverValue = invoiceSenderReceiverValue;
    this.postDate = postDate;
    this.postImageView = postImageView;
    this.postNameSuffix = postNameSuffix;
    this.postTitle = postTitle;
    this.postUserName = postUserName;
    this.userImageBusiness = userImageBusiness;
    this.userImageSocial = userImageSocial;
  }

  @NonNull
  public static ItemGrapevinewInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGrapevinewInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new root is added to root or root just supplies layout
    // params.
    return ViewDataBinding.<ItemGrapevinewInvoiceBinding>inflateInternal(inflater, R.layout.item_grapevinew_invoice, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGrapevinewInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults both the parent and the component: a null parent, attachToRoot false and the
    // default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGrapevinewInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, root-level layout_* attributes are not applied until the view is added to
    // one.
    return ViewDataBinding.<ItemGrapevinewInvoiceBinding>inflateInternal(inflater, R.layout.item_grapevinew_invoice, null, false, component);
  }

  public static ItemGrapevinewInvoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGrapevinewInvoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated item_grapevinew_invoice layout. The base result
    // is cast to this type.
    return (ItemGrapevinewInvoiceBinding)bind(component, view, R.layout.item_grapevinew_invoice);
  }
}
