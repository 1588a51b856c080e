package app.mobi.getassist.v2.util.calling

import io.agora.rtc.IRtcEngineEventHandler

/**
 * What the call screen hears from CallingSharedInstance: the engine's events, with the position
 * (and view type) of the user in the call list where the list changed, and Bluetooth audio
 * coming and going.
 */
interface AGEventHandler {
    fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int)

    /**
     * type tells whether the big or a small view lost its user; position is -1 for a user not in
     * the list.
     */
    fun onUserOffline(uid: Int, reason: Int, type: Int, position: Int)

    fun onUserJoined(uid: Int, elapsed: Int)
    fun onUserMuteVideo(uid: Int, muted: Boolean, position: Int)
    fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int, position: Int)
    fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int, position: Int)
    fun onAudioVolumeIndication(speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo?>?, totalVolume: Int)
    fun onAudioRouteChanged(routing: Int)
    fun onVideoSizeChanged(uid: Int, width: Int, height: Int, rotation: Int)
    fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int)
    fun onClientRoleChanged(oldRole: Int, newRole: Int)
    fun onExtraCallback(type: Int, vararg data: Any?)
    fun onChangeBluetoothStatus(isConnected: Boolean)
}
