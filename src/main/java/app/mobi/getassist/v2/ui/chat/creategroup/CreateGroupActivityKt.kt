@file:JvmName("CreateGroupActivityKt")

package app.mobi.getassist.v2.ui.chat.creategroup

private const val DELAY_IN_MILLIS = 800L

/**
 * This is the same three-character threshold that AutoCompleteResultRunnable checks as a literal.
 */
private const val MIN_LENGTH_TO_START = 3
