/*
 * Base for full-screen, transparent-background dialogs that slide in through a window animation.
 * Each instance builds a WsHandler from its context. The two progress methods keep at most one
 * progress dialog open.
 */
package app.mobi.getassist.commons;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import app.mobi.getassist.R;
import app.mobi.getassist.ws.servicecaller.WsHandler;

public class SlideDialogBase extends Dialog {
    private final Context context;
    private final WsHandler wsHandler;
    private TransparentProgressDialog progressDialog;

    protected SlideDialogBase(Context context) {
        super(context);
        // The no-title feature must be requested before any content is set, so subclasses call
        // setContentView only after this constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        this.wsHandler = new WsHandler(context);
    }

    @Override
    public void onAttachedToWindow() {
        // The window is stretched to full screen once it is attached.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onAttachedToWindow();
    }

    public void showMe() {
        // Set window transition animation here
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        show();
    }

    public WsHandler getWsHandler() {
        return wsHandler;
    }

    protected void showTransparentProgress() {
        // The null check stops repeated calls from stacking dialogs; hideTransparentProgress
        // clears the field so a later call can show a new one.
        if (progressDialog == null) {
            progressDialog = new TransparentProgressDialog(context);
            progressDialog.show();
        }
    }

    public void hideTransparentProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
