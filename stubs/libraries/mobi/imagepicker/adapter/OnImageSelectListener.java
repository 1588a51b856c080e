// Stand-in for the image picker library's OnImageSelectListener (not in the tree, not served): told of each image selected in the grid.
package mobi.imagepicker.adapter;

import mobi.imagepicker.model.Image;

public interface OnImageSelectListener {
    void onImageClick(Image image);
}
