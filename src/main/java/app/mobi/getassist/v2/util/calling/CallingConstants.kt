/*
 * Holds Agora encoder choices as arrays, dimensions from smallest to largest and frame rates from
 * slowest to fastest, so a setting can be picked by index.
 */
package app.mobi.getassist.v2.util.calling

import io.agora.rtc.video.VideoEncoderConfiguration

/**
 * Class to Keep track of Agora video resolution.
 */
object CallingConstants {
    /**
     * These are var, so they can be replaced; an index beyond the seven sizes or six rates throws.
     */
    var VIDEO_DIMENSIONS = arrayOf(
        VideoEncoderConfiguration.VD_160x120,
        VideoEncoderConfiguration.VD_320x180,
        VideoEncoderConfiguration.VD_320x240,
        VideoEncoderConfiguration.VD_640x360,
        VideoEncoderConfiguration.VD_640x480,
        VideoEncoderConfiguration.VD_840x480,
        VideoEncoderConfiguration.VD_1280x720
    )

    var VIDEO_FPS = arrayOf(
        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_1,
        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_7,
        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_10,
        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24,
        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30
    )

}
