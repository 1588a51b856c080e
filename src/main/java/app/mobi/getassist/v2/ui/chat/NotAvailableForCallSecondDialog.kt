/*
 * Sets the same values as NotAvailableForCallDialog: title shown, Not available for call message,
 * Ok button, no click listener.
 */
package app.mobi.getassist.v2.ui.chat

import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog

object NotAvailableForCallSecondDialog : (GaDialog.Builder) -> Unit {


    override fun invoke(dialog: GaDialog.Builder) = with(dialog) {

        showTitle = true
        message = "Not available for call"
        positiveButtonText = "Ok"

    }

}
