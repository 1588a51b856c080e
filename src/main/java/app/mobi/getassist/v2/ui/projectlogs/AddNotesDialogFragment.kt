/*
 * A dialog for adding a new note to a project log or editing an existing one, with at most one
 * image and one audio attachment shown at a time. onViewCreated reads the arguments, fills the
 * form in edit mode, wires the buttons and observes the view model's add/update result. Image and
 * audio results come back through onActivityResult, where each file is given an attachment item
 * and handed to AWSImageHandler for upload. The upload callbacks update uploadStatus, which the
 * submit button checks before it builds the request from attachmentList and deletedAttachmentList.
 * On success the host activity is told through AddNotesListener and the dialog closes.
 */
package app.mobi.getassist.v2.ui.projectlogs

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.mobi.getassist.PhotoPopUpActivity
import app.mobi.getassist.R
import app.mobi.getassist.aws.AWSFile
import app.mobi.getassist.aws.AWSImageHandler
import app.mobi.getassist.aws.AwsConstants
import app.mobi.getassist.databinding.DialogAddNotesBinding
import app.mobi.getassist.v2.framework.extension.filter
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.invisible
import app.mobi.getassist.v2.framework.extension.loadUrl
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.request.AddUpdateProjectLogNotesRequest
import app.mobi.getassist.v2.interactor.model.request.AttachmentItem
import app.mobi.getassist.v2.interactor.model.response.ProjectLogNotes
import app.mobi.getassist.v2.ui.base.BaseDialogFragment
import app.mobi.getassist.v2.ui.response.ResourceState
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageView
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import id.zelory.compressor.Compressor
import org.apache.commons.io.FilenameUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.util.UUID

class AddNotesDialogFragment: BaseDialogFragment<DialogAddNotesBinding>(), AWSImageHandler.OnImageUploadListener {

    /**
     * Also used as the fragment tag in show.
     */
    private val TAG = AddNotesDialogFragment::class.java.simpleName
    private var listener: AddNotesListener? = null
    val viewModel by viewModel<ProjectNotesViewModel>()
    private var projectLogNotes: ProjectLogNotes? = null
    private lateinit var s3handler: AWSImageHandler
    /**
     * Set to 1 by inProgress, 2 by onImageUploadCompleted and 0 by onError; submit is refused only
     * while it is 1.
     */
    private var uploadStatus = 0
    /**
     * These flags decide whether tapping the add buttons previews the existing attachment or picks
     * a new one, and whether the remove buttons act.
     */
    private var hasImage = false
    private var hasAudio = false
    var imageUrl = ""
    private var audioFilePath = ""
    /**
     * Current attachments sent with the request; new items are appended before their upload
     * finishes.
     */
    private var attachmentList: MutableList<AttachmentItem> = ArrayList()
    /**
     * Attachments removed in this session, sent in the request so the update can carry the
     * removals separately from the kept items.
     */
    private var deletedAttachmentList: MutableList<AttachmentItem> = ArrayList()
    /**
     * In edit mode this is the existing note's id; in add mode it is a fresh UUID. Either way it
     * is the key prefix for uploaded files.
     */
    private var notesId = ""
    private var projectLogId: String? = null
    private var isUpdate = false
    private var userid: String? = null

