/*
 * Handles a tap on the image attachment icon of CreateWallPostActivity. It hides the keyboard and
 * closes the video URL box if it is open. It then requests camera permission through Dexter and,
 * once granted, launches the cropper with guidelines on and flipping off. Because the cropper is
 * started from the activity, its result returns there.
 */
package app.mobi.getassist

import android.Manifest
import android.view.View
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageView
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import app.mobi.getassist.utils.Util

internal class ImgFileIconClickListener(private val activity: CreateWallPostActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        Util.hideKeyboard(activity)
        // Closing the URL box also clears the typed URL and resets isOpen, so the box and the flag
        // stay in step.
        if (activity.isOpen) {
            activity.bindView?.urlBoxLayout?.visibility = View.GONE
            activity.bindView?.edtVideoUrl?.setText("")
            activity.isOpen = false
        }
        Dexter.withActivity(activity)
            .withPermission(Manifest.permission.CAMERA)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(grantedResponse: PermissionGrantedResponse) {
                    CropImage.activity()
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setAllowFlipping(false)
                        .start(activity)
                }

                override fun onPermissionDenied(deniedResponse: PermissionDeniedResponse) {
                    activity.dialogManager.showAlertDialog("Accept permissions to continue")
                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest,
                    token: PermissionToken
                ) {
                    // Continues the request without a custom rationale, so the system permission
                    // dialog appears straight away.
                    token.continuePermissionRequest()
                }
            }).check()
    }
}
