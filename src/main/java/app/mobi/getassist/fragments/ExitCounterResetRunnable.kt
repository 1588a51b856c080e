/*
 * When run, sets the fragment's shared exit counter back to -1.
 */
package app.mobi.getassist.fragments

class ExitCounterResetRunnable(private val fragments: GrapevineFragments) : Runnable {
    override fun run() {
        fragments.exitCounter = -1
    }
}
