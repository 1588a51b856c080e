/*
 * A function object whose invocation does nothing.
 */
package app.mobi.getassist.v2.ui.calling

internal object SwitchCameraAction : () -> Unit {
    override fun invoke() {

    }
}
