package app.mobi.getassist.v2.ui.chat

/**
 * Top-level constant, readable across the package without an activity instance.
 */
const val TYPING_TIMER_LENGTH = 1200L
