// Stand-in for the image picker library's ImagePickerView (not in the tree, not served): what the presenter reports to its screen.
package mobi.imagepicker.features;

import java.util.List;

import mobi.imagepicker.model.Folder;
import mobi.imagepicker.model.Image;

public interface ImagePickerView {
    void showLoading(boolean isLoading);

    void showFetchCompleted(List<Image> images, List<Folder> folders);

    void showError(Throwable throwable);

    void showEmpty();

    void showCapturedImage(List<Image> images);

    void finishPickImages(List<Image> images);
}
