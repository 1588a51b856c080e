/*
 * Gives typed, public access to the views of R.layout.activity_create_event and ways to create or
 * attach it. The inflate overloads all end in inflateInternal with that layout id, and the ones
 * without a component fill in DataBindingUtil's default one. The bind overloads wrap an already
 * inflated view. The protected constructor stores the 15 views that a subclass locates, and each
 * field is final once set.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;
import app.mobi.getassist.customuicontrols.CustomTextView;
import app.mobi.getassist.customuicontrols.DialogHeaderRelativeLayout;
import app.mobi.getassist.customuicontrols.TextViewPlus;

/**
 * Subclasses find the views; this class only holds them and offers the factory methods.
 */
public abstract class ActivityCreateEventBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus attachPdfFileText;

  @NonNull
  public final CustomTextView attachmentPinIcon;

  @NonNull
  public final TextView closeButtonImg;

  @NonNull
  public final CustomTextView closeButtonPdf;

  /**
   * Declared as a TextView, unlike the other edtEvent fields, which are EditText.
   */
  @NonNull
  public final TextView edtEventDateTime;

  @NonNull
  public final EditText edtEventDescription;

  @NonNull
  public final EditText edtEventLocation;

  @NonNull
  public final EditText edtEventName;

  @NonNull
  public final EditText edtEventWebLink;

  @NonNull
  public final DialogHeaderRelativeLayout headerDialogLayout;

  @NonNull
  public final LinearLayout linearPdfLayout;

  /**
   * Both rdBtn fields are CheckBox widgets, so each one toggles on its own rather than as part of
   * a radio group.
   */
  @NonNull
  public final CheckBox rdBtnAddRSVP;

  @NonNull
  public final CheckBox rdBtnAgreeRule;

  @NonNull
  public final TextView removeUnused;

  @NonNull
  public final ImageView selectImgButton;

  /**
   * Only assignments happen here; the argument order is set by the subclass's super call and must
   * match this parameter list.
   */
  protected ActivityCreateEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus attachPdfFileText, CustomTextView attachmentPinIcon, TextView closeButtonImg,
      CustomTextView closeButtonPdf, TextView edtEventDateTime, EditText edtEventDescription,
      EditText edtEventLocation, EditText edtEventName, EditText edtEventWebLink,
      DialogHeaderRelativeLayout headerDialogLayout, LinearLayout linearPdfLayout,
      CheckBox rdBtnAddRSVP, CheckBox rdBtnAgreeRule, TextView removeUnused,
      ImageView selectImgButton) {
    // Passes the root and the observable-field count to the base before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.attachPdfFileText = attachPdfFileText;
    this.attachmentPinIcon = attachmentPinIcon;
    this.closeButtonImg = closeButtonImg;
    this.closeButtonPdf = closeButtonPdf;
    this.edtEventDateTime = edtEventDateTime;
    this.edtEventDescription = edtEventDescription;
    this.edtEventLocation = edtEventLocation;
    this.edtEventName = edtEventName;
    this.edtEventWebLink = edtEventWebLink;
    this.headerDialogLayout = headerDialogLayout;
    this.linearPdfLayout = linearPdfLayout;
    this.rdBtnAddRSVP = rdBtnAddRSVP;
    this.rdBtnAgreeRule = rdBtnAgreeRule;
    this.removeUnused = removeUnused;
    this.selectImgButton = selectImgButton;
  }

  @NonNull
  public static ActivityCreateEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root or only takes root's
    // layout parameters.
    return ViewDataBinding.<ActivityCreateEventBinding>inflateInternal(inflater, R.layout.activity_create_event, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, for example as an activity's or dialog's content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's layout parameters come from the layout alone.
    return ViewDataBinding.<ActivityCreateEventBinding>inflateInternal(inflater, R.layout.activity_create_event, null, false, component);
  }

  public static ActivityCreateEventBinding bind(@NonNull View view) {
    // Substitutes the default component when wrapping an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateEventBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for R.layout.activity_create_event and casts it, so the view must come
    // from that layout.
    return (ActivityCreateEventBinding)bind(component, view, R.layout.activity_create_event);
  }
}
