// Stand-in for Agora RTC's IRtcEngineEventHandler (a calling service that can't be had here): the events the stand-in engine reports, each a no-op until overridden.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
        public int vad;
        public String channelId;
    }

    public static class RtcStats {
        public int totalDuration;
        public int users;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onUserMuteVideo(int uid, boolean muted) {
    }

    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    /**
     * The stub engine never sends this event. It also never sends onNetworkQuality,
     * onVideoSizeChanged, onError or onRejoinChannelSuccess, all of which the SDK sends.
     */
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
    }

    public void onAudioRouteChanged(int routing) {
    }

    public void onError(int err) {
    }
}
