/*
 * Exposes the views of the dialog_add_biller layout as final fields, along with the binding of an
 * included bottom layout. Static factories either inflate the layout or wrap an existing root.
 * Each factory hands the layout id to ViewDataBinding, which creates the concrete subclass that
 * fills the fields, and the overloads without a component argument pass DataBindingUtil's default
 * component.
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
import app.mobi.getassist.customuicontrols.ZipCodeAutoComleteTextView;

public abstract class DialogAddBillerBinding extends ViewDataBinding {
  @NonNull
  public final EditText addressEditText;

  @NonNull
  public final EditText alternetEmailEditText;

  /**
   * A binding object for the included layout rather than a view. The subclass registers it so that
   * changes in it reach this binding.
   */
  @NonNull
  public final AdBottomLayoutBinding bottomLayout;

  @NonNull
  public final EditText cityEditText;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final ZipCodeAutoComleteTextView postalCodeEditText;

  @NonNull
  public final EditText primaryEmailEditText;

  @NonNull
  public final EditText stateEditText;

  /**
   * Six parameters share the EditText type, so their order is the only thing tying each one to the
   * right field. Misordering them still compiles.
   */
  protected DialogAddBillerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText addressEditText, EditText alternetEmailEditText, AdBottomLayoutBinding bottomLayout,
      EditText cityEditText, LinearLayout mainContainer, EditText nameEditText,
      ZipCodeAutoComleteTextView postalCodeEditText, EditText primaryEmailEditText,
      EditText stateEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressEditText = addressEditText;
    this.alternetEmailEditText = alternetEmailEditText;
    this.bottomLayout = bottomLayout;
    this.cityEditText = cityEditText;
    this.mainContainer = mainContainer;
    this.nameEditText = nameEditText;
    this.postalCodeEditText = postalCodeEditText;
    this.primaryEmailEditText = primaryEmailEditText;
    this.stateEditText = stateEditText;
  }

  /**
   * When attachToRoot is false, the parent only supplies layout parameters and the caller adds the
   * returned root.
   */
  @NonNull
  public static DialogAddBillerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddBillerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAddBillerBinding>inflateInternal(inflater, R.layout.dialog_add_biller, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller attaches the root.
   */
  @NonNull
  public static DialogAddBillerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddBillerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAddBillerBinding>inflateInternal(inflater, R.layout.dialog_add_biller, null, false, component);
  }

  /**
   * Wraps an already inflated dialog_add_biller root. The library returns the binding registered
   * for that layout id, and it is cast to this class.
   */
  @NonNull
  public static DialogAddBillerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddBillerBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogAddBillerBinding)bind(component, view, R.layout.dialog_add_biller);
  }
}
