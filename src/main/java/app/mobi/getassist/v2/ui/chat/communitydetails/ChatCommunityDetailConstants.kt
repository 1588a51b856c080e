/*
 * Holds two file-private constants: an 800 ms delay and a minimum length of three.
 */
package app.mobi.getassist.v2.ui.chat.communitydetails

private const val DELAY_IN_MILLIS = 800L
private const val MIN_LENGTH_TO_START = 3
