/*
 * Enables the title, sets a Not available for call message and an Ok button, with no listener.
 */
package app.mobi.getassist.v2.ui.chat

import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog

object NotAvailableForCallDialog : (GaDialog.Builder) -> Unit {

    override fun invoke(dialog: GaDialog.Builder) = with(dialog) {

        showTitle = true
        message = "Not available for call"
        positiveButtonText = "Ok"

    }

}