    companion object{
        /**
         * Passing null notes puts the dialog in add mode; a non-null note puts it in edit mode.
         */
        fun newInstance(notes: ProjectLogNotes?, userid: String, projectLogId: String): AddNotesDialogFragment {
            val args = Bundle()
            args.putParcelable("notes", notes)
            args.putString("userid", userid)
            args.putString("projectLogId", projectLogId)
            val fragment = AddNotesDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast needs the host activity to implement AddNotesListener, otherwise it throws a
        // ClassCastException when the dialog is attached.
        listener = activity as AddNotesListener
    }

    fun show(fragmentManager: FragmentManager){
        super.show(fragmentManager, TAG)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_add_notes
    }

    /**
     * Upload progress is not shown beyond the progress bar toggled elsewhere.
     */
    override fun onProgressChanged(progress: Int, bytesCurrent: Long, bytesTotal: Long) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        projectLogNotes = arguments?.getParcelable("notes")
        userid = arguments?.getString("userid")
        projectLogId = arguments?.getString("projectLogId")

         // Edit mode is chosen purely by whether a note was passed in.
         isUpdate = projectLogNotes != null

        if(isUpdate){
            // Asserts the existing note has an id; a note without one throws here.
            notesId = projectLogNotes?._id!!

            // If several attachments share a type, the last one processed decides the preview and
            // stored url.
            projectLogNotes?.attachment?.forEach { item ->
                if(item.type == "image"){
                    hasImage = true
                    bindView?.addImageButton?.loadUrl(item.url, R.drawable.ic_add_image)
                    bindView?.removeImage?.visible()
                    imageUrl = item.url!!
                }else if(item.type == "audio"){
                    hasAudio = true
                    bindView?.addAudioButton?.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_play_audio))
                    bindView?.removeAudio?.visible()
                    audioFilePath = item.url!!
                }
            }

            // A new mutable copy, so add and remove edits work on the dialog's own list rather
            // than the parcelled note's list.
            attachmentList = projectLogNotes?.attachment!!.toMutableList()

