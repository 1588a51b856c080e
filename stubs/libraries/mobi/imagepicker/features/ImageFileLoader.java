// Stand-in for the image picker library's ImageFileLoader (not in the tree, not served): lists the device's images, newest first, and their folders from the media store on a background thread.
package mobi.imagepicker.features;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import mobi.imagepicker.model.Folder;
import mobi.imagepicker.model.Image;

public class ImageFileLoader {
    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Future<?> running;

    public interface Listener {
        void onImagesLoaded(List<Image> images, List<Folder> folders);

        void onFailed(Throwable throwable);
    }

    public ImageFileLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public void loadDeviceImages(Listener listener) {
        abortLoadImages();
        running = executor.submit(() -> {
            try {
                load(listener);
            } catch (RuntimeException e) {
                listener.onFailed(e);
            }
        });
    }

    public void abortLoadImages() {
        if (running != null) {
            running.cancel(true);
            running = null;
        }
    }

    private void load(Listener listener) {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        List<Image> images = new ArrayList<>();
        Map<String, Folder> folders = new LinkedHashMap<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                listener.onFailed(new NullPointerException("No media store"));
                return;
            }
            while (cursor.moveToNext() && !Thread.currentThread().isInterrupted()) {
                String path = cursor.getString(2);
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                Image image = new Image(String.valueOf(cursor.getLong(0)), cursor.getString(1), path, false);
                images.add(image);
                String bucket = cursor.getString(3) == null ? "" : cursor.getString(3);
                Folder folder = folders.get(bucket);
                if (folder == null) {
                    folder = new Folder(bucket);
                    folders.put(bucket, folder);
                }
                folder.getImages().add(image);
            }
        }
        if (!Thread.currentThread().isInterrupted()) {
            listener.onImagesLoaded(images, new ArrayList<>(folders.values()));
        }
    }
}
