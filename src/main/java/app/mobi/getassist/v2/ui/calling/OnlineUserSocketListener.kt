/*
 * Socket lifecycle listener for the call screen. On connect it announces the logged-in user with
 * an onlineUser event carrying id, name, image and role; a connect error shows an error snackbar
 * on the UI thread, and disconnect does nothing.
 */
package app.mobi.getassist.v2.ui.calling

import app.mobi.getassist.v2.util.SocketManager
import org.json.JSONObject

class OnlineUserSocketListener(private val activity: OngoingCallActivity) : SocketManager.BaseSocketListeners {

    override fun onConnect(data: JSONObject?) {
        val onlineUserData = JSONObject()
        onlineUserData.put("memberId", activity.loggedUser?.userId)
        onlineUserData.put("memberName", activity.loggedUser?.memberName)
        onlineUserData.put("memberProfileImage", activity.loggedUser?.profileImageUrl)
        onlineUserData.put("memberRole", activity.loggedUser?.role)
        activity.socketManager.mSocket?.emit("onlineUser", onlineUserData)
    }

    override fun onConnectError(data: JSONObject?) {
        activity.runOnUiThread {
            activity.snack().error("Something went wrong")
        }
    }

    override fun onDisconnect() {

    }

}
