// Stand-in for CanHub cropper's CropImageView options (not served): the guideline and shape settings the app passes.
package com.canhub.cropper;

public class CropImageView {
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    public enum CropShape {
        RECTANGLE, OVAL
    }
}
