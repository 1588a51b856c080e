// Stand-in for CanHub cropper's CropImage (not served): starts CropImageActivity for a result and reads the cropped image's URI back from it.
package com.canhub.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * Builds the intent for CropImageActivity and reads its result back; setGuidelines,
 * setAllowFlipping, setActivityMenuIconColor and setCropShape return the builder without storing
 * anything, unlike the library, which passes them on.
 */
public class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_ASPECT_X = "CROP_IMAGE_EXTRA_ASPECT_X";
    static final String EXTRA_ASPECT_Y = "CROP_IMAGE_EXTRA_ASPECT_Y";
    static final String EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";

    public static ActivityBuilder activity() {
        return new ActivityBuilder(null);
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        return new ActivityResult(data.getData(), data.getStringExtra(EXTRA_ERROR));
    }

    public static class ActivityBuilder {
        private final Intent intent = new Intent();

        ActivityBuilder(Uri source) {
            intent.putExtra(EXTRA_SOURCE, source);
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setAllowFlipping(boolean allowFlipping) {
            return this;
        }

        public ActivityBuilder setActivityMenuIconColor(int color) {
            return this;
        }

        public ActivityBuilder setAspectRatio(int x, int y) {
            intent.putExtra(EXTRA_ASPECT_X, x).putExtra(EXTRA_ASPECT_Y, y);
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape shape) {
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(intent.setClass(activity, CropImageActivity.class), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(intent.setClass(context, CropImageActivity.class), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static class ActivityResult {
        private final Uri uriContent;
        private final String error;

        ActivityResult(Uri uriContent, String error) {
            this.uriContent = uriContent;
            this.error = error;
        }

        public Uri getUriContent() {
            return uriContent;
        }

        public String getUriFilePath(Context context) {
            return getUriFilePath(context, false);
        }

        /**
         * uniqueName is ignored in this stub.
         */
        public String getUriFilePath(Context context, boolean uniqueName) {
            return uriContent == null ? null : uriContent.getPath();
        }

        /**
         * Unlike the library, a missing URI also counts as failure here.
         */
        public boolean isSuccessful() {
            return error == null && uriContent != null;
        }

        public String getError() {
            return error;
        }
    }
}
