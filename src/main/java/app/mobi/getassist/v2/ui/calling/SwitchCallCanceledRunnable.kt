/*
 * Cancels both switch-call dialogs when a cancellation event carries a JSON object first; the
 * object's fields are not read.
 */
package app.mobi.getassist.v2.ui.calling

import org.json.JSONObject

class SwitchCallCanceledRunnable(private val parent: SwitchCallCanceledListener, private val args: Array<out Any?>) : Runnable{
    override fun run() {
        if(args.isNotEmpty()&&args[0] is JSONObject){
            parent.activity.switchCallRequestIncomingDialog?.cancel()
            parent.activity.switchRequestDialog?.cancel()
        }
    }
}
