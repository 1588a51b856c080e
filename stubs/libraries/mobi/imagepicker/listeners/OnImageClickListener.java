// Stand-in for the image picker library's OnImageClickListener (not in the tree, not served): asked whether a tapped image may be selected.
package mobi.imagepicker.listeners;

public interface OnImageClickListener {
    boolean onImageClick(boolean isSelected);
}
