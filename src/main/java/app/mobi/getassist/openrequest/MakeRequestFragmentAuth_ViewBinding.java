/*
 * Connects MakeRequestFragmentAuth to its layout: the constructor looks up each view by id, stores
 * it in the fragment's fields, and routes clicks and the terms button's checked changes to the
 * matching fragment methods. It runs from ButterKnife.bind in onCreateView, after the layout is
 * inflated. unbind reverses this, clearing the fields and removing every listener, and it throws
 * if called a second time.
 */
package app.mobi.getassist.openrequest;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.mobi.getassist.R;
import app.mobi.getassist.customuicontrols.ZipCodeAutoComleteTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.vicmikhailau.maskededittext.MaskedEditText;

public class MakeRequestFragmentAuth_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as already cleared.
   */
  private MakeRequestFragmentAuth target;

  /**
   * A reference is kept for each view with a listener so that unbind can detach it.
   */
  private View view7f0a0587;

  private View view7f0a06f5;

  private View view7f0a0343;

  private View view7f0a05be;

  private View view7f0a0165;

  private View view7f0a0746;

  public MakeRequestFragmentAuth_ViewBinding(final MakeRequestFragmentAuth target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout, and the description string
    // names the field or method in that error.
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.postalCodeEditText, "field 'postalCodeEditText' and method 'onclickZipcode'");
    target.postalCodeEditText = Utils.castView(view, R.id.postalCodeEditText, "field 'postalCodeEditText'", ZipCodeAutoComleteTextView.class);
    view7f0a0587 = view;
    // Clicks go through DebouncingOnClickListener, which drops a click that follows another too
    // quickly, so the handler does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickZipcode();
      }
    });
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobileEditText, "field 'mobileEditText'", MaskedEditText.class);
    target.parentPanel = Utils.findRequiredView(source, R.id.parentPanel, "field 'parentPanel'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.facebooLoginButton = Utils.findRequiredViewAsType(source, R.id.facebooLoginButton, "field 'facebooLoginButton'", LoginButton.class);
    view = Utils.findRequiredView(source, R.id.submitRequestButton, "field 'submitRequestButton' and method 'submitRequestButton'");
    target.submitRequestButton = Utils.castView(view, R.id.submitRequestButton, "field 'submitRequestButton'", Button.class);
    view7f0a06f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitRequestButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebooLoginLayout, "field 'facebooLoginLayout' and method 'facebooLoginLayout'");
    target.facebooLoginLayout = Utils.castView(view, R.id.facebooLoginLayout, "field 'facebooLoginLayout'", RelativeLayout.class);
    view7f0a0343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebooLoginLayout();
      }
    });
    target.termLayout = Utils.findRequiredViewAsType(source, R.id.termLayout, "field 'termLayout'", LinearLayout.class);
    target.ortextView = Utils.findRequiredViewAsType(source, R.id.ortextView, "field 'ortextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textTrmCondtions, "field 'textTrmCondtions' and method 'textTrmCondtions'");
    target.textTrmCondtions = Utils.castView(view, R.id.textTrmCondtions, "field 'textTrmCondtions'", TextView.class);
    view7f0a0746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textTrmCondtions();
      }
    });
    // The terms button and cancel view have no fragment field. Only their listeners are wired.
    view = Utils.findRequiredView(source, R.id.rdBtnTerms_Conditions, "method 'onAcceptRadioButton'");
    view7f0a05be = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onAcceptRadioButton(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelRequest, "method 'onClickCancleRequest'");
    view7f0a0165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancleRequest();
      }
    });
  }

  @Override
  public void unbind() {
    MakeRequestFragmentAuth target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the fragment holding no views after unbinding.
    target.emailEditText = null;
    target.postalCodeEditText = null;
    target.mobileEditText = null;
    target.parentPanel = null;
    target.progressBar = null;
    target.facebooLoginButton = null;
    target.submitRequestButton = null;
    target.facebooLoginLayout = null;
    target.termLayout = null;
    target.ortextView = null;
    target.textTrmCondtions = null;

    // Removing the listeners stops clicks from reaching a fragment that is no longer bound.
    view7f0a0587.setOnClickListener(null);
    view7f0a0587 = null;
    view7f0a06f5.setOnClickListener(null);
    view7f0a06f5 = null;
    view7f0a0343.setOnClickListener(null);
    view7f0a0343 = null;
    view7f0a0746.setOnClickListener(null);
    view7f0a0746 = null;
    ((CompoundButton) view7f0a05be).setOnCheckedChangeListener(null);
    view7f0a05be = null;
    view7f0a0165.setOnClickListener(null);
    view7f0a0165 = null;
  }
}
