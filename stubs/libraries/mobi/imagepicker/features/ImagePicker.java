// Stand-in for the image picker library's ImagePicker (not in the tree, not served): hands on to the platform's image chooser (several images at once) and reads the chosen images, with their file paths where the media store has them, from its result.
package mobi.imagepicker.features;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import mobi.imagepicker.model.Image;

public class ImagePicker {
    public static final int RC_IMAGE_PICKER = 553;
    private static Context context;
    private final Fragment fragment;

    private ImagePicker(Fragment fragment) {
        this.fragment = fragment;
    }

    public static ImagePicker create(Fragment fragment) {
        context = fragment.requireContext().getApplicationContext();
        return new ImagePicker(fragment);
    }

    /**
     * The limit is ignored in this stub, so the chooser lets any number of images be picked; in
     * the library it caps the selection.
     */
    public ImagePicker limit(int limit) {
        return this;
    }

    public ImagePicker showSkip(boolean showSkip) {
        return this;
    }

    /**
     * This stub hands straight to the platform's content chooser rather than opening the library's
     * own picker screen.
     */
    public void start() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        fragment.startActivityForResult(intent, RC_IMAGE_PICKER);
    }

    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == RC_IMAGE_PICKER && resultCode == Activity.RESULT_OK && data != null;
    }

    public static List<Image> getImages(Intent data) {
        List<Image> images = new ArrayList<>();
        if (data == null) {
            return images;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                images.add(image(clip.getItemAt(i).getUri()));
            }
        } else if (data.getData() != null) {
            images.add(image(data.getData()));
        }
        return images;
    }

    private static Image image(Uri uri) {
        String path = uri.toString();
        if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        } else if (context != null) {
            String[] projection = {MediaStore.Images.Media.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    path = cursor.getString(0);
                }
            } catch (RuntimeException ignored) {
            }
        }
        return new Image(uri.getLastPathSegment(), uri.getLastPathSegment(), path, false);
    }
}
