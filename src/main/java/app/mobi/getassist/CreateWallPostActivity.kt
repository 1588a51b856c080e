/*
 * Builds one post from typed text plus at most one document and one image or video, then hands the
 * finished request to WallpostSingleton and closes instead of sending it itself. Attachments
 * collect in localMediaDataModel under the keys "document", "image", "image_uncompressed" and
 * "VIDEO", while attachmentMediaData holds string entries such as a loaded web-video URL. Picker,
 * crop, trim and login results come back through onActivityResult, the fileResult launcher and the
 * dialog listener callbacks, and each one updates both the maps and the preview views. On Create,
 * a "WallPost" goes through a recipient dialog that may add a second request, while other post
 * types build a single request directly.
 */
package app.mobi.getassist

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.text.Editable
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import app.mobi.getassist.aws.AWSImageHandler
import app.mobi.getassist.commons.CommonConstants
import app.mobi.getassist.commons.CroppedImageHandlerCopy
import app.mobi.getassist.customuicontrols.GrapevineShareListDialogAlert
import app.mobi.getassist.databinding.CreateNewPostDialogBinding
import app.mobi.getassist.model.AttachmentMediaDataModel
import app.mobi.getassist.quickshare.QuickShareLoginActivity
import app.mobi.getassist.remote.Caller
import app.mobi.getassist.utils.FileUtils
import app.mobi.getassist.utils.GlobalMethods
import app.mobi.getassist.utils.SessionManager
import app.mobi.getassist.utils.Util
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.toast
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.request.WallPostRequestData
import app.mobi.getassist.v2.interactor.model.request.WallpostMediaModel
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.custom_dialogs.PasscodeDialogFragment
import app.mobi.getassist.v2.util.AppConstants
import app.mobi.getassist.v2.util.FilePickerUtils
import app.mobi.getassist.v2.util.MediaPickerDialogFragment
import app.mobi.getassist.v2.util.WallpostSingleton
import app.mobi.getassist.ws.data.CommunityDataParcel
import app.mobi.getassist.ws.data.UserLoggedData
import app.mobi.getassist.ws.request.PostData
import app.mobi.getassist.ws.request.SaveGrapevinePostRequest
import app.mobi.getassist.ws.response.CommunitiesAndFriendsResponse

import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageView
import com.squareup.picasso.Picasso
import com.videotrimmer.library.utils.CompressOption
import com.videotrimmer.library.utils.TrimVideo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit

import net.alhazmy13.mediapicker.FileProcessing

import org.apache.commons.io.FilenameUtils

import timber.log.Timber

/**
 * Screen for composing a post; it also receives the media-picker choice and the passcode chosen in
 * PasscodeDialogFragment, so both dialogs report back into the fields below.
 */
class CreateWallPostActivity :  BaseActivity<CreateNewPostDialogBinding>(), MediaPickerDialogFragment.MediaPickerDialogFragmentListener, PasscodeDialogFragment.PasscodeListener {
    /**
     * Request code for the login screen started from onCreate; a cancelled result closes this
     * screen.
     */
    private val LOGIN_REQUEST_CODE = 1472
    /**
     * Set only after a cropped image is copied successfully; while it is non-null, closing the
     * image preview also deletes the cropped images.
     */
    private var copiedFilePath: String? = null
    private var fromQuickShare = false
    /**
     * Comes from the "POSTTYPE" extra and defaults to "WallPost"; an incoming share intent also
     * forces "WallPost". It decides whether Create opens the recipient dialog and how community
     * fields are filled in postDataFirst.
     */
    private var postType: String? = null
    /**
     * Filled by the recipient dialog; postDataSecond sends the whole list, while postDataFirst
     * uses only the first community.
     */
    private var selectedFriendsList: List<UserLoggedData>? = ArrayList()
    private var selectedCommunityList: List<CommunityDataParcel>? = ArrayList()
    /**
     * "0" means friends and "1" means communities, taken from the radio buttons; a "WallPost" is
     * forced to "3". It is copied into the request only for "WallPost" posts.
     */
    private var shareWith: String? = null
    /**
     * One slot per attachment kind, so adding a second item of the same kind replaces the first;
     * validateNew counts its entries and the whole map goes into the request.
     */
    private var localMediaDataModel: HashMap<String, WallpostMediaModel>? = HashMap()
    /**
     * Only cancelUpload is used here, when an image or video attachment is dropped.
     */
    private var awsImageUploader = AWSImageHandler(this)
    /**
     * Community passed in the "COMMUNITYDATA" extra; it is used for posts that are not "WallPost".
     */
    private var communityObject: CommunityDataParcel? = null
    /**
     * Prepared by handleVideo but stored under "VIDEO" only once the trimmer returns RESULT_OK
     * with data.
     */
    private var wallPostVideo: WallpostMediaModel? = null
    /**
     * One request object per screen, filled on Create and handed to WallpostSingleton before
     * finish.
     */
    private var wallPostRequestData: WallPostRequestData? = WallPostRequestData()
    /**
     * Stays null until getGrapevineSharePostList succeeds; the recipient dialog receives whatever
     * value it has when Create is tapped.
     */
    private var communitiesAndFriendsResponse: CommunitiesAndFriendsResponse? = null
    /**
     * Passcode from the passcode dialog; on Create it is written onto the "document" entry as its
     * filePassword.
     */
    private var oldPasscode: String? = null
    /**
     * Read from the "COMMUNITYID" extra, 0 when absent; a positive value overrides the community
     * id in both requests.
     */
    private var communityId = 0
    private val FILE_REQUEST_CODE = 6384

