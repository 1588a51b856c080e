// Stand-in for MediaPicker's ImagePicker (not served): camera mode hands on to the platform camera, which saves the photo to a new file in the app's pictures folder.
package net.alhazmy13.mediapicker.Image;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

public class ImagePicker {
    public static final int IMAGE_PICKER_REQUEST_CODE = 42141;
    public static final String EXTRA_IMAGE_PATH = "EXTRA_IMAGE_PATH";

    public enum Mode {
        CAMERA, GALLERY
    }

    public static class Builder {
        private final Activity activity;
        private Mode mode = Mode.CAMERA;
        private boolean allowMultiple;
        private boolean debug;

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
            this.debug = debug;
            return this;
        }

        public void build() {
            Intent intent;
            if (mode == Mode.CAMERA) {
                File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
            }
            activity.startActivityForResult(intent, IMAGE_PICKER_REQUEST_CODE);
        }
    }
}
