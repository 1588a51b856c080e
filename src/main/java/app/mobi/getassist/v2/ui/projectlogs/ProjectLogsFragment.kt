package app.mobi.getassist.v2.ui.projectlogs

/**
 * Public top-level constant, usable anywhere in the package without a class prefix.
 */
const val ADD_NEW_PROJECT = 1234