    /**
     * Document picker built on OpenDocument. A cancelled pick (null uri) or a uri that
     * FilePickerUtils cannot resolve to a path leaves everything unchanged. Sizes come from the
     * file length, so 2,097,152 bytes give 2048.0 KB and 2.0 MB.
     */
    private val fileResult = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let {
            val originalPath = FilePickerUtils.getRealPath(this@CreateWallPostActivity, it) ?: return@let
            val file = File(originalPath)
            val size = file.length().toDouble()
            val mediaData = AttachmentMediaDataModel(
                file.name,
                size / 1024, size / 1024 / 1024,
                "", originalPath,
                FilenameUtils.getExtension(originalPath).lowercase(), UUID.randomUUID().toString()
            )
            // The picked content uri is kept as fileUri next to the resolved path, so later code
            // can use either one.
            val wallPostMediaModel = WallpostMediaModel().apply {
                setFileName(mediaData.fileName)
                setSizeKb(mediaData.sizeKb)
                setSizeMb(mediaData.sizeMb)
                setFileExtension(mediaData.fileExtension)
                setGuid(mediaData.guid)
                setFileSourcePath(mediaData.filePath)
                setFileType("document")
                fileUri = it
            }
            // The "document" slot holds one file, so a new pick replaces the previous one.
            localMediaDataModel!!["document"] = wallPostMediaModel
            bindView?.attachPdfFileText?.text = mediaData.fileName
            bindView?.linearPdfLayout?.visibility = View.VISIBLE
            // The attach icon stays disabled until closeButtonPdf re-enables it, which keeps the
            // screen at one document.
            bindView?.pdfFileIcon?.isEnabled = false
        }
    }
    /**
     * String entries sent as attachment data in both requests; handleSendText stores the loaded
     * web-video URL here under "video".
     */
    var attachmentMediaData: HashMap<String, String>? = HashMap()
    private val VIDEO_CROP_REQUEST = 2728
    /**
     * True while the URL entry box is shown; openUrlBox toggles it.
     */
    var isOpen = false

    override fun getLayoutId(): Int {
        return R.layout.create_new_post_dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        postType = intent.extras?.getString("POSTTYPE", null)
        // The key defaults to 0 when it is missing from the extras.
        communityId = intent.extras?.getInt("COMMUNITYID", 0)!!
        if (intent.extras?.getParcelable<Parcelable>("COMMUNITYDATA") != null) {
            communityObject = intent.extras?.getParcelable("COMMUNITYDATA")
        }
        // JavaScript is turned on so that pages loaded for a shared video link can run their
        // players in the embedded WebView.
        bindView?.attachWebFile?.settings?.javaScriptEnabled = true
        bindView?.attachWebFile?.webChromeClient = WebChromeClient()

        bindView?.headerDialogLayout?.setHeaderText(getString(R.string.createnewpost))
        bindView?.headerDialogLayout?.showLeftHeaderLayout(true)
        bindView?.headerDialogLayout?.showRightHeaderButton(true)
        bindView?.headerDialogLayout?.setLeftText(getString(R.string.cancel))
        bindView?.headerDialogLayout?.setRightText(getString(R.string.create))

        // Seeds shareWith from the radio button's initial state before the post-type check can
        // override it.
        shareWith = if (bindView?.rdBtnMyFriends?.isChecked!!) "0" else "1"
        if (postType == null) postType = "WallPost"
        // Both branches hide the community/friends radio group, so for a "WallPost" the value "3"
        // stays unless the group is shown again.
        if (postType == "WallPost") {
            bindView?.rdGroupCommunities?.visibility = View.GONE
            shareWith = "3"
        } else {
            bindView?.rdGroupCommunities?.visibility = View.GONE
        }

        // Keeps shareWith in step with the radio choice if the group becomes visible.
        bindView?.rdGroupCommunities?.setOnCheckedChangeListener { _, i ->
            if (i == bindView?.rdBtnMyFriends?.id) {
                shareWith = "0"
            } else if (i == bindView?.rdBtnMyCommunities?.id) {
                shareWith = "1"
            }
        }


            // Runs after the post-type setup, so an incoming share can switch postType to
            // "WallPost" while shareWith keeps the value it was given above.
            quickSharehandling()

        // A user who is not logged in is sent to the login screen; the LOGIN_REQUEST_CODE branch
        // of onActivityResult closes this screen if that login is cancelled.
        if (!SessionManager(this).isLoogedIn) {
            val intent = QuickShareLoginActivity.newInstance(this)
            startActivityForResult(intent, LOGIN_REQUEST_CODE)
        }

        // Starts loading communities and friends now, so the recipient dialog has data by the time
        // Create is tapped.
        getGrapevineSharePostList(userId = CommonConstants.getUseridString(this))
        setListeners()

    }

    /**
     * Wires every button on the screen; it must run after onCreate has set postType, because the
     * Create callback reads it.
     */
    private fun setListeners() {
        // The chosen passcode comes back through onGetPasscode.
        bindView?.protectButton?.setOnClickListener {
            val dialogFragment = PasscodeDialogFragment.newInstance(true)
            dialogFragment.show(supportFragmentManager, "")
        }

        // Reopens the dialog with the current passcode, so the user can view or change it.
        bindView?.showPasscodeButton?.setOnClickListener {
            val dialogFragment =
                PasscodeDialogFragment.newInstance(true, oldPasscode = oldPasscode)
            dialogFragment.show(supportFragmentManager, "")
        }

        bindView?.removePasscodeButton?.setOnClickListener {
            oldPasscode = null
            bindView?.protectedLayout?.gone()
            bindView?.protectButton?.visible()
        }

        bindView?.headerDialogLayout?.setLeftCallback { onBackPressed() }
        // Create: a "WallPost" goes through the recipient dialog; any other type builds a single
        // request here once validateNew passes.
        bindView?.headerDialogLayout?.setRightCallback {
            if (postType == "WallPost") {
                shareGrapevinePost()
            } else if (validateNew()) {
                val postData1 = postDataFirst()
                // A passcode applies only to the document attachment, so it is copied there at
                // submit time rather than when it is chosen.
                if (localMediaDataModel?.containsKey("document")!!) {
                    localMediaDataModel?.get("document")?.filePassword = oldPasscode
                }
                wallPostRequestData?.setGuid(UUID.randomUUID().toString())
                wallPostRequestData?.setFileUploadId(0)
                // postType is non-null here because onCreate defaults it to "WallPost".
                wallPostRequestData?.setPostType(postType!!)
                wallPostRequestData?.setMediaDataModel(localMediaDataModel)
                wallPostRequestData?.setRequestDataFirst(postData1)
                // Other post types never make a second call, so only requestDataFirst is set.
                wallPostRequestData?.setHasSecondRestCall(false)
                // The request is queued in the singleton and this screen closes at once, without
                // waiting for any upload.
                WallpostSingleton.getInstance(this@CreateWallPostActivity).initPostData(wallPostRequestData!!)
                finish()
            }
        }

        //Attach PDF File
        bindView?.pdfFileIcon?.setOnClickListener {
            Util.hideKeyboard(this)
            openFileExplorer()
        }
        //Attach image File
        bindView?.imgFileIcon?.setOnClickListener(ImgFileIconClickListener(this))
        //Attach Video File
        bindView?.videoFileIcon?.setOnClickListener {
            // The picker's choice comes back through onItemClicked.
            var dialog: MediaPickerDialogFragment = MediaPickerDialogFragment.newInstance(false,
                false,
                true,
                true,
                true)
            dialog.show(supportFragmentManager.beginTransaction(), "dialog")
        }
        //Close button pdf layout
        bindView?.closeButtonPdf?.setOnClickListener(android.view.View.OnClickListener {
            // Removing the document also drops its passcode, because the passcode has no other
            // attachment to protect.
            oldPasscode = null
            bindView?.protectedLayout?.gone()
            bindView?.protectButton?.visible()
            bindView?.attachPdfFileText?.text = ""
            bindView?.linearPdfLayout?.visibility = android.view.View.GONE
            bindView?.pdfFileIcon?.isEnabled = true
            localMediaDataModel?.remove("document")
            attachmentMediaData?.remove("fileFolderGuid")
            attachmentMediaData?.remove("fileFolderExtension")
            attachmentMediaData?.remove("fileName")
            attachmentMediaData?.remove("fileSize")
            attachmentMediaData?.remove("filePassword")
        })

        //Close button image layout
        bindView?.closeButtonImg?.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View?) {
                // copiedFilePath is set only after a successful crop, so cropped files are deleted
                // only when a copy exists.
                if (null != copiedFilePath) {
                    FileUtils.deleteCroppedImages(this@CreateWallPostActivity)
                }
                awsImageUploader.cancelUpload()
                bindView?.attachImgFile?.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.avatar
                    )
                )
                // Image and video previews share linearImageLayout, so this button clears the
                // image, the video, the video thumbnail and their string entries together, and
                // re-enables both pickers.
                bindView?.linearImageLayout?.visibility = android.view.View.GONE
                bindView?.playIcon?.visibility = android.view.View.GONE
                bindView?.imgFileIcon?.isEnabled = true
                bindView?.videoFileIcon?.isEnabled = true
                localMediaDataModel?.remove("image")
                localMediaDataModel?.remove("VIDEO")
                attachmentMediaData?.remove("VIDEO")
                
                // Remove the video thumbnail
                localMediaDataModel?.remove("image_uncompressed")
                
                // Remove from attachmentMediaData
                attachmentMediaData?.remove("imageFolderGuid")
                attachmentMediaData?.remove("extension")
                attachmentMediaData?.remove("imageName")
                attachmentMediaData?.remove("imageSize")
            }
        })

        //Close Video Layout
        bindView?.closeButtonVideo?.setOnClickListener {
            // Closes the web-video preview. Loading "about:blank" stops playback, and the
            // WebViewClient set in handleSendText skips that URL, so no new "video" entry is
            // recorded.
            bindView?.linearVideoLayout?.visibility = View.GONE
            bindView?.imgFileIcon?.isEnabled = true
            bindView?.videoFileIcon?.isEnabled = true
            bindView?.playIcon?.visibility = View.GONE
            bindView?.attachWebFile?.loadUrl("about:blank")
            localMediaDataModel?.remove("VIDEO")
            attachmentMediaData?.remove("VIDEO")
            
            // Remove the video thumbnail from localMediaDataModel
            localMediaDataModel?.remove("image_uncompressed")
        }

        // The typed URL must be non-blank and pass Util.hasURL; it is then fed through
        // handleSendText as if it had been shared into the app, and the field is cleared.
        bindView?.textDone?.setOnClickListener {
            if (!bindView?.edtVideoUrl?.text.toString().trim().isEmpty()) {
                isOpen = false

                if (Util.hasURL(bindView?.edtVideoUrl)) {
                    bindView?.urlBoxLayout?.visibility = android.view.View.GONE
                    // Wraps the text in a bare intent under EXTRA_TEXT so handleSendText can treat
                    // typed and shared links the same way.
                    handleSendText(Intent().putExtra(Intent.EXTRA_TEXT, bindView?.edtVideoUrl?.text.toString()))
                    bindView?.edtVideoUrl?.text = Editable.Factory.getInstance()
                        .newEditable("")
                } else {

                    bindView?.edtVideoUrl?.error = "Please Enter Valid Url"
                    bindView?.edtVideoUrl?.requestFocus()
                }
            } else {
                bindView?.edtVideoUrl?.error = "Please Enter Valid Url"
                bindView?.edtVideoUrl?.requestFocus()
            }
        }

        // The keyboard's Done action runs the same check as the Done button; returning false lets
        // the default IME handling continue.
        bindView?.edtVideoUrl?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                bindView?.textDone?.performClick()
            }
            false
        }
    }

    /**
     * Shows or hides the URL entry box and clears the field both ways, so reopening never shows
     * stale text.
     */
    fun openUrlBox() {
        Util.hideKeyboard(this)
        if (isOpen) {
            bindView?.urlBoxLayout?.visibility = android.view.View.GONE
            bindView?.edtVideoUrl?.setText("")
            isOpen = false
        } else {
            bindView?.urlBoxLayout?.visibility = android.view.View.VISIBLE
            bindView?.edtVideoUrl?.setText("")
            isOpen = true
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_create_wall_post, menu)
        return true
    }

    /**
     * The settings item is consumed without any action; other items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        return if (id == R.id.action_settings) {
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Lets the user pick only the document and text MIME types listed; the result arrives in
     * fileResult.
     */
    private fun openFileExplorer() {
        val mimeTypes = arrayOf(
            "application/pdf", "application/docx",
            "application/msword", "application/doc",
            "application/xls", "application/xlsx",
            "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "text/plain"
        )
        fileResult.launch(mimeTypes)
    }


    /**
     * Sorts results by request code; each branch updates the preview views and the attachment maps
     * for one source.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Crop result, reached from handleSendImage; a failed or cancelled crop changes nothing.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                val croppedImageHandler = CroppedImageHandlerCopy()
                if (result != null) {
                    // The preview is shrunk to fit inside 1000x500 but never enlarged; for
                    // example, a 4000x3000 image is scaled by 1/6 to about 667x500.
                    Picasso.get().load(result.uriContent).resize(1000, 500)
                        .onlyScaleDown().centerInside()
                        .into(bindView?.attachImgFile)
                    bindView?.linearImageLayout?.visibility =
                        android.view.View.VISIBLE

                    // Disabling both icons keeps the screen at one image or one video.
                    bindView?.imgFileIcon?.isEnabled = false
                    bindView?.videoFileIcon?.isEnabled = false
                    // From Android Q the file path is asked from the crop result; before that, the
                    // content uri's path is used.
                    val streamCopied = File(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) result.getUriFilePath(this)!! else result.uriContent!!.path!!)

                    // The cropped file is processed on the io scheduler and the result is
                    // delivered on the main thread, where views and the map are changed.
                    croppedImageHandler.getImageAsync(streamCopied, postType!!, this)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : DisposableSingleObserver<AttachmentMediaDataModel>() {
                            override fun onSuccess(mediaDataModel: AttachmentMediaDataModel) {
                                // Records a copy of the cropped file so the image close button
                                // knows to delete cropped images.
                                copiedFilePath = FileUtils.copyFile(this@CreateWallPostActivity,
                                    result.getUriFilePath(this@CreateWallPostActivity))

                                val wallPostMediaModel = WallpostMediaModel()
                                wallPostMediaModel.setFileName(mediaDataModel.fileName)
                                wallPostMediaModel.setSizeKb(mediaDataModel.sizeKb)
                                wallPostMediaModel.setSizeMb(mediaDataModel.sizeMb)
                                wallPostMediaModel.setFileExtension(mediaDataModel.fileExtension)
                                wallPostMediaModel.setGuid(mediaDataModel.guid)
                                wallPostMediaModel.setFileSourcePath(mediaDataModel.filePath)
                                wallPostMediaModel.setFileType("image")
                                localMediaDataModel!!["image"] =
                                    wallPostMediaModel
                            }

                            // The preview layout is hidden and both pickers are re-enabled, so
                            // nothing is left half-attached.
                            override fun onError(e: Throwable) {
                                Timber.e(e, e.message)
                                bindView?.linearImageLayout?.visibility = android.view.View.GONE
                                bindView?.imgFileIcon?.isEnabled = true
                                bindView?.videoFileIcon?.isEnabled = true
                            }
                        })
                }
            }
        } else if (requestCode == 53213) {
            if (resultCode == Activity.RESULT_OK) {
                bindView?.linearImageLayout?.visibility = android.view.View.GONE
                bindView?.imgFileIcon?.isEnabled = false
                bindView?.videoFileIcon?.isEnabled = false
                val videoPaths: List<String>? = data?.getStringArrayListExtra("EXTRA_VIDEO_PATH")
                videoPaths?.size
            }
        } else if (requestCode == AppConstants.VIDEO_GALLERY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                val uri = data?.data
                var videoPath =
                    FileProcessing.getVideoPath(uri, this@CreateWallPostActivity)
                if (videoPath == null) {
                    toast("Cloud storage not supported")
                } else {
                    bindView?.linearImageLayout?.visibility =
                        android.view.View.GONE
                    bindView?.imgFileIcon?.isEnabled = false
                    bindView?.videoFileIcon?.isEnabled = false

                    var videoUri: String = data!!.data?.toString()!!
                    var videoName: String = FileUtils.getFileName(
                        this@CreateWallPostActivity,
                        data.data!!
                    )!!
                    handleVideo(videoPath, videoUri, videoName)
                }
            }
        } else if (requestCode == AppConstants.VIDEO_CAMERA_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {

                val uri = data?.data
                val path =
                    FileUtils.getPath(this@CreateWallPostActivity, uri!!)
                var videoUri: String = data!!.data?.toString()!!
                var videoName: String = FileUtils.getFileName(
                    this@CreateWallPostActivity,
                    data.data!!
                )!!
                handleVideo(path, videoUri, videoName)
            }
        } else if (requestCode == LOGIN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_CANCELED) {
                finish()
            }
        } else if (requestCode == VIDEO_CROP_REQUEST) {
        } else if (requestCode == TrimVideo.VIDEO_TRIMMER_REQ_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val uri = Uri.parse(TrimVideo.getTrimmedVideoPath(data))
                    val newFileName = File(uri.path!!).name
                    Timber.e("Video Path" + uri.path)
                    Timber.e("Trimmed Video Name" + newFileName)

                    // wallPostVideo is null unless handleVideo ran first, in which case nothing is
                    // stored.
                    if (wallPostVideo != null) {
                        wallPostVideo?.setFileOutputPath(uri.path!!)
                        localMediaDataModel!!["VIDEO"] = wallPostVideo!!
                    }
                }
            } else {
                awsImageUploader.cancelUpload()
                bindView?.attachImgFile?.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.avatar
                    )
                )
                bindView?.linearImageLayout?.visibility = android.view.View.GONE
                bindView?.playIcon?.visibility = android.view.View.GONE
                bindView?.imgFileIcon?.isEnabled = true
                bindView?.videoFileIcon?.isEnabled = true
                localMediaDataModel?.remove("image")
                localMediaDataModel?.remove("VIDEO")
                attachmentMediaData?.remove("VIDEO")

                // Remove the video thumbnail
                localMediaDataModel?.remove("image_uncompressed")

                // Remove from attachmentMediaData
                attachmentMediaData?.remove("imageFolderGuid")
                attachmentMediaData?.remove("extension")
                attachmentMediaData?.remove("imageName")
                attachmentMediaData?.remove("imageSize")
            }
        } else {
            // Any other result resets the attached video
            bindView?.linearImageLayout?.visibility = android.view.View.GONE
            bindView?.imgFileIcon?.isEnabled = true
            bindView?.videoFileIcon?.isEnabled = true
            bindView?.playIcon?.visibility = android.view.View.GONE
            bindView?.attachWebFile?.loadUrl("about:blank")
            localMediaDataModel?.remove("VIDEO")
            attachmentMediaData?.remove("VIDEO")
            localMediaDataModel?.remove("image_uncompressed")
        }
    }

    /**
     * Looks up the MediaStore DATA column for a content uri and reads the first row; the cursor is
     * closed by use, and null comes back when the query returns no cursor.
     */
    fun getPath(uri: Uri): String? {
        val projection = arrayOf(MediaStore.Video.Media.DATA)
        var cursor = contentResolver.query(uri, projection, null, null, null)
        return if (cursor != null) cursor.use { c ->
            val column_index = c
                .getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
            c.moveToFirst()
            c.getString(column_index)
        } else null
    }

    /**
     * Turns a picked or recorded video into a thumbnail entry plus a pending video entry, then
     * opens the trimmer.
     */
    private fun handleVideo(videoPath: String?, videoUri: String?, videoName: String) {
        // One guid links the thumbnail "<guid>_00001.png" and the compressed video
        // "<guid>_compressed.mp4", so the two uploads can be matched.
        val guid = UUID.randomUUID().toString()
        var outputFileName = "${guid}_00001.png"
        var compressedFileName = "${guid}_compressed.mp4"

        // 1. Get a dummy guid and create custom thumbnail.
        val retriever = MediaMetadataRetriever()
        val imageFile = File(FileUtils.getThumbailDir(this), outputFileName)
        retriever.setDataSource(videoPath)
        // Grabs the frame closest to the 5000 ms mark (5,000,000 microseconds); getFrameAtTime can
        // return null, and the compress call below is skipped in that case.
        val bitmap = retriever.getFrameAtTime(TimeUnit.MICROSECONDS.convert(5000, TimeUnit.MILLISECONDS), MediaMetadataRetriever.OPTION_CLOSEST)
        // The retriever is released before the file is written, so it is not held during I/O.
        retriever.release()

        // PNG output is lossless, so the quality value 100 has no effect; write errors are only
        // logged and the attachment steps still run.
        try {
            val outputStream = FileOutputStream(imageFile)
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.close()
        } catch (e: FileNotFoundException) {
            Log.d("CreateWallPost", "File not found: ${e.message}")
        } catch (e: IOException) {
            Log.d("CreateWallPost", "Error accessing file: ${e.message}")
        }

        // 2. Show thumbnail
        Picasso.get().load(imageFile).resize(1000, 500).centerInside().into(bindView?.attachImgFile)
        bindView?.linearImageLayout?.visibility = android.view.View.VISIBLE
        bindView?.imgFileIcon?.isEnabled = false
        bindView?.videoFileIcon?.isEnabled = false
        bindView?.playIcon?.visibility = android.view.View.VISIBLE

        // 3. Add thumbnail into localMediaDataModel, key = "image_uncompressed"
        var wallpostMediaModel = WallpostMediaModel()
        wallpostMediaModel.setFileName(outputFileName)
        wallpostMediaModel.setFileExtension("png")
        wallpostMediaModel.setGuid(guid)
        wallpostMediaModel.setFileSourcePath(FileUtils.getThumbailDir(this) + outputFileName)
        wallpostMediaModel.setFileType("image_uncompressed")
        localMediaDataModel!!["image_uncompressed"] = wallpostMediaModel

        // 4. Prepare the compressed video entry; it is stored once trimming finishes
        wallPostVideo = WallpostMediaModel()
        wallPostVideo?.setFileExtension("mp4")
        wallPostVideo?.setGuid(guid)
        wallPostVideo?.setFileSourcePath(videoPath!!)
        wallPostVideo?.setFileName(compressedFileName)
        wallPostVideo?.setFileType("VIDEO")

        // The trimmer's result returns to onActivityResult under TrimVideo.VIDEO_TRIMMER_REQ_CODE,
        // where wallPostVideo is finally stored.
        TrimVideo.activity(videoUri)
            .setCompressOption(CompressOption(30, 10))
            .start(this)
    }

    /**
     * Runs only when validateNew passes; the recipients picked in the dialog decide how many
     * requests are built.
     */
    private fun shareGrapevinePost() {
        if (validateNew()) {
            // The dialog receives the fetched list, which is still null if the fetch has not
            // finished or failed.
            val dialog = GrapevineShareListDialogAlert(this, communitiesAndFriendsResponse)
            dialog.showMe()
            dialog.setCallback(object :
                GrapevineShareListDialogAlert.OnGrapevineSharePostListener {
                // Opening community creation closes this screen and drops the draft.
                override fun onAddCommunity() {
                    startActivity(Intent(this@CreateWallPostActivity, CreateCommunityActivity::class.java))
                    finish()
                }

                override fun onGrapevineSharePost(
                    communityList: List<CommunityDataParcel>?, friendsList: List<UserLoggedData>?
                ) {
                    // With 1 community and no friends, only the first request is built. With 3
                    // communities, the first request targets the first one and a second request
                    // carries all three. With friends alone, the second request is built and the
                    // first is not set here.
                    var hasSecondRest = false
                    if (!communityList.isNullOrEmpty()) {
                        selectedCommunityList = communityList
                        var postData1 = postDataFirst()
                        wallPostRequestData?.setRequestDataFirst(postData1)
                        if (selectedCommunityList!!.size > 1) {
                            hasSecondRest = true
                        }
                    }

                    if (!friendsList.isNullOrEmpty()) {
                        hasSecondRest = true
                        selectedFriendsList = friendsList
                    }

                    if (hasSecondRest) {
                        var postData2 = postDataSecond()
                        wallPostRequestData?.setRequestDataSecond(postData2)
                        wallPostRequestData?.setHasSecondRestCall(true)
                    }

                    // The passcode is applied only when one was chosen and a document is attached.
                    if (localMediaDataModel?.containsKey("document")!!) {
                        val model =
                            localMediaDataModel?.get("document")
                        if (oldPasscode != null && model != null) model.filePassword =
                            oldPasscode
                    }
                    wallPostRequestData?.setGuid(UUID.randomUUID().toString())
                    wallPostRequestData?.setFileUploadId(0)
                    wallPostRequestData?.setPostType(postType!!)
                    wallPostRequestData?.setMediaDataModel(localMediaDataModel)
                    // The queued request carries both request bodies when hasSecondRest was set;
                    // the screen then closes.
                    WallpostSingleton.getInstance(this@CreateWallPostActivity).initPostData(wallPostRequestData!!)
                    finish()

                }
            })
        }
    }

    /**
     * Builds the primary request. An empty title falls back to the document's file name, so a post
     * with "report.pdf" attached and no title is titled "report.pdf"; with no document the title
     * is "".
     */
    private fun postDataFirst(): SaveGrapevinePostRequest {
        var postTitle = ""
        if (bindView?.edtPostTitle?.text.toString().isNotEmpty()) {
            postTitle = bindView?.edtPostTitle?.text.toString();
        } else if (bindView?.edtPostTitle?.text.toString().isEmpty()) {
            postTitle = if (localMediaDataModel?.containsKey("document")!!) {
                val mdl = localMediaDataModel!!["document"]
                mdl?.fileName!!
            } else {
                ""
            }
        }
        val saveGrapevinePostRequest = SaveGrapevinePostRequest()
        // The same attachmentMediaData map is shared by both requests.
        saveGrapevinePostRequest.setAttachmentData(attachmentMediaData)

        val postData = PostData()
        postData.setPostTitle(postTitle)
        postData.setPostDescription(bindView?.edtPostDescription?.text.toString())
        postData.setDeviceType("android")
        postData.setUserId(CommonConstants.getUseridString(this))
        postData.setPostType(postType)

        // A "WallPost" is sent to only the first selected community and has an empty user list;
        // postDataSecond covers the rest.
        if (postType == "WallPost") {
            postData.setShareWith(shareWith)
            if (selectedCommunityList?.size!! > 0) {
                val configureList = selectedCommunityList!![0]

                val configure: MutableList<CommunityDataParcel> = ArrayList()
                configure.add(configureList)

                postData.setCommunityList(configure)
                postData.setCommunityGuid(configureList.getGuid())
                postData.setCommunityId(configureList.getCommunityId())
                postData.setCommunityName(configureList.getName())
            }
            postData.setUserList(ArrayList())
        } else {
            val configure: MutableList<CommunityDataParcel> = ArrayList()
            if (postType == "Post_Bulletin") {
                communityObject?.setAdmin(false)
            }
            if (communityObject != null) {
                configure.add(communityObject!!)
            }
            postData.setCommunityList(configure)
            postData.setCommunityGuid(communityObject?.getGuid())
            postData.setCommunityId(communityObject?.getCommunityId())
            postData.setCommunityName(communityObject?.getName())
        }
        // A positive communityId from the intent replaces whatever community id was set above.
        if (communityId > 0) {
            postData.setCommunityId(communityId.toString())
        }

        saveGrapevinePostRequest.setPostData(postData)
        // The device's default time-zone id, such as "Asia/Kolkata", is sent with the request.
        saveGrapevinePostRequest.setUserTimeZone(TimeZone.getDefault().id)
        return saveGrapevinePostRequest
    }

    /**
     * Builds the second request with the same title rules, carrying the full community and friend
     * lists; it is built only on the "WallPost" path.
     */
    private fun postDataSecond(): SaveGrapevinePostRequest {
        var postTitle = ""
        if (bindView?.edtPostTitle?.text.toString().isNotEmpty()) {
            postTitle = bindView?.edtPostTitle?.text.toString();
        } else if (bindView?.edtPostTitle?.text.toString().isEmpty()) {
            postTitle = if (localMediaDataModel?.containsKey("document")!!) {
                val mdl = localMediaDataModel!!["document"]
                mdl?.fileName!!
            } else {
                ""
            }
        }
        var saveGrapevinePostRequest = SaveGrapevinePostRequest()
        saveGrapevinePostRequest.setAttachmentData(attachmentMediaData)

        val postData = PostData()
        postData.setPostTitle(postTitle)
        postData.setPostDescription(bindView?.edtPostDescription?.text.toString())
        postData.setDeviceType("android")
        postData.setUserId(CommonConstants.getUseridString(this))
        postData.setPostType(postType)

        if (postType == "WallPost") {
            postData.setShareWith(shareWith)

            // With no communities selected, no community list is set on this request.
            if (selectedCommunityList?.size!! > 0) {
                postData.setCommunityList(selectedCommunityList!!);
            }
            if (selectedFriendsList?.size!! > 0) {
                postData.setUserList(selectedFriendsList!!);
            } else {
                postData.setUserList(ArrayList())
            }
        }
        if (communityId > 0) {
            postData.setCommunityId(communityId.toString())
        }

        saveGrapevinePostRequest.setPostData(postData)
        saveGrapevinePostRequest.setUserTimeZone(TimeZone.getDefault().id)
        return saveGrapevinePostRequest
    }

    /**
     * Blocks a post only when the title, the description and localMediaDataModel are all empty;
     * any one of them is enough to pass.
     */
    private fun validateNew(): Boolean {
        if (bindView?.edtPostTitle?.length() == 0 && bindView?.edtPostDescription?.length() == 0 && localMediaDataModel?.size!! <= 0) {
            bindView?.textViewError?.visibility = View.VISIBLE
            bindView?.textViewError?.setText(getString(R.string.msg_validate_post))
            return false
        }
        bindView?.textViewError?.visibility = View.GONE
        return true
    }

    /**
     * Handles ACTION_SEND intents from other apps by MIME type; every handled type forces a
     * "WallPost", and other actions or types are ignored.
     */
    private fun quickSharehandling() {//Handle shared data from other apps(like images)
        val intent = intent
        val action = intent.action
        val type = intent.type

        if (Intent.ACTION_SEND == action && type != null) {
            if (type.equals("text/plain", true)) { // Handle text being sent
                postType = "WallPost"
                handleSendText(intent)
            } else if (type.startsWith("image/")) { // Handle image being sent
                postType = "WallPost"
                handleSendImage(intent)
            } else if (type.equals("application/pdf", true)) { // Handle PDF being sent
                postType = "WallPost"; handleSendPdf(intent)
            } else if (type.equals("application/*", true)) {
                postType = "WallPost"
                handleSendPdf(intent)
            }
        }
    }

    /**
     * The optional "fromNotes" extra makes handlePdfStream attach the file under a fixed name.
     */
    private fun handleSendPdf(intent: Intent) {
        if (intent.getParcelableExtra<Uri?>(Intent.EXTRA_STREAM) != null) {
            val intentFrom = intent.getBooleanExtra("fromNotes", false)
            handlePdfStream(intent.getParcelableExtra(Intent.EXTRA_STREAM)!!, intentFrom)
        }
    }


    private fun handleSendText(intent: Intent) {
        val sharedText = intent.getStringExtra(Intent.EXTRA_TEXT)
        if (sharedText != null) {
            if (sharedText.contains("youtube.com") || sharedText.contains("youtu.be") || sharedText.contains(
                    "vimeo.com"
                )
            ) {
                bindView?.edtVideoUrl?.setText(sharedText)
                // Update UI to reflect text being shared
                bindView?.attachWebFile?.loadUrl(GlobalMethods.youtubeUrlFilter(intent.getStringExtra(Intent.EXTRA_TEXT)))
                // Each finished page load records its URL under "video", skipping "about:blank",
                // which is loaded when the video is closed.
                bindView?.attachWebFile?.webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String) {
                        super.onPageFinished(view, url)
                        if (url != "about:blank") {
                            attachmentMediaData!!["video"] = url
                        }
                    }
                }

                bindView?.linearVideoLayout?.visibility =
                    android.view.View.VISIBLE
                bindView?.imgFileIcon?.isEnabled = false
                bindView?.videoFileIcon?.isEnabled = false
                bindView?.playIcon?.visibility = android.view.View.GONE
                // Setting isOpen to true first makes openUrlBox take its closing branch, which
                // hides the URL box and clears the field just filled.
                isOpen = true
                openUrlBox()
            } else {
                bindView?.edtPostDescription?.setText(sharedText)
            }
        }
    }

    /**
     * Attaches a shared image through the crop screen; if the path cannot be resolved, nothing
     * happens, because resolution errors are only printed.
     */
    private fun handleSendImage(intent: Intent) {
        fromQuickShare = true
        if (intent.getParcelableExtra<Uri?>(Intent.EXTRA_STREAM) != null) {
            var uri: Uri = intent.getParcelableExtra(Intent.EXTRA_STREAM)!!
            var path: String? = null
            try {
                path = FilePickerUtils.getRealPath(this, uri)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (path != null) {
                val file = File(path)
                var fileName = file.name
                // Whitespace is encoded before the MIME lookup, so "my photo.jpg" becomes
                // "my%20photo.jpg".
                fileName = fileName.replace("\\s".toRegex(), "%20")
                // Only png, jpg and jpeg images reach the crop screen; other images get an alert.
                if (!(GlobalMethods.getMimeType(fileName)!!.contains(
                        "png"
                    ) ||
                            GlobalMethods.getMimeType(fileName)!!.contains(
                                "jpg"
                            ) ||
                            GlobalMethods.getMimeType(fileName)!!.contains(
                                "jpeg"
                            ))
                ) {

                    dialogManager.showAlertDialog(
                        resources.getString(R.string.app_name),
                        resources.getString(R.string.selectpng_jpg_jpeg),
                        false
                    )
                } else {
                    // The crop result returns through the CROP_IMAGE_ACTIVITY_REQUEST_CODE branch
                    // of onActivityResult.
                    CropImage.activity(uri)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setAllowFlipping(false)
                        .start(this)
                }
            }
        }
    }
    /**
     * Attaches a shared non-image file as the "document". Any exception in these steps is logged
     * and leaves nothing attached.
     */
    private fun handlePdfStream(uri: Uri, fromNotes: Boolean) {
        try {
            var path: String? = ""
            var name: String = ""
            // Paths under "/root_external" are stripped of that prefix and named after their last
            // segment; others go through FileUtils.getPath, falling back to the uri's own path.
            if (uri.path?.contains("/root_external")!!) {
                path = uri.path?.replace("/root_external", "")!!
                name = path.substring(path.lastIndexOf("/") + 1).toString()
            } else {
                path = FileUtils.getPath(this, uri) ?: uri.path
                name = GlobalMethods.getFileName(uri)
            }
            // All whitespace is removed from the name, so "My File.pdf" becomes "MyFile.pdf".
            name = name.replace("\\s+".toRegex(), "")
            // Files inside this app's own data directory are refused.
            if (isInAppDataDir(path)) {
                dialogManager.showAlertDialog(
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.unsupported_file_format),
                    false
                )
                return
            }
            if (!(GlobalMethods.getMimeType(name)!!.contains("png") || GlobalMethods.getMimeType(name)!!.contains("jpg") || GlobalMethods.getMimeType(name)!!
                    .contains("jpeg"))) {

                val model = WallpostMediaModel()
                val guid = UUID.randomUUID().toString()
                // A file shared from notes is named "Notes.pdf" and its close button is hidden, so
                // it cannot be removed from the post.
                if (fromNotes) {
                    model.setFileName("Notes.pdf")
                    model.setFileExtension("pdf")
                    bindView?.closeButtonPdf?.visibility = android.view.View.INVISIBLE
                } else {
                    bindView?.attachPdfFileText?.text = name
                    val extension: String = FilenameUtils.getExtension(path)

                    model.setFileName(name)
                    model.setFileExtension(extension.lowercase())
                }
                model.setGuid(guid)
                model.setFileSourcePath(path!!)
                model.setFileType("document")
                localMediaDataModel!!["document"] = model

                bindView?.attachPdfFileText?.text = model.fileName
                bindView?.linearPdfLayout?.visibility = android.view.View.VISIBLE
                bindView?.pdfFileIcon?.isEnabled = false

            } else {
                dialogManager.showAlertDialog(
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.unsupported_file_format),
                    false
                )
            }
        } catch (e: Exception) {
            Timber.e(e, e.message)
        }
    }

    /**
     * Compares canonical paths so that ".." segments and symlinks cannot hide the real location;
     * null or empty gives false.
     */
    private fun isInAppDataDir(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val dataDir = File(applicationInfo.dataDir).canonicalPath
        val target = File(path).canonicalPath
        // With data dir "/data/data/pkg", "/data/data/pkg/files/a.pdf" matches, while
        // "/data/data/pkg2/a.pdf" does not, thanks to the separator check.
        return target == dataDir || target.startsWith(dataDir + File.separator)
    }

    /**
     * Loads communities and friends for the recipient dialog; on error the response stays null and
     * the error is only logged.
     */
    private fun getGrapevineSharePostList(userId: String) {
        val caller = Caller(this@CreateWallPostActivity)
        caller.getAllCommunitiesAndFriends(userId, "")
            .subscribe(object : DisposableSingleObserver<CommunitiesAndFriendsResponse>() {
                override fun onSuccess(response: CommunitiesAndFriendsResponse) {
                    communitiesAndFriendsResponse = response
                }

                override fun onError(e: Throwable) {
                    Timber.e(e, e.message)
                }
            })
    }

    /**
     * URL toggles the link box, VIDEO starts camera capture, and every other choice is passed back
     * to MediaPickerDialogFragment to launch its own picker.
     */
    override fun onItemClicked(type: MediaPickerDialogFragment.MediaEnum) {
        if (MediaPickerDialogFragment.MediaEnum.URL == type) {
            openUrlBox()
        } else if (type == MediaPickerDialogFragment.MediaEnum.VIDEO) {
            var takeVideoIntent: Intent =
                Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // The recording returns through the VIDEO_CAMERA_REQUEST_CODE branch of
            // onActivityResult.
            startActivityForResult(takeVideoIntent, AppConstants.VIDEO_CAMERA_REQUEST_CODE);
        } else {
            MediaPickerDialogFragment.onItemClicked(type, this@CreateWallPostActivity, true)
        }
    }

    override fun onGetSignUrl(url: String) {

    }

    /**
     * Stores the passcode from the dialog and swaps the protect button for the protected layout;
     * the passcode is applied to the document only at submit time.
     */
    override fun onGetPasscode(data: String) {
        oldPasscode = data
        bindView?.protectedLayout?.visible()
        bindView?.protectButton?.gone()
    }

}
