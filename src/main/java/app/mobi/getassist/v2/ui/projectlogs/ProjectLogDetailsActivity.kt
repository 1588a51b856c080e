package app.mobi.getassist.v2.ui.projectlogs

/**
 * Request code passed when starting the invoice screen. It must not collide with other codes.
 */
const val START_INVOICE_ACTIVITY = 4568
