/*
 * Single-method callback that receives an Int position when onBottomReached is raised.
 */
package app.mobi.getassist.v2.util

interface OnBottomReachedListener {

    fun onBottomReached(position: Int)

}
