// Stand-in for MediaPicker's ImagePicker (not served): hands on to the platform camera (camera mode) or image chooser, for a result under IMAGE_PICKER_REQUEST_CODE.
package net.alhazmy13.mediapicker.Image;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public class ImagePicker {
    public static final int IMAGE_PICKER_REQUEST_CODE = 42141;

    public enum Mode {
        CAMERA, GALLERY
    }

    public static class Builder {
        private final Activity activity;
        private Mode mode = Mode.CAMERA;
        private boolean allowMultiple;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder mode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public Builder allowMultipleImages(boolean allowMultiple) {
            this.allowMultiple = allowMultiple;
            return this;
        }

        public Builder enableDebuggingMode(boolean debug) {
            return this;
        }

        /**
         * This stub starts the platform camera or chooser directly, unlike MediaPicker, which
         * opens its own activity first.
         */
        public void build() {
            Intent intent = mode == Mode.CAMERA
                    ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
            activity.startActivityForResult(intent, IMAGE_PICKER_REQUEST_CODE);
        }
    }
}
