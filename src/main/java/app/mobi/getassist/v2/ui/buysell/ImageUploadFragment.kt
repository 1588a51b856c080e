/*
 * Lets the user pick or photograph one image for a buy/sell post, with a device gallery grid and a
 * small grid of selected slots. Gallery loading goes through ImagePickerPresenter, which reports
 * back via showLoading, showFetchCompleted, showError and showEmpty. A load starts on every resume
 * after a write-storage permission check, and again whenever MediaStore images change, through a
 * ContentObserver registered in onCreate. A gallery pick or a camera capture fills a placeholder
 * slot in imageArrayForAdapter, records its path in selectedImages and passes that slot's Image to
 * the host BuySellWizardActivity; deleting a slot reverses this and pads the slots back up. The
 * host is cast to BuySellWizardActivity directly, so any other host activity throws a
 * ClassCastException.
 */
package app.mobi.getassist.v2.ui.buysell

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager

import app.mobi.getassist.R
import app.mobi.getassist.databinding.FragmentImageUploadBinding
import app.mobi.getassist.v2.interactor.model.request.AttachmentItem
import app.mobi.getassist.v2.ui.Backable
import app.mobi.getassist.v2.ui.base.BaseFragment

import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.FileCallback
import com.otaliastudios.cameraview.PictureResult

import java.io.File
import java.util.UUID

import mobi.imagepicker.adapter.OnImageSelectListener
import mobi.imagepicker.features.ImageFileLoader
import mobi.imagepicker.features.ImagePickerConfig
import mobi.imagepicker.features.ImagePickerConfigFactory
import mobi.imagepicker.features.ImagePickerPresenter
import mobi.imagepicker.features.ImagePickerView
import mobi.imagepicker.features.recyclers.RecyclerViewManager
import mobi.imagepicker.helper.ImagePickerPreferences
import mobi.imagepicker.helper.ImagePickerUtils
import mobi.imagepicker.listeners.OnFolderClickListener
import mobi.imagepicker.listeners.OnImageClickListener
import mobi.imagepicker.model.Folder
import mobi.imagepicker.model.Image
import mobi.imagepicker.view.GridSpacingItemDecoration

