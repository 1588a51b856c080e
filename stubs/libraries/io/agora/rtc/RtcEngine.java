// Stand-in for Agora RTC's RtcEngine (a calling service that can't be had here): engines of this process meet in named channels; joining, leaving, muting and role changes are reported to each engine's handler on the main thread as the events the SDK sends, with no media.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RtcEngine {
    private static final Map<String, List<RtcEngine>> channels = new HashMap<>();
    private static final List<RtcEngine> engines = new ArrayList<>();
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final Random random = new Random();

    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid;
    private long joinedAt;
    private int role = Constants.CLIENT_ROLE_BROADCASTER;
    private boolean audioMuted;
    private boolean videoMuted;
    private boolean speakerphone;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        RtcEngine engine = new RtcEngine(handler);
        engines.add(engine);
        return engine;
    }

    /** Leaves every channel and releases every engine created in this process. */
    public static synchronized void destroy() {
        for (RtcEngine engine : new ArrayList<>(engines)) {
            engine.leaveChannel();
        }
        engines.clear();
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        synchronized (RtcEngine.class) {
            if (channel != null || channelName == null) {
                return -Constants.ERR_REFUSED;
            }
            channel = channelName;
            uid = optionalUid != 0 ? optionalUid : 1 + random.nextInt(Integer.MAX_VALUE - 1);
            joinedAt = SystemClock.elapsedRealtime();
            List<RtcEngine> members = channels.get(channelName);
            if (members == null) {
                members = new ArrayList<>();
                channels.put(channelName, members);
            }
            final String joined = channelName;
            final int self = uid;
            post(this, h -> h.onJoinChannelSuccess(joined, self, 0));
            for (RtcEngine other : members) {
                if (other.role == Constants.CLIENT_ROLE_BROADCASTER) {
                    other.tellMeAbout(this);
                }
                if (role == Constants.CLIENT_ROLE_BROADCASTER) {
                    tellMeAbout(other);
                }
            }
            members.add(this);
        }
        return Constants.ERR_OK;
    }

    public int leaveChannel() {
        synchronized (RtcEngine.class) {
            if (channel == null) {
                return Constants.ERR_OK;
            }
            List<RtcEngine> members = channels.get(channel);
            members.remove(this);
            if (members.isEmpty()) {
                channels.remove(channel);
            }
            final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.totalDuration = elapsed() / 1000;
            stats.users = members.size() + 1;
            final int self = uid;
            for (RtcEngine other : members) {
                post(other, h -> h.onUserOffline(self, Constants.USER_OFFLINE_QUIT));
            }
            post(this, h -> h.onLeaveChannel(stats));
            channel = null;
        }
        return Constants.ERR_OK;
    }

    /**
     * The profile is ignored, so roles set with setClientRole take effect under any profile. The
     * SDK uses client roles only in live broadcasting.
     */
    public int setChannelProfile(int profile) {
        return Constants.ERR_OK;
    }

    public int setClientRole(int newRole) {
        synchronized (RtcEngine.class) {
            final int oldRole = role;
            role = newRole;
            if (channel == null || oldRole == newRole) {
                return Constants.ERR_OK;
            }
            post(this, h -> h.onClientRoleChanged(oldRole, newRole));
            final int self = uid;
            for (RtcEngine other : channels.get(channel)) {
                if (other == this) {
                    continue;
                }
                if (newRole == Constants.CLIENT_ROLE_AUDIENCE) {
                    post(other, h -> h.onUserOffline(self, Constants.USER_OFFLINE_BECOME_AUDIENCE));
                } else {
                    other.tellMeAbout(this);
                }
            }
        }
        return Constants.ERR_OK;
    }

    /**
     * No video is captured, sent or shown by this stub. enableVideo, disableVideo and the encoder,
     * canvas, preview and camera calls below only return ERR_OK, while the SDK acts on each of
     * them. Only muteLocalVideoStream has an effect, through the mute events it sends.
     */
    public int enableVideo() {
        return Constants.ERR_OK;
    }

    public int disableVideo() {
        return Constants.ERR_OK;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
        return Constants.ERR_OK;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return Constants.ERR_OK;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return Constants.ERR_OK;
    }

    public int startPreview() {
        return Constants.ERR_OK;
    }

    public int stopPreview() {
        return Constants.ERR_OK;
    }

    public int switchCamera() {
        return Constants.ERR_OK;
    }

    /**
     * This only returns ERR_OK, and the stub never sends onAudioVolumeIndication. The SDK, once
     * this is enabled, reports speaker volumes every interval milliseconds.
     */
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return Constants.ERR_OK;
    }

    public int muteLocalAudioStream(boolean muted) {
        synchronized (RtcEngine.class) {
            audioMuted = muted;
            for (RtcEngine other : others()) {
                other.tellAudioOf(this);
            }
        }
        return Constants.ERR_OK;
    }

    public int muteLocalVideoStream(boolean muted) {
        synchronized (RtcEngine.class) {
            videoMuted = muted;
            for (RtcEngine other : others()) {
                other.tellVideoOf(this);
            }
        }
        return Constants.ERR_OK;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        post(this, h -> h.onAudioRouteChanged(enabled ? Constants.AUDIO_ROUTE_SPEAKERPHONE : Constants.AUDIO_ROUTE_EARPIECE));
        return Constants.ERR_OK;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    private List<RtcEngine> others() {
        List<RtcEngine> result = new ArrayList<>();
        if (channel != null && role == Constants.CLIENT_ROLE_BROADCASTER) {
            for (RtcEngine other : channels.get(channel)) {
                if (other != this) {
                    result.add(other);
                }
            }
        }
        return result;
    }

    private void tellMeAbout(RtcEngine other) {
        final int otherUid = other.uid;
        final int elapsed = elapsed();
        post(this, h -> h.onUserJoined(otherUid, elapsed));
        if (other.audioMuted) {
            tellAudioOf(other);
        }
        if (other.videoMuted) {
            tellVideoOf(other);
        }
    }

    private void tellAudioOf(RtcEngine other) {
        final int otherUid = other.uid;
        final boolean muted = other.audioMuted;
        final int elapsed = elapsed();
        post(this, h -> {
            h.onUserMuteAudio(otherUid, muted);
            h.onRemoteAudioStateChanged(otherUid,
                    muted ? Constants.REMOTE_AUDIO_STATE_STOPPED : Constants.REMOTE_AUDIO_STATE_DECODING,
                    muted ? Constants.REMOTE_REASON_REMOTE_MUTED : Constants.REMOTE_REASON_REMOTE_UNMUTED, elapsed);
        });
    }

    private void tellVideoOf(RtcEngine other) {
        final int otherUid = other.uid;
        final boolean muted = other.videoMuted;
        final int elapsed = elapsed();
        post(this, h -> {
            h.onUserMuteVideo(otherUid, muted);
            h.onRemoteVideoStateChanged(otherUid,
                    muted ? Constants.REMOTE_VIDEO_STATE_STOPPED : Constants.REMOTE_VIDEO_STATE_DECODING,
                    muted ? Constants.REMOTE_REASON_REMOTE_MUTED : Constants.REMOTE_REASON_REMOTE_UNMUTED, elapsed);
        });
    }

    private int elapsed() {
        return (int) (SystemClock.elapsedRealtime() - joinedAt);
    }

    private interface Event {
        void send(IRtcEngineEventHandler handler);
    }

    private static void post(RtcEngine engine, Event event) {
        if (engine.handler != null) {
            main.post(() -> event.send(engine.handler));
        }
    }
}
