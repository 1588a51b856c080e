/*
 * Declares the callbacks a calling screen receives from the Agora RTC layer, covering joins, users
 * leaving, mute, audio and video state, volume, role, routing and network quality. The volume data
 * uses the engine's own AudioVolumeInfo type.
 */
package app.mobi.getassist.v2.util.calling

import io.agora.rtc.IRtcEngineEventHandler

interface AgoraCallingEventHandler {
    fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int)
    fun onUserOffline(uid: Int, reason: Int)
    fun onUserMuteVideo(uid: Int, muted: Boolean)
    fun onUserJoined(uid: Int, elapsed: Int)
    /**
     * Takes a type code plus a variable number of nullable values.
     */
    fun onExtraCallback(type: Int, vararg data: Any?)
    fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int)
    fun onAudioVolumeIndication(speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?, totalVolume: Int)
    fun onClientRoleChanged(oldRole: Int, newRole: Int)
    fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int)
    fun onVideoSizeChanged(uid: Int, width: Int, height: Int, rotation: Int)
    fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int)
    fun onAudioRouteChanged(routing: Int)

}
