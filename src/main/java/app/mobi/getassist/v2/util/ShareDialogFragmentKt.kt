@file:JvmName("ShareDialogFragmentKt")

package app.mobi.getassist.v2.util

/**
 * Argument keys written by newInstance and read back in onViewCreated.
 */
const val LIST_POSITION = "indexOfObject"
const val SHOW_GET_ASSIST = "showGetAssist"
