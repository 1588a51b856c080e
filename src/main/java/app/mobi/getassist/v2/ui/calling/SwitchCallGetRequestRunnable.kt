/*
 * Passes the JSON payload of a switch-call request to the activity, which shows the request; other
 * payloads are ignored.
 */
package app.mobi.getassist.v2.ui.calling

import org.json.JSONObject

class SwitchCallGetRequestRunnable(private val parent: SwitchCallGetRequestListener,private val args : Array<out Any?>) : Runnable{
    override fun run() {
        if(args.isNotEmpty()&&args[0] is JSONObject){
            val data = args[0] as JSONObject
            parent.activity.showSwitchCallRequest(data)
        }
    }
}
