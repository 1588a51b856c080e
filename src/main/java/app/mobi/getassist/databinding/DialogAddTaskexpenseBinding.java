/*
 * Gives typed access to the views of the add-task-or-expense dialog: name and description text
 * boxes, a collapsible details section, rate, unit, quantity and total fields with their titles, a
 * unit spinner, a progress bar and the included bottom layout. Instances come from inflating
 * R.layout.dialog_add_taskexpense or from binding a view already inflated from it. Each overload
 * ends in a ViewDataBinding helper that returns the concrete subclass, which fills these final
 * fields.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

/**
 * Abstract: the concrete subclass finds the eighteen views and hands them to the protected
 * constructor.
 */
public abstract class DialogAddTaskexpenseBinding extends ViewDataBinding {
  /**
   * A nested binding, so the included bottom layout's views are reached through it rather than
   * held here.
   */
  @NonNull
  public final AdBottomLayoutBinding bottomLayout;

  @NonNull
  public final EditText descriptionEditText;

  @NonNull
  public final LinearLayout detailsView;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView hideDetailsTextView;

  @NonNull
  public final LinearLayout mainContainer;

  /**
   * Distinct from mainContainer; in the concrete subclass it is the view that holds the include.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView qtyTitleTextView;

  @NonNull
  public final EditText quantityEditText;

  @NonNull
  public final EditText rateEditText;

  /**
   * rateTilteTextView and rateTitleTextView are separate fields bound to separate views.
   */
  @NonNull
  public final TextView rateTilteTextView;

  @NonNull
  public final TextView rateTitleTextView;

  @NonNull
  public final EditText taskNameEditText;

  @NonNull
  public final EditText totalEditText;

  @NonNull
  public final TextView totalTextView;

  @NonNull
  public final EditText unitEditText;

  @NonNull
  public final Spinner unitSpinner;

  /**
   * The local field count sets how many observable slots the base class tracks; the views then
   * follow in field order, one per parameter.
   */
  protected DialogAddTaskexpenseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdBottomLayoutBinding bottomLayout, EditText descriptionEditText, LinearLayout detailsView,
      TextView headerTitle, TextView hideDetailsTextView, LinearLayout mainContainer,
      LinearLayout parentView, ProgressBar progressBar, TextView qtyTitleTextView,
      EditText quantityEditText, EditText rateEditText, TextView rateTilteTextView,
      TextView rateTitleTextView, EditText taskNameEditText, EditText totalEditText,
      TextView totalTextView, EditText unitEditText, Spinner unitSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.descriptionEditText = descriptionEditText;
    this.detailsView = detailsView;
    this.headerTitle = headerTitle;
    this.hideDetailsTextView = hideDetailsTextView;
    this.mainContainer = mainContainer;
    this.parentView = parentView;
    this.progressBar = progressBar;
    this.qtyTitleTextView = qtyTitleTextView;
    this.quantityEditText = quantityEditText;
    this.rateEditText = rateEditText;
    this.rateTilteTextView = rateTilteTextView;
    this.rateTitleTextView = rateTitleTextView;
    this.taskNameEditText = taskNameEditText;
    this.totalEditText = totalEditText;
    this.totalTextView = totalTextView;
    this.unitEditText = unitEditText;
    this.unitSpinner = unitSpinner;
  }

  @NonNull
  public static DialogAddTaskexpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddTaskexpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // The inflated root is added to root only when attachToRoot is true; root may be null.
    return ViewDataBinding.<DialogAddTaskexpenseBinding>inflateInternal(inflater, R.layout.dialog_add_taskexpense, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static DialogAddTaskexpenseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root comes back detached, and parent-dependent layout params are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddTaskexpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<DialogAddTaskexpenseBinding>inflateInternal(inflater, R.layout.dialog_add_taskexpense, null, false, _bindingComponent);
  }

  /**
   * The view must be the root of a tree inflated from the add-task-or-expense layout.
   */
  public static DialogAddTaskexpenseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddTaskexpenseBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The layout id selects this class's concrete subclass, which makes the cast hold.
    return (DialogAddTaskexpenseBinding)bind(_bindingComponent, view, R.layout.dialog_add_taskexpense);
  }
}
