/*
 * Looks up each of MakeRequestFragment's widgets in a root view, stores them in the fragment's
 * fields, and attaches click and checked-change listeners that forward to the fragment's handler
 * methods. The constructor does all binding in one pass over an inflated layout. unbind undoes it
 * by nulling the fragment's fields and detaching every listener. The six View fields keep the
 * listener-bearing views reachable so unbind can still detach listeners after the fragment's own
 * fields are cleared. Because the fragment's fields are assigned from here, they must stay
 * non-private within this package.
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

public class MakeRequestFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; null afterwards is how a repeated unbind is detected.
     */
    private MakeRequestFragment target;

    /**
     * This and the next five fields exist only so unbind can remove the listeners set on these
     * views, including two views that have no field on the fragment.
     */
    private View view7f0a06f5;

    private View view7f0a0343;

    private View view7f0a0746;

    private View view7f0a0514;

    private View view7f0a05be;

    private View view7f0a0165;

    /**
     * Every lookup is required, so a layout missing any of these ids fails here rather than
     * leaving a null field; the quoted text names the field or method for that failure message.
     */
    public MakeRequestFragment_ViewBinding(final MakeRequestFragment target, View source) {
        this.target = target;

        View view;
        target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
        target.postalCodeEditText = Utils.findRequiredViewAsType(source, R.id.postalCodeEditText, "field 'postalCodeEditText'", ZipCodeAutoComleteTextView.class);
        target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobileEditText, "field 'mobileEditText'", MaskedEditText.class);
        target.parentPanel = Utils.findRequiredView(source, R.id.parentPanel, "field 'parentPanel'");
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.progressMessage = Utils.findRequiredViewAsType(source, R.id.progressMessage, "field 'progressMessage'", TextView.class);
        target.facebooLoginButton = Utils.findRequiredViewAsType(source, R.id.facebooLoginButton, "field 'facebooLoginButton'", LoginButton.class);
        // The view is found once and then cast, so the same instance becomes both the fragment's
        // field and the listener's owner.
        view = Utils.findRequiredView(source, R.id.submitRequestButton, "field 'submitRequestButton' and method 'submitRequestButton'");
        target.submitRequestButton = Utils.castView(view, R.id.submitRequestButton, "field 'submitRequestButton'", Button.class);
        view7f0a06f5 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap calls
        // submitRequestButton once.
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
        // termLayout and ortextView only get fields; no listener is attached to them.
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
        view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'onClickNextButton'");
        target.nextButton = Utils.castView(view, R.id.nextButton, "field 'nextButton'", Button.class);
        view7f0a0514 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNextButton();
            }
        });
        // This radio button has no field on the fragment, only a handler; the cast is needed
        // because only CompoundButton offers a checked-change listener.
        view = Utils.findRequiredView(source, R.id.rdBtnTerms_Conditions, "method 'onAcceptRadioButton'");
        view7f0a05be = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton p0, boolean p1) {
                // p1 is the new checked state, passed through unchanged along with the button.
                target.onAcceptRadioButton(p0, p1);
            }
        });
        // cancelRequest likewise gets only a click handler and no field.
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
        // A local copy is taken before the member is nulled so the fragment's fields can still be
        // cleared below.
        MakeRequestFragment target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emailEditText = null;
        target.postalCodeEditText = null;
        target.mobileEditText = null;
        target.parentPanel = null;
        target.progressBar = null;
        target.progressMessage = null;
        target.facebooLoginButton = null;
        target.submitRequestButton = null;
        target.facebooLoginLayout = null;
        target.termLayout = null;
        target.ortextView = null;
        target.textTrmCondtions = null;
        target.nextButton = null;

        // Removing each listener stops the views from keeping the fragment reachable through the
        // anonymous listener classes.
        view7f0a06f5.setOnClickListener(null);
        view7f0a06f5 = null;
        view7f0a0343.setOnClickListener(null);
        view7f0a0343 = null;
        view7f0a0746.setOnClickListener(null);
        view7f0a0746 = null;
        view7f0a0514.setOnClickListener(null);
        view7f0a0514 = null;
        ((CompoundButton) view7f0a05be).setOnCheckedChangeListener(null);
        view7f0a05be = null;
        view7f0a0165.setOnClickListener(null);
        view7f0a0165 = null;
    }
}
