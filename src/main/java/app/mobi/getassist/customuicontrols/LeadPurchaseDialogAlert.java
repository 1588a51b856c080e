/*
 * Shows a slide-up confirmation dialog for buying the lead behind a wall item, and sends the
 * purchase request once the user has ticked the rules checkbox and tapped Yes. onCreate runs init,
 * then setValues, then setListeners; the order matters because the last two use the views that
 * init looks up. The caller builds the dialog with the item and a listener, then opens it with
 * showMeDialog. When a purchase reply arrives, the item's purchased flag is set if the reply
 * reports success, and the listener receives the item together with the reply.
 */
package app.mobi.getassist.customuicontrols;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import app.mobi.getassist.R;
import app.mobi.getassist.TermsAndConditionsActivity;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.commons.SlideDialogBase;
import app.mobi.getassist.ws.data.WallContentData;
import app.mobi.getassist.ws.response.WSNoDataGenericResponse;
import app.mobi.getassist.ws.servicecaller.WsListener;

/**
 * The wall item held here is the caller's own object reference, so the purchased flag set after a
 * successful reply is visible to the caller as well.
 */
public class LeadPurchaseDialogAlert extends SlideDialogBase {

    private final Context context;
    private TextView closeBtn, leadPurchaseMsgText, leadPurchaseRuleText, errorText_PurchaseRule;
    private CheckBox checkboxAgreeToRules;
    private Button btnYes_PurchaseLead, btnNo_PurchaseLead;
    private final WallContentData wallContentData;
    private final OnLeadPurchaseCallbackListener callbackListener;

    public LeadPurchaseDialogAlert(Context context, WallContentData wallContentData,
                                   OnLeadPurchaseCallbackListener callbackListener) {
        super(context);
        this.wallContentData = wallContentData;
        this.callbackListener = callbackListener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView, or Android throws; the
        // layout supplies its own close control instead of a title bar.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lead_purchase_dialog_alert);
        init();
        setValues();
        setListeners();
    }

    /**
     * By this point the window exists, so the dialog is stretched to the full screen width and its
     * height follows its content.
     */
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set the width & height of the dialog box
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setLayout(params.width, params.height);
    }

    /**
     * The animation style is written into the window attributes before show(), so the dialog
     * slides in and out with that style.
     */
    public void showMeDialog() {
        // Set the animation styles
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.windowAnimations = R.style.DialogAnimationUpDown;
        show();
    }

    private void init() {
        closeBtn = (TextView) findViewById(R.id.closeBtn);
        leadPurchaseMsgText = (TextView) findViewById(R.id.leadPurchaseMsgText);
        leadPurchaseRuleText = (TextView) findViewById(R.id.leadPurchaseRuleText);
        errorText_PurchaseRule = (TextView) findViewById(R.id.errorText_PurchaseRule);
        // The error text starts hidden and appears only when the box is unticked or Yes is tapped
        // without ticking it.
        errorText_PurchaseRule.setVisibility(View.GONE);
        checkboxAgreeToRules = (CheckBox) findViewById(R.id.checkboxAgreeToRules);
        btnYes_PurchaseLead = (Button) findViewById(R.id.btnYes_PurchaseLead);
        btnNo_PurchaseLead = (Button) findViewById(R.id.btnNo_PurchaseLead);
    }

    private void setValues() {
        // An appointment value of 2 selects the flexible-request wording; every other value gets
        // the standard purchase message.
        if (wallContentData.getAppointment() == 2) {
            leadPurchaseMsgText.setText(
                    context.getResources().getString(R.string.lead_purchase_flexible_request_msg));
        } else {
            leadPurchaseMsgText.setText(
                    context.getResources().getString(R.string.lead_purchase_request_msg));
        }
    }

    private void setListeners() {
        // Toggling the box gives instant feedback: unticking shows the rule error and ticking
        // hides it again.
        checkboxAgreeToRules.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                errorText_PurchaseRule.setVisibility(View.GONE);
            } else {
                errorText_PurchaseRule.setVisibility(View.VISIBLE);
            }
        });


        closeBtn.setOnClickListener((view) -> dismiss());

        // Yes proceeds only when the rules are accepted. The dialog closes before the request is
        // sent, so the result reaches the app through the listener and not through this dialog's
        // views.
        btnYes_PurchaseLead.setOnClickListener((view) -> {
            if (checkboxAgreeToRules.isChecked()) {
                errorText_PurchaseRule.setVisibility(View.GONE);
                dismiss();
                doLeadPurchase();
            } else {
                errorText_PurchaseRule.setVisibility(View.VISIBLE);
            }
        });
        btnNo_PurchaseLead.setOnClickListener((view) -> dismiss());

        // Underlined blue text makes the rule sentence look like a link. From API 24 (N) the
        // Html.fromHtml overload that takes a mode is used; older devices use the one-argument
        // form.
        String hyperText = "<font color='blue'><u>" + context.getResources().getString(R.string.agree_to_lead_purchase_rule) + "</u></font>";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            leadPurchaseRuleText.setText(Html.fromHtml(hyperText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            leadPurchaseRuleText.setText(Html.fromHtml(hyperText));
        }

        // Tapping the rule text opens the terms screen from the dialog's context.
        leadPurchaseRuleText.setOnClickListener((view) -> {
            context.startActivity(new Intent(context, TermsAndConditionsActivity.class));
        });
    }

    /**
     * Sends the purchase for the current user and the item's request id through the web-service
     * handler provided by the base class.
     */
    private void doLeadPurchase() {
        getWsHandler().doRequestLeadPurchase(CommonConstants.getUseridString(getContext()),
                wallContentData.getRequestId(), new WsListener() {
                    @Override
                    public void OnSuccess(Object response) {
                        WSNoDataGenericResponse purchaseResponse = (WSNoDataGenericResponse) response;
                        // The listener is called whether or not the server reports success, so the
                        // receiver must check the response itself; only a successful reply marks
                        // the item as purchased.
                        if (purchaseResponse.getSuccess()) {
                            wallContentData.setLeadPurchased(true);
                        }
                        callbackListener.onLeadPurchaseYesClick(wallContentData, purchaseResponse);
                    }

                    // The listener hears only about replies that reach OnSuccess; these callbacks
                    // leave the item and the listener untouched.
                    @Override
                    public void OnOtherError() {
                    }

                    @Override
                    public void OnException(Exception e) {
                    }

                    @Override
                    public void OnNetworkError() {
                    }
                });
    }

    /**
     * Implemented by whatever opens the dialog, so it can refresh the item once a purchase reply
     * comes back.
     */
    public interface OnLeadPurchaseCallbackListener {
        void onLeadPurchaseYesClick(WallContentData wallContentData, WSNoDataGenericResponse response);
    }
}
