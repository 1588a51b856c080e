// Stand-in for the image picker library's Folder (not in the tree, not served): the images of one device folder.
package mobi.imagepicker.model;

import java.util.ArrayList;
import java.util.List;

public class Folder {
    private final String folderName;
    private final List<Image> images = new ArrayList<>();

    public Folder(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderName() {
        return folderName;
    }

    public List<Image> getImages() {
        return images;
    }
}
