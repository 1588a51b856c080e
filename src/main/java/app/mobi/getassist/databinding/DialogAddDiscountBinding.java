/*
 * Gives typed access to the views of the add-discount dialog, created either by inflating
 * R.layout.dialog_add_discount or by binding a view already inflated from it. Each inflate and
 * bind overload ends in a ViewDataBinding helper that takes the layout id and returns a concrete
 * subclass. That subclass fills the final fields through the protected constructor, and callers
 * only read them afterwards.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

import lib.kingja.switchbutton.SwitchMultiButton;

/**
 * Abstract: a concrete subclass locates the views and hands them to the protected constructor.
 */
public abstract class DialogAddDiscountBinding extends ViewDataBinding {
  /**
   * Held as a nested binding rather than a view, so the included bottom layout's own views are
   * reached through it.
   */
  @NonNull
  public final AdBottomLayoutBinding bottomLayout;

  @NonNull
  public final EditText descriptionEditText;

  @NonNull
  public final EditText discountAmount;

  @NonNull
  public final TextView discountAmountTitle;

  @NonNull
  public final TextView discountPercentTitle;

  @NonNull
  public final SwitchMultiButton discountTypeSwitch;

  @NonNull
  public final EditText discrountPercentEditText;

  @NonNull
  public final LinearLayout mainContainer;

  /**
   * The local field count tells the base class how many observable slots the subclass tracks; the
   * views then follow in field order.
   */
  protected DialogAddDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdBottomLayoutBinding bottomLayout, EditText descriptionEditText, EditText discountAmount,
      TextView discountAmountTitle, TextView discountPercentTitle,
      SwitchMultiButton discountTypeSwitch, EditText discrountPercentEditText,
      LinearLayout mainContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.descriptionEditText = descriptionEditText;
    this.discountAmount = discountAmount;
    this.discountAmountTitle = discountAmountTitle;
    this.discountPercentTitle = discountPercentTitle;
    this.discountTypeSwitch = discountTypeSwitch;
    this.discrountPercentEditText = discrountPercentEditText;
    this.mainContainer = mainContainer;
  }

  @NonNull
  public static DialogAddDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<DialogAddDiscountBinding>inflateInternal(inflater, R.layout.dialog_add_discount, root, attachToRoot, _bindingComponent);
  }

  /**
   * With no parent the inflated root stays detached, and attributes that depend on a parent's
   * layout params are not applied.
   */
  @NonNull
  public static DialogAddDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<DialogAddDiscountBinding>inflateInternal(inflater, R.layout.dialog_add_discount, null, false, _bindingComponent);
  }

  /**
   * The view must be the root of a tree inflated from the add-discount layout.
   */
  public static DialogAddDiscountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddDiscountBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast holds because the layout id selects the concrete subclass for this layout.
    return (DialogAddDiscountBinding)bind(_bindingComponent, view, R.layout.dialog_add_discount);
  }
}
