/*
 * Adds String.empty() on the String companion, returning the empty string literal.
 */
package app.mobi.getassist.v2.framework.extension

fun String.Companion.empty() = ""
