// Stand-in for Agora RTC's Constants (a calling service that can't be had here): the codes the stand-in engine reports.
package io.agora.rtc;

/**
 * Only a few of Agora's codes are kept here; the SDK's Constants class defines many more.
 */
public class Constants {
    public static final int ERR_OK = 0;
    public static final int ERR_REFUSED = 5;
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;
    public static final int USER_OFFLINE_QUIT = 0;
    public static final int USER_OFFLINE_DROPPED = 1;
    public static final int USER_OFFLINE_BECOME_AUDIENCE = 2;
    public static final int AUDIO_ROUTE_EARPIECE = 1;
    public static final int AUDIO_ROUTE_SPEAKERPHONE = 3;
    public static final int REMOTE_VIDEO_STATE_STOPPED = 0;
    public static final int REMOTE_VIDEO_STATE_DECODING = 2;
    public static final int REMOTE_AUDIO_STATE_STOPPED = 0;
    public static final int REMOTE_AUDIO_STATE_DECODING = 2;
    public static final int REMOTE_REASON_REMOTE_MUTED = 5;
    public static final int REMOTE_REASON_REMOTE_UNMUTED = 6;
}
