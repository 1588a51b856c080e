package app.mobi.getassist.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.mobi.getassist.R;
import app.mobi.getassist.customuicontrols.CustomTypefaces;

import com.joanzapata.iconify.fonts.FontAwesomeIcons;

/**
 * This is Alert dialog manager to show different types of popups or alerts
 * 
 */
public class AlertDialogManager {


	/**
	 * Shared by the three-argument showAlertDialog. A null title or message, or a false status,
	 * keeps whatever an earlier call set on this dialog.
	 */
	private final AlertDialog alertDialog;
	private final Context context;

	/**
	 * Creates the manager with a reusable alert dialog.
	 * 
	 * @param context
	 */
	public AlertDialogManager(Context context) {
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert).create();
		}else {
			alertDialog = new AlertDialog.Builder(context).create();
		}
        this.context = context;
	}

	/**
	 * These overloads only resolve resource ids and delegate to the String version.
	 */
	public void showAlertDialog(int titleId, int message, Boolean status) {
		showAlertDialog(context.getResources().getString(titleId),
				context.getResources().getString(message), status);

	}

	public void showAlertDialog(int titleId, String message, Boolean status) {
		showAlertDialog(context.getResources().getString(titleId), message,
				status);

	}

	public void showAlertDialog(String title, int message, Boolean status) {
		showAlertDialog(title, context.getResources().getString(message),
				status);

	}

	/**
	 * Shows a alert dialog with positive and negative buttons.
	 * 
	 * @param message
	 * @param okBtnTxt
	 * @param cancelBtnTxt
	 * @param listener
	 */
	public void showAlertDialog(String message, String okBtnTxt,
			String cancelBtnTxt, final OnCustomDialogClicklistenr listener) {
		// Title defaults to the app name, with no icon.
		showAlertDialog(context, null, context.getResources().getString(
				R.string.app_name), message, okBtnTxt, cancelBtnTxt, listener);
	}

	/**
	 * Shows a alert dialog with positive and negative buttons.
	 * 
	 * @param title
	 * @param message
	 * @param okBtnTxt
	 * @param cancelBtnTxt
	 * @param listener
	 */
	public void showAlertDialog(String title, String message, String okBtnTxt,
			String cancelBtnTxt, final OnCustomDialogClicklistenr listener) {
		showAlertDialog(context, null, title, message, okBtnTxt, cancelBtnTxt,
				listener);
	}

	/**
	 * status is unboxed, so it must not be null.
	 */
	public void showAlertDialog(String title, String message, Boolean status) {

		// Setting Dialog Title
		if (title != null) {
			alertDialog.setTitle(title);
			
		}
		// Setting Dialog Message
		if (message != null) {
			alertDialog.setMessage(message);
		}
		// Setting alert dialog icon
		if (status) {
			alertDialog.setIcon(R.drawable.appicon);
		}

		// Setting OK Button
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", (dialog, which) -> dialog.dismiss());

		// Showing Alert Message
		alertDialog.show();
	}

	/**
	 * Shows a alert dialog with positive and negative buttons.
	 * 
	 * @param icon
	 * @param title
	 * @param message
	 * @param positive_text
	 * @param negative_text
	 * @param listener
	 */

	public void showAlertDialog(Context context, FontAwesomeIcons icon,
			String title, String message, String positive_text,
			String negative_text, final OnCustomDialogClicklistenr listener) {
		// Builds a new dialog on each call, unlike the shared one, so earlier listeners are not
		// kept.
		AlertDialog.Builder alert;
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			alert = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
		} else {
			alert = new AlertDialog.Builder(context);
		}
		alert.setTitle(title);
		alert.setMessage(message);
		alert.setCancelable(false);
		if (icon != null) {
			// Font icon drawn at size 30 with the passed context. Its colour is resolved with the
			// manager's own context.
			alert.setIcon(CustomTypefaces.getIconIntDp(
					icon,
					context,
					30,
					ContextCompat.getColor(this.context,R.color.ColorLightGrey)));
		}

		// The dialog is dismissed before the listener runs. The listener may be null.
		alert.setPositiveButton(positive_text, (dialog, which) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onPositiveClick();
            }

        });

		// With null negative_text the dialog has one button, and onNegativeClick is never called.
		if (negative_text != null) {
			alert.setNegativeButton(negative_text,
					(dialog, which) -> {
                        dialog.dismiss();

                        if (listener != null) {
                            listener.onNegativeClick();
                        }

                    });
		}

		alert.create().show();
	}

	/**
	 * Interface to call back the action clicked on dialog
	 */
	public interface OnCustomDialogClicklistenr {

		void onPositiveClick();

		void onNegativeClick();
	}

	public void showAlertDialog(String message) {
		showAlertDialog(R.string.app_name, message, false);

	}

	public void showAlertDialog(int message) {
		showAlertDialog(R.string.app_name, message, false);

	}

	public void showAlertDialog(String message, String okBtnTxt,
			final OnCustomDialogClicklistenr listener) {
		showAlertDialog(context, null, context.getResources().getString(
				R.string.app_name), message, okBtnTxt, null, listener);

	}
}
