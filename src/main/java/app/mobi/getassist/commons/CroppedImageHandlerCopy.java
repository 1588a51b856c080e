/*
 * Asynchronously turns an image file into an attachment model. It writes a compressed JPEG copy
 * with a random UUID name and, except for wall posts, also includes a Base64 payload. The work
 * runs only when the returned Single is subscribed, on whatever scheduler the caller picks.
 */
package app.mobi.getassist.commons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import app.mobi.getassist.model.AttachmentMediaDataModel;
import app.mobi.getassist.utils.GlobalMethods;

import id.zelory.compressor.Compressor;

import io.reactivex.Single;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.UUID;

public class CroppedImageHandlerCopy {


    public Single<AttachmentMediaDataModel> getImageAsync(File file, String requestType, Context context) {
        // fromCallable passes thrown exceptions, such as I/O failures from Compressor, to the
        // subscriber as errors. For a non-image file the callable returns null, which an RxJava 2
        // Single also reports as an error rather than as a value.
        return Single.fromCallable(() -> {
            AttachmentMediaDataModel attachmentMediaDataModel = null;
            String fileName = file.getName().replaceAll("\\s", "%20");
            String fileMimeType = GlobalMethods.getMimeType(fileName);
            if (fileMimeType.contains(CommonConstants.PNG_MIME_TYPE) || fileMimeType.contains(CommonConstants.JPG_MIME_TYPE) || fileMimeType.contains(CommonConstants.JPEG_MIME_TYPE)) {

                UUID uuid = UUID.randomUUID();
                String newRandomFileName = uuid.toString();
                // The compressed copy is a JPEG at quality 60; its path and length are used for
                // the model.
                File compressFile = new Compressor(context)
                        .setQuality(60)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .compressToFile(file);

                String encodedAttachmentMedia = "";

                // Wall posts upload the compressed file directly, so no inline Base64 payload
                if (!requestType.equals(CommonConstants.WallPost)) {
                    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = false;
                    opts.inPreferredConfig = Bitmap.Config.RGB_565;
                    opts.inDither = true;
                    // The Base64 payload is built from the original file at quality 80, not from
                    // the compressed copy, and recycle then frees the bitmap's pixels.
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), opts);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteStream);
                    bitmap.recycle();

                    encodedAttachmentMedia = Base64.encodeToString(byteStream.toByteArray(), Base64.DEFAULT);
                    byteStream.close();
                }

                // The size is taken from the compressed file, with the same KB and MB rounding as
                // in CroppedImageHandler.
                double kbSize = (double) compressFile.length() / 1024;
                // The name is replaced by the UUID plus .jpeg whatever the input type, and the
                // bare UUID is passed as the last constructor argument.
                fileName = newRandomFileName + ".jpeg";
                double size = Math.round(kbSize);
                double mbSize = Math.round(kbSize / 1024);
                String filePathOnDevice = compressFile.getPath();


                attachmentMediaDataModel = new AttachmentMediaDataModel(fileName, size,
                        mbSize, encodedAttachmentMedia, filePathOnDevice, "jpeg",
                        newRandomFileName);
            }
            return attachmentMediaDataModel;
        });
    }

}
