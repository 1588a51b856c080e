// Stand-in for the image picker library's ImagePickerConfigFactory (not in the tree, not served).
package mobi.imagepicker.features;

public class ImagePickerConfigFactory {
    public static ImagePickerConfig createDefault() {
        return new ImagePickerConfig();
    }
}