class ImageUploadFragment : BaseFragment<FragmentImageUploadBinding>(), Backable,
    ImagePickerView, AdImageAdapter.ImageAdapterListener, OnImageSelectListener {

    /**
     * Set to the library defaults in onCreate and read with !! by the load paths, so it must exist
     * before onResume or the observer fires.
     */
    internal var config: ImagePickerConfig? = null
    /**
     * Created on first use in startContentObserver so observer callbacks run on it; its pending
     * messages are dropped in onDestroy.
     */
    private var handler: Handler? = null
    internal lateinit var imageAdapter: AdImageAdapter
    private var observer: ContentObserver? = null
    /**
     * Taken from the "postid" argument, or a random UUID when that argument is absent.
     */
    private var postid: String? = null
    /**
     * Remembers whether the storage permission has already been requested once, which decides
     * between asking again and sending the user to app settings.
     */
    private var preferences: ImagePickerPreferences? = null
    private var presenter: ImagePickerPresenter? = null
    private var recyclerViewManager: RecyclerViewManager? = null
    /**
     * Bundle keys read in onViewCreated when restoring the gallery list and its scroll state.
     */
    private val STATE_KEY_RECYCLER: String = "Key.Recycler"
    private val STATE_KEY_SELECTED_IMAGES:String= "Key.SelectedImages"
    private val RC_PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE = 23

    /**
     * Column count shared by the selected-images grid layout and its spacing decoration.
     */
    val COLUMN = 5
    /**
     * Cap on selected images and the number of slots kept in imageArrayForAdapter.
     */
    val MAX_IMAGES = 1

    /**
     * Chosen file paths in pick order; entry i is the path shown in slot i of
     * imageArrayForAdapter.
     */
    internal var selectedImages: ArrayList<String> = ArrayList()
    /**
     * Upload entries removed from the host activity by deleteImageClicked are kept here.
     */
    private var deletedImages: ArrayList<AttachmentItem> = ArrayList()
    /**
     * The selected-grid slots: filled entries first, then placeholders with random ids, padded to
     * MAX_IMAGES.
     */
    internal var imageArrayForAdapter = ArrayList<Image>()

    companion object {
        // The uuid is stored under "postid", the key onViewCreated reads back.
        fun newInstance(uuid: String): ImageUploadFragment {
            val args = Bundle()
            val fragment = ImageUploadFragment()
            args.putString("postid", uuid)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config = ImagePickerConfigFactory.createDefault()
        // Registered here rather than with the view, so gallery reloads are wired for the whole
        // fragment lifetime until onDestroy.
        startContentObserver()
    }

    /**
     * Aborts any running load and detaches the presenter so no callback reaches a destroyed view,
     * then unregisters the observer and drops queued handler work.
     */
    override fun onDestroy() {
        super.onDestroy()

        presenter?.let {
            it.abortLoad()
            it.detachView()
        }

        observer?.let {
            activity?.contentResolver?.unregisterContentObserver(it)
            observer = null
        }

        handler?.let {
            it.removeCallbacksAndMessages(null)
            handler = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        postid = arguments?.getString("postid", null)
        if (postid == null) {
            postid = UUID.randomUUID().toString()
        }

        // Ties opening and closing of the camera to the view lifecycle.
        bindView?.cameraView?.setLifecycleOwner(viewLifecycleOwner)

        bindView?.cameraView?.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                super.onPictureTaken(result)
                snack().success("onPictureTaken")

                // Checked before writing the capture to disk; it is checked again in onFileReady
                // because the write is asynchronous and a gallery pick may fill the last slot
                // meanwhile.
                if (selectedImages.size < MAX_IMAGES) {
                    val file = ImagePickerUtils.createImageFile(config?.imageDirectory)
                    if (file != null) {
                        result.toFile(file, object : FileCallback {
                            override fun onFileReady(file: File?) {
                                if (file != null && selectedImages.size < MAX_IMAGES &&
                                    !selectedImages.contains(file.path)) {
                                    selectedImages.add(file.path)

                                    //For image adapter
                                    selectedImages.forEachIndexed { index, path ->
                                        imageArrayForAdapter[index].path = path
                                        imageArrayForAdapter[index].name = "local"
                                    }

                                    // The slot just filled; with MAX_IMAGES 1 the first pick makes
                                    // the size 1, so this is slot 0.
                                    var imm = imageArrayForAdapter[selectedImages.size - 1]
                                    imageAdapter.addImages(
                                        imageArrayForAdapter
                                    )

                                    (activity as BuySellWizardActivity).addToUploadArray(imm)
                                }
                            }
                        })
                    }
                } else {
                    snack().error("Limit reached")
                }
            }
        })


        val layoutManager = GridLayoutManager(context, COLUMN)
        bindView?.selectedImagesRecyclerView?.layoutManager = layoutManager
        // The !! on the dimension lookup throws if the fragment has no context.
        bindView?.selectedImagesRecyclerView?.addItemDecoration(
            GridSpacingItemDecoration(
                COLUMN,
                context?.resources?.getDimensionPixelSize(R.dimen.item_offset)!!,
                true
            )
        )
        bindView?.selectedImagesRecyclerView?.setHasFixedSize(true)
        imageAdapter = AdImageAdapter()
        bindView?.selectedImagesRecyclerView?.adapter = imageAdapter

        // Empty placeholder slots, filled as images get picked
        for (i in (imageArrayForAdapter.size + 1)..MAX_IMAGES) {
            imageArrayForAdapter.add(Image(UUID.randomUUID().toString(), "", null, false))
        }

        imageAdapter.addImages(imageArrayForAdapter)

        imageAdapter.setListener(this)
        imageAdapter.notifyDataSetChanged()

        (activity as BuySellWizardActivity).setNext(true)

        setupComponents()

        // A fresh start shows an empty gallery list until the first load; a restore reuses the
        // saved list and scroll position.
        if (savedInstanceState == null) {
            setupRecyclerView(ArrayList())
        } else {
            setupRecyclerView(savedInstanceState.getParcelableArrayList(STATE_KEY_SELECTED_IMAGES))
            recyclerViewManager?.onRestoreState(savedInstanceState.getParcelable(
                STATE_KEY_RECYCLER
            ))
        }

        bindView?.cameraOverlay?.setOnClickListener { capturePicture() }
    }

    /**
     * Ignores a path already selected; a null image makes the !! throw.
     */
    override fun onImageClick(image: Image?) {
        if (selectedImages.size < MAX_IMAGES) {
            if (!selectedImages.contains(image?.path)) {
                selectedImages.add(image?.path!!)

                //For image adapter
                selectedImages.forEachIndexed { index, path ->
                    imageArrayForAdapter[index].path = path
                    imageArrayForAdapter[index].name = "local"
                }

                var imm = imageArrayForAdapter[selectedImages.size - 1]
                imageAdapter.addImages(imageArrayForAdapter)

                (activity as BuySellWizardActivity).addToUploadArray(imm)
            }
        } else {
            snack().error("Limit reached")
        }
    }

    /**
     * The presenter must be attached before onResume calls getData, or the presenter?. calls there
     * do nothing.
     */
    private fun setupComponents() {
        preferences = ImagePickerPreferences(activity)
        presenter = ImagePickerPresenter(ImageFileLoader(activity))
        presenter!!.attachView(this@ImageUploadFragment)
    }

    override fun onResume() {
        super.onResume()
        getDataWithPermission()
    }

    /**
     * Loads only when write access is granted; otherwise it runs the request flow, and the next
     * resume checks again.
     */
    private fun getDataWithPermission() {
        if (ActivityCompat.checkSelfPermission(
                activity!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            getData(config!!)
        } else {
            requestWriteExternalPermission()
        }
    }

    private fun startContentObserver() {
        if (handler == null) handler = Handler()

        // Any change to external images triggers a full reload with the current config.
        observer = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean) {
                getData(config!!)
            }
        }

        // Passing false means changes to descendant URIs do not notify this observer.
        activity?.contentResolver?.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, observer!!
        )
    }

    /**
     * Aborting first keeps loads that overlap, such as one from resume and one from the observer,
     * from both delivering results.
     */
    private fun getData(config: ImagePickerConfig) {
        presenter?.abortLoad()
        presenter?.loadImages(config)
    }

    /**
     * Turns the wizard's Next button back on each time this page becomes visible.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser && activity != null) {
            (activity as BuySellWizardActivity).setNext(true)
        }
    }

    /**
     * A gallery tap is routed to recyclerViewManager.selectImage, a folder tap swaps the grid to
     * that folder's images, and this fragment receives image-select events.
     */
    private fun setupRecyclerView(previousData: ArrayList<Image>?) {
        recyclerViewManager = RecyclerViewManager(
            bindView?.galleryRecyclerView,
            config,
            resources.configuration.orientation
        )

        recyclerViewManager?.setupAdapters(previousData, OnImageClickListener { onImageClick ->
            recyclerViewManager?.selectImage(onImageClick)!! },
            OnFolderClickListener { folder -> setImageAdapter(folder.images); },
            this@ImageUploadFragment
        )
    }

    /**
     * Returns early while a capture is in progress, so repeated taps do not start overlapping
     * takePicture calls.
     */
    private fun capturePicture() {
        if (bindView?.cameraView?.isTakingPicture!!) {
            return
        }
        bindView?.cameraView?.takePicture()
    }

    private fun setImageAdapter(images: List<Image?>?) {
        recyclerViewManager?.setImageAdapter(images)
    }

    private fun requestWriteExternalPermission() {
        val permissions = arrayOf<String?>(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // True after an earlier denial without "don't ask again", so the request is offered
        // again from a prompt the user confirms.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            snack().error(
                context?.resources?.getString(R.string.msg_no_write_external_permission)!!,
                "Ok",
                View.OnClickListener {
                    requestPermissions(permissions, RC_PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE)
                })
        } else {
            // First time: record and request directly. On later attempts without a rationale, the
            // snackbar offers app settings instead.
            val isRequested = preferences?.isPermissionRequested("writeExternalRequested")

            if (!isRequested!!) {
                preferences?.setPermissionRequested("writeExternalRequested")
                requestPermissions(permissions, RC_PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE)
            } else {
                snack().error(
                    context?.resources?.getString(R.string.msg_no_write_external_permission)!!,
                    "Ok",
                    View.OnClickListener { openAppSettings() })
            }
        }
    }

    /**
     * Opens this app's system settings page, where the permission can be granted by hand.
     */
    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity?.packageName, null))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun getLayoutId(): Int = R.layout.fragment_image_upload

    /**
     * The progress bar and gallery are shown one at a time.
     */
    override fun showLoading(isLoading: Boolean) {
        bindView?.progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
        bindView?.galleryRecyclerView?.visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    /**
     * Only the image list is used; folders are ignored and a null list makes the !! throw.
     */
    override fun showFetchCompleted(images: List<Image?>?, folders: List<Folder?>?) {
        setImageAdapter(images?.toList()!!)
    }

    override fun showError(throwable: Throwable?) {
        // A NullPointerException from loading is reported as missing images; anything else gets a
        // generic message.
        if (throwable is NullPointerException) {
            Toast.makeText(activity, "Images do not exist", Toast.LENGTH_SHORT)
                .show()
        } else {
            Toast.makeText(activity, "Unknown Error", Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun showEmpty() {
        bindView?.progressBar?.visibility = View.GONE
        bindView?.galleryRecyclerView?.visibility = View.GONE
    }

    /**
     * Leaves exactly one slot marked as cover; adapterPosition must be a valid slot index.
     */
    override fun onClickParent(adapterPosition : Int) {
        imageArrayForAdapter.forEach {
            it.cover = false
        }
        imageArrayForAdapter[adapterPosition].cover = true
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun finishPickImages(images: List<Image?>?) {
    }

    /**
     * Example with MAX_IMAGES 1: deleting slot 0 empties the list, the loop over 1..1 adds one
     * placeholder, and the adapter is rebuilt from the refreshed slots.
     */
    override fun deleteImageClicked(index: Int) {
        val path = imageArrayForAdapter.get(index).path
        val guid = imageArrayForAdapter.get(index).id

        imageArrayForAdapter.removeAt(index)
        // Removing by path keeps selectedImages in step with the slots that remain.
        selectedImages.remove(path)

        imageAdapter.clear()
        if (imageArrayForAdapter.size < MAX_IMAGES) {
            // Refill the freed placeholder slots
            for (i in 1..MAX_IMAGES - imageArrayForAdapter.size) {
                imageArrayForAdapter.add(Image(UUID.randomUUID().toString(), "", null, false))
            }
        }

        imageAdapter.addImages(imageArrayForAdapter)

        // Slots and host upload entries are matched by the slot id equal to the entry guid; pos
        // keeps the last match, and -1 means none.
        var pos = -1

        val arr = (activity as BuySellWizardActivity).getUploadedArray()
        arr.forEachIndexed { apos, ai ->
            if (ai.guid == guid) {
                deletedImages.add(ai)
                pos = apos
            }
        }

        if (pos >= 0) {
            // Removed after the loop so the list is not changed while it is being iterated.
            arr.removeAt(pos)
        }
    }

    override fun showCapturedImage(images: List<Image?>?) {
    }
}
