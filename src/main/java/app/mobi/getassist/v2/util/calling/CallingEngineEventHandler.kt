/*
 * Keeps its handlers in a copy-on-write set, so a handler added twice still hears each event once.
 * Each forEach walks a snapshot, so a handler that adds or removes itself during an event does not
 * change who hears that event. Only the events overridden here are passed on; other engine
 * callbacks reach no handler.
 */
package app.mobi.getassist.v2.util.calling

import io.agora.rtc.IRtcEngineEventHandler
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The one handler the RTC engine is created with. It passes every engine event on to each
 * AgoraCallingEventHandler registered with addEventHandler; engine errors go out as
 * onExtraCallback(EVENT_TYPE_ON_AGORA_MEDIA_ERROR, code).
 */
class CallingEngineEventHandler : IRtcEngineEventHandler() {

    /**
     * Handlers are iterated in the order they were first added; adding or removing during delivery
     * neither throws nor alters that delivery.
     */
    private val handlers = CopyOnWriteArraySet<AgoraCallingEventHandler>()

    fun addEventHandler(handler: AgoraCallingEventHandler) {
        // Adding a handler that is already present changes nothing.
        handlers.add(handler)
    }

    fun removeEventHandler(handler: AgoraCallingEventHandler) {
        // Removing a handler that is not registered does nothing.
        handlers.remove(handler)
    }

    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        handlers.forEach { it.onJoinChannelSuccess(channel, uid, elapsed) }
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        handlers.forEach { it.onUserJoined(uid, elapsed) }
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        handlers.forEach { it.onUserOffline(uid, reason) }
    }

    override fun onUserMuteVideo(uid: Int, muted: Boolean) {
        handlers.forEach { it.onUserMuteVideo(uid, muted) }
    }

    override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        handlers.forEach { it.onRemoteAudioStateChanged(uid, state, reason, elapsed) }
    }

    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        handlers.forEach { it.onRemoteVideoStateChanged(uid, state, reason, elapsed) }
    }

    /**
     * speakers may be null and is handed on unchanged.
     */
    override fun onAudioVolumeIndication(speakers: Array<out AudioVolumeInfo>?, totalVolume: Int) {
        handlers.forEach { it.onAudioVolumeIndication(speakers, totalVolume) }
    }

    override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
        handlers.forEach { it.onClientRoleChanged(oldRole, newRole) }
    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        handlers.forEach { it.onNetworkQuality(uid, txQuality, rxQuality) }
    }

    override fun onVideoSizeChanged(uid: Int, width: Int, height: Int, rotation: Int) {
        handlers.forEach { it.onVideoSizeChanged(uid, width, height, rotation) }
    }

    override fun onAudioRouteChanged(routing: Int) {
        handlers.forEach { it.onAudioRouteChanged(routing) }
    }

    override fun onError(err: Int) {
        // Handlers tell errors from other extra callbacks by this type; err arrives as the only
        // vararg element, boxed to Int.
        handlers.forEach { it.onExtraCallback(EVENT_TYPE_ON_AGORA_MEDIA_ERROR, err) }
    }

    companion object {
        /**
         * The type value that onExtraCallback carries for engine errors; receivers match on it.
         */
        const val EVENT_TYPE_ON_AGORA_MEDIA_ERROR = 9
    }
}
