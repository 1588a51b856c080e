/*
 * Non-cancelable dialog in the TransparentProgressDialog style that shows the
 * transperent_progressloader layout, with setMessageText changing its text view.
 */
package app.mobi.getassist.commons;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.mobi.getassist.R;

public class TransparentProgressDialog extends Dialog {
    private final TextView message;

    public TransparentProgressDialog(Context context) {
        super(context, R.style.TransparentProgressDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.transperent_progressloader, null);
        message = v.findViewById(R.id.progressDialogText);
        this.setTitle(null);
        // The back key cannot dismiss it, so its owner has to call dismiss, as
        // SlideDialogBase.hideTransparentProgress does.
        this.setCancelable(false);
        this.setOnCancelListener(null);
        setContentView(v);
    }

    public void setMessageText(String text) {
        message.setText(text);
    }

}
