// Stand-in for the image picker library's OnFolderClickListener (not in the tree, not served).
package mobi.imagepicker.listeners;

import mobi.imagepicker.model.Folder;

public interface OnFolderClickListener {
    void onFolderClick(Folder folder);
}
