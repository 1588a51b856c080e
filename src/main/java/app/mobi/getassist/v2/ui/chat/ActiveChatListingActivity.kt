package app.mobi.getassist.v2.ui.chat

private const val DELAY_IN_MILLIS = 800L
/**
 * Equals the three-character minimum AutocompleteSearchFunction applies before remote search.
 */
private const val MIN_LENGTH_TO_START = 3
