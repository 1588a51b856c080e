/*
 * Applies the answer to a call-type switch request: the timer stops and both dialogs close
 * whatever the answer; an accepted request changes the call type, finishes this screen and
 * publishes the current call data on the switch bus event, while a declined one shows a toast.
 */
package app.mobi.getassist.v2.ui.calling

import android.os.Parcelable
import android.widget.Toast

import app.mobi.getassist.v2.util.RxBus

import org.json.JSONObject

class SwitchCallConfirmationRunnable(private val parent: SwitchCallConfirmationListener, private val args:Array<out Any?>):Runnable {
    override fun run() {
        if(args.isNotEmpty()&&args[0] is JSONObject){
            val data = args[0] as JSONObject
            parent.activity.switchCallTimer?.cancel()
            var requestState =  data.getBoolean("requestState")

            parent.activity.switchRequestDialog?.dismiss()
            parent.activity.switchCallRequestIncomingDialog?.dismiss()

            if(requestState){
                parent.activity.changeCallType()
                parent.activity.finish()

                // The !! requires the data for the call's direction to be set.
                val item : Parcelable = if(parent.activity.callingInstance.isIncoming)
                    parent.activity.callingInstance.incomingCallData!!
                else
                    parent.activity.callingInstance.outgoingCallData!!

                RxBus.publish(RxBus.EVENT_BUS_SWITCH_CALL_TYPE,item)
            }else{
                Toast.makeText(parent.activity,"Receiver declined", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
