/*
 * Integer codes for an item's condition grade and for its new or used state, on separate scales.
 */
package app.mobi.getassist.v2.ui.buysell

object BuySellConstants {

    val GOOD = 1
    val AVERAGE = 2

    val NEW = 1
    val USED = 2
}
