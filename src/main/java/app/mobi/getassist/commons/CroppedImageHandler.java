/*
 * Turns a cropped image file into an attachment model carrying a Base64 copy of the recompressed
 * image. Only names whose MIME type contains png, jpg or jpeg are handled; any other file yields
 * null.
 */
package app.mobi.getassist.commons;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import app.mobi.getassist.model.AttachmentMediaDataModel;
import app.mobi.getassist.utils.GlobalMethods;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class CroppedImageHandler {
    public static AttachmentMediaDataModel getImage(File file) {
        AttachmentMediaDataModel attachmentMediaDataModel = null;
        // Whitespace in the name becomes %20, and the MIME type is derived from this altered name.
        String fileName = file.getName().replaceAll("\\s", "%20");
        String fileMimeType = GlobalMethods.getMimeType(fileName);
        if (fileMimeType.contains(CommonConstants.PNG_MIME_TYPE) || fileMimeType.contains(CommonConstants.JPG_MIME_TYPE) || fileMimeType.contains(CommonConstants.JPEG_MIME_TYPE)) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = false;
            // RGB_565 uses two bytes per pixel and drops alpha, and dithering softens the banding
            // this causes.
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            opts.inDither = true;

            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), opts);
            fileMimeType = GlobalMethods.getMimeType(fileName);
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            if (fileMimeType.contains(CommonConstants.PNG_MIME_TYPE)) {
                // For PNG, which is lossless, the quality value of 70 has no effect; every other
                // accepted type is written as JPEG at quality 70.
                bitmap.compress(Bitmap.CompressFormat.PNG, 70, byteStream);
                fileMimeType = CommonConstants.PNG_MIME_TYPE;
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteStream);
                fileMimeType = CommonConstants.JPEG_MIME_TYPE;
            }
            // The sizes come from the original file, not the recompressed bytes. For example,
            // 2,560,000 bytes is 2500 KB, giving size 2500 and mbSize round(2.44) = 2.
            double kbSize = (double) file.length() / 1024;
            byte[] byteArray = byteStream.toByteArray();
            double size = Math.round(kbSize);
            double mbSize = Math.round(kbSize / 1024);
            String encodedAttachmentMedia = Base64.encodeToString(byteArray, Base64.DEFAULT);
            String filePathOnDevice = file.getPath();
            attachmentMediaDataModel = new AttachmentMediaDataModel(fileName, size,
                    mbSize, encodedAttachmentMedia, filePathOnDevice, fileMimeType, "");
        }
        return attachmentMediaDataModel;
    }
}
