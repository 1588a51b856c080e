/*
 * Gives code typed access to seven views of item_project_log_layout: five text views, a check box
 * and a linear layout. The inflate methods create a new tree and the bind methods wrap one that
 * already exists; both pass R.layout.item_project_log_layout and a component to ViewDataBinding,
 * which returns this type. The constructor a subclass calls stores the views it found in the final
 * fields, which never change afterwards.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

/**
 * Holds the views of item_project_log_layout that the code uses, each under its id.
 */
public abstract class ItemProjectLogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView rateTextView;

  @NonNull
  public final TextView removeTextView;

  /**
   * Linear layout of item_project_log_layout kept by its id, separate from the text views held in
   * the other fields.
   */
  @NonNull
  public final LinearLayout textInfoLayout;

  @NonNull
  public final TextView titleTextView;

  /**
   * The check box is the only view here that is not a text view or layout.
   */
  @NonNull
  public final CheckBox todoCheckbox;

  /**
   * Views must arrive in this parameter order, which follows the field names alphabetically, so
   * textInfoLayout sits between removeTextView and titleTextView rather than in layout order.
   */
  protected ItemProjectLogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descriptionTextView, TextView priceTextView, TextView rateTextView,
      TextView removeTextView, LinearLayout textInfoLayout, TextView titleTextView,
      CheckBox todoCheckbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTextView = descriptionTextView;
    this.priceTextView = priceTextView;
    this.rateTextView = rateTextView;
    this.removeTextView = removeTextView;
    this.textInfoLayout = textInfoLayout;
    this.titleTextView = titleTextView;
    this.todoCheckbox = todoCheckbox;
  }

  /**
   * With a parent and attachToRoot false, the root's layout parameters come from that parent but
   * the view is not added; with true, it is also attached.
   */
  @NonNull
  public static ItemProjectLogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form taking an explicit component; the plain overloads call it with
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static ItemProjectLogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProjectLogLayoutBinding>inflateInternal(inflater, R.layout.item_project_log_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProjectLogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProjectLogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: LayoutInflater gives the root no parent layout parameters, so its
    // layout_ attributes take effect only once it is added.
    return ViewDataBinding.<ItemProjectLogLayoutBinding>inflateInternal(inflater, R.layout.item_project_log_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_project_log_layout without inflating again.
   */
  public static ItemProjectLogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProjectLogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding found for this layout; a view inflated from another layout
    // would not yield this type.
    return (ItemProjectLogLayoutBinding)bind(component, view, R.layout.item_project_log_layout);
  }
}
