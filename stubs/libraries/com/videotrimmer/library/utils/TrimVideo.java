// Stand-in for VideoTrimmer's TrimVideo (not served): starts TrimVideoActivity for a result and reads the trimmed file's path from it.
package com.videotrimmer.library.utils;

import android.app.Activity;
import android.content.Intent;

public class TrimVideo {
    public static final int VIDEO_TRIMMER_REQ_CODE = 324;
    public static final String TRIMMED_VIDEO_PATH = "trimmed_video_path";
    static final String EXTRA_VIDEO_URI = "video_uri";
    static final String EXTRA_COMPRESS_OPTION = "compress_option";

    public static ActivityBuilder activity(String videoUri) {
        return new ActivityBuilder(videoUri);
    }

    public static String getTrimmedVideoPath(Intent intent) {
        return intent.getStringExtra(TRIMMED_VIDEO_PATH);
    }

    public static class ActivityBuilder {
        private final String videoUri;
        private CompressOption compressOption;

        ActivityBuilder(String videoUri) {
            this.videoUri = videoUri;
        }

        public ActivityBuilder setCompressOption(CompressOption compressOption) {
            this.compressOption = compressOption;
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, TrimVideoActivity.class)
                    .putExtra(EXTRA_VIDEO_URI, videoUri)
                    .putExtra(EXTRA_COMPRESS_OPTION, compressOption);
            activity.startActivityForResult(intent, VIDEO_TRIMMER_REQ_CODE);
        }
    }
}
