// Stand-in for the image picker library's ImagePickerConfig (not in the tree, not served): the folder new photos go to and how many images may be selected.
package mobi.imagepicker.features;

public class ImagePickerConfig {
    private final String imageDirectory = "Camera";
    private final int limit = Integer.MAX_VALUE;

    public String getImageDirectory() {
        return imageDirectory;
    }

    public int getLimit() {
        return limit;
    }
}
