package app.mobi.getassist.v2.ui.chat

/**
 * View type ids for chat rows; each value must stay distinct.
 */
const val INCOMING_TEXT: Int = 1
const val INCOMING_IMAGE: Int = 2
const val OUTGOING_TEXT: Int = 3
const val OUTGOING_IMAGE: Int = 4
const val DATE_HEADER: Int = 5
