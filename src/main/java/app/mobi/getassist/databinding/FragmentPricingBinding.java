/*
 * Exposes the fragment_pricing views as typed public fields: ten plain views, plus the
 * ad_bottom_layout include held as its own binding. The three-argument inflate, the one-argument
 * inflate and the one-argument bind look up DataBindingUtil's default component and forward to
 * their deprecated counterparts. Those call ViewDataBinding's inflateInternal or bind with this
 * layout id. The fields are final and set once in the constructor, so a caller may keep them for
 * the binding's life.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vicmikhailau.maskededittext.MaskedEditText;

import lib.kingja.switchbutton.SwitchMultiButton;

import app.mobi.getassist.R;
import app.mobi.getassist.customuicontrols.ZipCodeAutoComleteTextView;

/**
 * Holds the views of fragment_pricing that the code uses, each under its id.
 * An include is held as the binding of its layout, not as a View.
 */
public abstract class FragmentPricingBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox averageCheckBox;

  /**
   * Typed as a binding, not a View, so callers reach the include's own views through its fields;
   * its root view sits inside this tree.
   */
  @NonNull
  public final AdBottomLayoutBinding bottomLayout;

  @NonNull
  public final SwitchMultiButton conditionToggle;

  @NonNull
  public final SwitchMultiButton currencyToggle;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final CheckBox goodCheckBox;

  @NonNull
  public final MaskedEditText phoneEditText;

  @NonNull
  public final EditText priceEditText;

  @NonNull
  public final CheckBox privacyCheckBox;

  @NonNull
  public final SwitchMultiButton productType;

  @NonNull
  public final ZipCodeAutoComleteTextView zipCodeEditText;

  /**
   * Parameters come in alphabetical order of the ids, not layout order; the subclass picks each
   * one's slot from its mapping array.
   */
  protected FragmentPricingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox averageCheckBox, AdBottomLayoutBinding bottomLayout,
      SwitchMultiButton conditionToggle, SwitchMultiButton currencyToggle, EditText emailEditText,
      CheckBox goodCheckBox, MaskedEditText phoneEditText, EditText priceEditText,
      CheckBox privacyCheckBox, SwitchMultiButton productType,
      ZipCodeAutoComleteTextView zipCodeEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.averageCheckBox = averageCheckBox;
    this.bottomLayout = bottomLayout;
    this.conditionToggle = conditionToggle;
    this.currencyToggle = currencyToggle;
    this.emailEditText = emailEditText;
    this.goodCheckBox = goodCheckBox;
    this.phoneEditText = phoneEditText;
    this.priceEditText = priceEditText;
    this.privacyCheckBox = privacyCheckBox;
    this.productType = productType;
    this.zipCodeEditText = zipCodeEditText;
  }

  @NonNull
  public static FragmentPricingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPricingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPricingBinding>inflateInternal(inflater, R.layout.fragment_pricing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPricingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPricingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the layout_ attributes on the layout's root element
    // are not turned into layout parameters, and the caller must attach the view itself.
    return ViewDataBinding.<FragmentPricingBinding>inflateInternal(inflater, R.layout.fragment_pricing, null, false, component);
  }

  public static FragmentPricingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPricingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the static bind which binding to build for view, which must be the root
    // of an inflated fragment_pricing.
    return (FragmentPricingBinding)bind(component, view, R.layout.fragment_pricing);
  }
}
