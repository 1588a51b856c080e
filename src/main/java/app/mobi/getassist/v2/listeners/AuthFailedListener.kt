/*
 * Callback interface with one method, onFailed, that implementers use to react to a failure.
 */
package app.mobi.getassist.v2.listeners

interface AuthFailedListener {
    fun onFailed()
}
