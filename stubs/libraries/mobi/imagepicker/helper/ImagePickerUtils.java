// Stand-in for the image picker library's ImagePickerUtils (not in the tree, not served): a new, uniquely named JPEG file in the given folder of the device's pictures.
package mobi.imagepicker.helper;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class ImagePickerUtils {
    public static File createImageFile(String directory) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                directory == null ? "Camera" : directory);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        try {
            return File.createTempFile("IMG_" + System.currentTimeMillis() + "_", ".jpg", dir);
        } catch (IOException e) {
            return null;
        }
    }
}