            bindView?.bottomLayout?.nextButton?.text = getString(R.string.update)
            bindView?.dialogHeaderTextView?.text = "Update Note"
            bindView?.notesEditText?.setText(projectLogNotes?.desc)

        }else{
            notesId = UUID.randomUUID().toString()
            bindView?.dialogHeaderTextView?.text = "Add Note"
            bindView?.bottomLayout?.nextButton?.text = getString(R.string.add)
        }
        bindView?.bottomLayout?.backButton?.text = getString(R.string.cancel)

        addListener()

        /*Observing add update live data*/
        viewModel.addUpdateNotesLiveData.observe(this, androidx.lifecycle.Observer {
            // A null resource or any other state is ignored by the empty else branch.
            when(it?.status){
                ResourceState.LOADING ->{
                    showProgressBar(true)
                }

                ResourceState.SUCCESS ->{
                    showProgressBar(false)
                    it.data?.let {
                        // The host receives the note returned by the view model before the dialog
                        // closes.
                        listener?.onAddedNotes(it)
                    }
                    dismiss()
                }

                ResourceState.ERROR ->{
                    showProgressBar(false)
                    // Assumes the filtered error carries a message and the view is still bound;
                    // either being null throws.
                    showError(it.e?.filter(context)?.message!!, bindView?.mainContainer!!)
                }

                else ->{

                }

            }
        })
    }

    private fun showProgressBar(showProgress: Boolean) {
        if(showProgress){
            bindView?.progressBar?.visible()
            // Invisible rather than gone, so the dialog keeps its size while loading.
            bindView?.mainContainer?.invisible()
        }else{
            bindView?.progressBar?.gone()
            bindView?.mainContainer?.visible()
        }
    }

    private fun addListener() {
        // The handler must exist before any upload starts, since uploadToFolder uses the lateinit
        // field.
        s3handler = AWSImageHandler(context!!)
        s3handler.setOnImageUploadListener(this)

        bindView?.bottomLayout?.backButton?.setOnClickListener {
            dismiss()
        }

        bindView?.bottomLayout?.nextButton?.setOnClickListener {
            // Any non-empty text counts, including text made only of spaces.
            if(bindView?.notesEditText?.text.toString().length > 0){
                if(uploadStatus != 1) {
                    /*create request object*/
                    val request = createRequestObject()
                    viewModel.addUpdateNotes(request)
                }else{
                    showError("Uploading in process", bindView?.mainContainer!!)
                }
            }else{
                showError("Please enter note", bindView?.mainContainer!!)
            }
        }

        bindView?.addImageButton?.setOnClickListener {
            // With an image already attached, a tap only previews it; the user must remove it
            // before choosing another.
            if(hasImage){
                val intent = Intent(context, PhotoPopUpActivity::class.java)
                val bundle = Bundle()
                bundle.putString("IMAGEURL", imageUrl)
                intent.putExtras(bundle)
                startActivity(intent)
            }else {
                // Camera permission is asked for first; on grant the cropper is started with this
                // fragment as target, so its result arrives in onActivityResult under
                // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                Dexter.withActivity(activity).withPermission(Manifest.permission.CAMERA).withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        if (activity != null) {
                            CropImage.activity()
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .setAllowFlipping(false)
                                .start(context!!, this@AddNotesDialogFragment)
                        }
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        Toast.makeText(context, "Accept permissions to continue", Toast.LENGTH_LONG)
                            .show()
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest,
                        token: PermissionToken
                    ) {
                        // Continuing lets the system permission prompt show again without a custom
                        // rationale screen.
                        token.continuePermissionRequest()
                    }
                }).check()
            }
        }

        // Both branches open the same recorder with request code 1254; "isnew" and "url" tell it
        // whether to play the existing file or record a new one.
        bindView?.addAudioButton?.setOnClickListener {
            if(hasAudio){
                val intent = Intent(context, AudioManagerActivity::class.java)
                intent.putExtra("url", audioFilePath)
                intent.putExtra("isnew", false)
                startActivityForResult(intent, 1254)
            }else {
                val intent = Intent(context, AudioManagerActivity::class.java)
                intent.putExtra("url", "")
                intent.putExtra("isnew", true)
                startActivityForResult(intent, 1254)
            }
        }

        bindView?.removeImage?.setOnClickListener {
            if(hasImage){
                var ind = -1
                var i = 0

                // Finds the last matching item, e.g. types [image, audio, image] give ind 2.
                for(notes in attachmentList){
                    if(notes.type == "image"){
                        ind = i
                    }
                    i++
                }

                if(ind > -1){
                    // The removed item moves to deletedAttachmentList whether it came from the
                    // server or was added in this session.
                    deletedAttachmentList.add(attachmentList!![ind])
                    attachmentList?.removeAt(ind)
                    hasImage = false
                    bindView?.addImageButton?.loadUrl(null, R.drawable.ic_add_image)
                    bindView?.removeImage?.invisible()
                }
                // Cleared even when no image item was found in the list.
                imageUrl = ""
            }
        }

        bindView?.removeAudio?.setOnClickListener {
            if(hasAudio){
                var ind = -1
                var i = 0

                // Same search as for images: the last audio item's index wins.
                for(notes in attachmentList){
                    if(notes.type == "audio"){
                        ind = i
                    }
                    i++
                }

                if(ind > -1){
                    deletedAttachmentList.add(attachmentList!![ind])
                    attachmentList?.removeAt(ind)
                    hasAudio = false
                    bindView?.addAudioButton?.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_add_audio))
                    bindView?.removeAudio?.invisible()
                }
            }
        }

    }

    private fun createRequestObject(): AddUpdateProjectLogNotesRequest {
        // Argument order matters to the request constructor: id, user, project log, text, current
        // and deleted attachments, then the edit flag.
        return AddUpdateProjectLogNotesRequest(notesId, userid, projectLogId, bindView?.notesEditText?.text.toString(),
            attachmentList, deletedAttachmentList, isUpdate)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1254 is the request code used when launching AudioManagerActivity above.
        if(requestCode == 1254){
            if(resultCode == RESULT_OK) {
                // This UUID is both the attachment id and the file name part of the upload key.
                val imageId = UUID.randomUUID().toString()
                // The recorder must return both "filepath" and "filename" extras; a missing one
                // throws here.
                audioFilePath = data?.getStringExtra("filepath")!!
                val audioName = data.getStringExtra("filename")!!

                bindView?.addAudioButton?.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_play_audio))
                bindView?.removeAudio?.visible()
                hasAudio = true
                val extension = FilenameUtils.getExtension(audioFilePath)
                // For notesId "n1", id "u1" and a path ending ".m4a", the key is "n1/u1.m4a".
                val awsFileName = "$notesId/$imageId.$extension"

                // Added before the upload finishes, so onError can remove it as the last item in
                // the list.
                val attachmentItem = AttachmentItem(audioName, extension, imageId, "audio")
                attachmentList.add(attachmentItem)

                // The progress bar stays until the handler calls onImageUploadCompleted or
                // onError.
                showProgressBar(true)
                uploadToFolder(audioFilePath, imageId, awsFileName)
            }
        }else if(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE == requestCode){
            val result: CropImage.ActivityResult? = CropImage.getActivityResult(data)
            if (result != null && result.isSuccessful) {
                val thumbFilePath: String
                // On Q and later the cropper resolves a file path from the result; older versions
                // take the path straight from the content uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    thumbFilePath = result.getUriFilePath(requireActivity())!!
                else
                    thumbFilePath = result.uriContent!!.path!!
                val thumbFilePathFile = File(thumbFilePath)
                // The cropped image is recompressed to JPEG at quality 40 and the compressed copy
                // is what gets uploaded.
                val compressedImageFile = Compressor(context).setQuality(40).setCompressFormat(
                    Bitmap.CompressFormat.JPEG).compressToFile(thumbFilePathFile)
                // Bytes are converted to megabytes, e.g. 12,582,912 bytes gives 12.0, which is
                // over 10 and is rejected with no attachment added.
                val file_size = (compressedImageFile.length() / 1024.0 / 1024.0)
                if (file_size > 10) {
                    showError(getString(R.string.file_size_error), bindView?.mainContainer!!)
                } else {
                    val osTime = UUID.randomUUID().toString()
                    hasImage = true
                    val extension = FilenameUtils.getExtension(result.getUriFilePath(requireContext()))
                    val awsFileNAme = "$notesId/$osTime.$extension"

                    // The preview keeps the local cropped file path rather than a remote url.
                    imageUrl = result.getUriFilePath(requireContext())!!
                    bindView?.addImageButton?.loadUrl(result.getUriFilePath(requireContext()), R.drawable.ic_add_image, true)
                    bindView?.removeImage?.visible()

                    // The attachment name is the generated id plus extension, matching the last
                    // part of the upload key.
                    val attachmentItem = AttachmentItem("$osTime.$extension", extension, osTime, "image")
                    attachmentList.add(attachmentItem)

                    showProgressBar(true)
                    uploadToFolder(compressedImageFile.absolutePath, osTime, awsFileNAme)
                }

            }
        }
    }

    private fun uploadToFolder(localPath: String, fileguid: String, fileNameToUpload: String) {
        // Uploads to the folder path formed by NOTES_BUCKET, a slash and NOTES_FOLDER; results
        // come back through this fragment's listener methods.
        s3handler.uploadWithoutObserver(localPath,
            fileguid,
            fileNameToUpload,
            "getassist-production",
            AwsConstants.NOTES_BUCKET + "/" + AwsConstants.NOTES_FOLDER
        )
    }

    override fun onImageUploadCompleted(fileid: String, filepath: String) {
        // Marks the upload done so the submit button accepts the form again.
        uploadStatus = 2
        showProgressBar(false)
    }

    override fun onError(message: String) {
        // Resetting to 0 on failure lets the user submit without waiting. The attachment added for
        // this upload, the last one in attachmentList, is taken out again.
        uploadStatus = 0
        showProgressBar(false)
        // With an empty list nothing is removed and neither branch runs, so only the error is
        // shown.
        val failedItem = if (attachmentList.isNotEmpty()) attachmentList.removeAt(attachmentList.size - 1) else null
        if (failedItem?.type == "image") {
            hasImage = false
            imageUrl = ""
            bindView?.addImageButton?.loadUrl(null, R.drawable.ic_add_image)
            bindView?.removeImage?.invisible()
        } else if (failedItem?.type == "audio") {
            hasAudio = false
            audioFilePath = ""
            bindView?.addAudioButton?.setImageResource(R.drawable.ic_add_audio)
            bindView?.removeAudio?.invisible()
        }
        // Shown only while the view is still bound.
        bindView?.mainContainer?.let { showError(message, it) }
    }

    override fun inProgress(file: AWSFile) {
        // Blocks submission from the first progress report until completion or error.
        uploadStatus = 1
    }

    /**
     * Implemented by the host activity; called once with the saved note after a successful add or
     * update.
     */
    interface AddNotesListener{
        fun onAddedNotes(data: ProjectLogNotes)
    }
}
