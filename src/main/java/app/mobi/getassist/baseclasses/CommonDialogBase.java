/*
 * Dialog helper tied to a Context that keeps one progress dialog shared by overlapping busy tasks
 * and one alert dialog with an Ok button. Progress is reference-counted: each showBusyProgress
 * must be matched by a hideBusyProgress, and the spinner closes only when the count returns to
 * zero. Showing a new alert first dismisses any alert still on screen, so at most one is visible.
 */
package app.mobi.getassist.baseclasses;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.mobi.getassist.R;
import app.mobi.getassist.ws.WSGenericObject;

public class CommonDialogBase {

    private final Context mContext;
    /**
     * Number of showBusyProgress calls not yet matched by hideBusyProgress.
     */
    private int activeBusyTasks = 0;
    private AlertDialog alertDialog;
    private ProgressDialog progressDialog;
    protected CommonDialogBase(Context context) {
        this.mContext = context;
    }

    protected void showBusyProgress() {
        showBusyProgress(null);
    }

    private void showBusyProgress(@Nullable String message) {
        // Every call is counted, even when the dialog already exists; for example, two shows then
        // one hide leave the count at 1 and the spinner visible.
        activeBusyTasks++;

        ProgressDialog progressDialog = this.progressDialog;

        if (progressDialog == null) {
            progressDialog = this.progressDialog = new ProgressDialog(mContext);
            progressDialog.setIndeterminate(true);
            progressDialog.setIndeterminateDrawable(
                    ContextCompat.getDrawable(mContext, R.drawable.progressbar));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        // A later call only updates the message of the dialog already showing; a null message
        // falls back to the progress_txt string.
        if (message == null) {
            progressDialog.setMessage(mContext.getResources().getString(R.string.progress_txt));
        } else {
            progressDialog.setMessage(message);
        }
    }

    protected void hideBusyProgress() {
        // Precaution
        if (--activeBusyTasks < 0) {
            activeBusyTasks = 0;
        }

        if (activeBusyTasks == 0) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                // Dropping the reference makes the next show create and display a fresh dialog.
                progressDialog = null;
            }
        }
    }

    private AlertDialog initDialog() {
        AlertDialog.Builder builder;
        // On Lollipop and newer the Material light alert theme is applied; older versions get the
        // default theme.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(mContext,
                    android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(mContext);
        }
        // Not cancelable, so only the Ok button, which just dismisses, closes it.
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", (dialog, which) -> dialog.dismiss());

        return builder.create();
    }

    /**
     * Display an alert Dialog with given Message
     *
     * @param object represent Error Message.
     */
    protected  void ShowAlertDialog(WSGenericObject object) {
        // Uses the response's "message" entry, read as a string.
        ShowAlertDialog(object.getUnmappedValueAsString("message"));
    }

    /**
     * Display an alert Dialog with given Message
     *
     * @param resId String Reference to display.
     */
    protected  void ShowAlertDialog(int resId) {
        ShowAlertDialog(mContext.getString(resId));
    }

    /**
     * Display an alert Dialog with given Message
     *
     * @param message Error Message.
     */
    protected void ShowAlertDialog(String message) {
        try {
            // Any previous alert is dismissed before the new one is built.
            if (alertDialog != null) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                alertDialog = null;
            }

            alertDialog = initDialog();
            alertDialog.setMessage(message);
            alertDialog.show();
        } catch (Exception e) {
            // Any exception while building or showing the dialog is printed and swallowed, so the
            // caller sees no error.
            e.printStackTrace();
        }
    }

    public interface OnCustomDialogClicklistenr {
        void onPositiveClick();

        void onNegativeClick();
    }
}
