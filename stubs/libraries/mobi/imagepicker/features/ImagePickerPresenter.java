// Stand-in for the image picker library's ImagePickerPresenter (not in the tree, not served): loads the device's images and reports loading, the result, emptiness or the error to the attached view on the main thread.
package mobi.imagepicker.features;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import mobi.imagepicker.model.Folder;
import mobi.imagepicker.model.Image;

public class ImagePickerPresenter {
    private final ImageFileLoader loader;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ImagePickerView view;

    public ImagePickerPresenter(ImageFileLoader loader) {
        this.loader = loader;
    }

    public void attachView(ImagePickerView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void abortLoad() {
        loader.abortLoadImages();
    }

    public void loadImages(ImagePickerConfig config) {
        if (view == null) {
            return;
        }
        view.showLoading(true);
        loader.loadDeviceImages(new ImageFileLoader.Listener() {
            @Override
            public void onImagesLoaded(List<Image> images, List<Folder> folders) {
                main.post(() -> {
                    if (view == null) {
                        return;
                    }
                    view.showLoading(false);
                    if (images.isEmpty()) {
                        view.showEmpty();
                    } else {
                        view.showFetchCompleted(images, folders);
                    }
                });
            }

            @Override
            public void onFailed(Throwable throwable) {
                main.post(() -> {
                    if (view != null) {
                        view.showLoading(false);
                        view.showError(throwable);
                    }
                });
            }
        });
    }
}
