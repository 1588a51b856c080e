/*
 * Lets the user collect up to ten image paths from the device gallery or the camera and returns
 * them to the caller. onCreate builds the toolbar, a grid of empty slots for picked images, the
 * camera listeners, the presenter and the gallery list. Each onResume asks for permissions through
 * Dexter. Once every permission is granted, the presenter loads images, which arrive in
 * showFetchCompleted and fill the gallery. Gallery taps and camera shots both add to
 * selectedImages and fill a slot. A MediaStore observer reloads the gallery when images change,
 * and the send item returns the list.
 */
package app.mobi.getassist.v2.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ActivityImagePickerBinding
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.FileCallback
import com.otaliastudios.cameraview.PictureResult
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

class ImagePickerActivity : AppCompatActivity(), ImagePickerImageAdapter.ImageAdapterListener, ImagePickerView,
    OnImageSelectListener {
    private var bindView: ActivityImagePickerBinding? = null
    private var presenter: ImagePickerPresenter? = null
    private var handler: Handler? = null
    private var observer: ContentObserver? = null
    private var preferences: ImagePickerPreferences? = null
    /**
     * Caps selectedImages and also sets how many placeholder slots onCreate creates.
     */
    val MAX_IMAGES = 10
    /**
     * Column count for both the slot grid and its spacing decoration, so ten slots form two rows
     * of five.
     */
    val COLUMN = 5

    private lateinit var imageAdapter: ImagePickerImageAdapter
    private var config: ImagePickerConfig? = null

    private var recyclerViewManager: RecyclerViewManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindView = DataBindingUtil.setContentView(this, R.layout.activity_image_picker)
        setSupportActionBar(bindView?.toolbar as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(intent.getStringExtra("title"))
        config = ImagePickerConfigFactory.createDefault()
        startContentObserver()
        setListeners()

        bindView?.selectedImagesRecyclerView?.layoutManager = GridLayoutManager(this, COLUMN)
        bindView?.selectedImagesRecyclerView?.addItemDecoration(
            GridSpacingItemDecoration(
                this.COLUMN,
                this.resources.getDimensionPixelSize(R.dimen.item_offset),
                true
            )
        )
        bindView?.selectedImagesRecyclerView?.setHasFixedSize(true)
        imageAdapter = ImagePickerImageAdapter(this)
        bindView?.selectedImagesRecyclerView?.adapter = imageAdapter

        // Each placeholder gets its index as name and an empty path, so the slot grid has
        // MAX_IMAGES entries before anything is picked.
        var imageList = ArrayList<Image>().apply {
            for (i in 0 until MAX_IMAGES) add(Image("$i", "", null, false))
        }
        imageAdapter.addImages(imageList)
        imageAdapter.setListener(this)
        imageAdapter.notifyDataSetChanged()

        setupComponents()
        // The gallery starts empty; real images only arrive through showFetchCompleted after
        // permissions are granted in onResume.
        setupRecyclerView(ArrayList<Image>())
    }

    private fun setupRecyclerView(previousData: ArrayList<Image>) {
        this.recyclerViewManager = RecyclerViewManager(
            this.bindView?.galleryRecyclerView,
            this.config,
            resources.configuration.orientation
        )

        // Passing this as the select listener routes gallery picks to onImageClick below, while a
        // folder click swaps the gallery to that folder's images.
        this.recyclerViewManager?.setupAdapters(
            previousData, object : OnImageClickListener {
                override fun onImageClick(isSelected: Boolean): Boolean {
                    // The manager is assigned just above, before setupAdapters runs, so the
                    // non-null assertion holds while this listener is in use.
                    return recyclerViewManager?.selectImage(isSelected)!!
                }
            }, object : OnFolderClickListener {
                override fun onFolderClick(folder: Folder) {
                    setImageAdapter(folder.images)
                }
            }, this
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any load still running before the presenter lets go of this view.
        presenter?.abortLoad()
        presenter?.detachView()

        // Unregistering the observer and clearing queued handler messages keeps onChange from
        // starting a reload after destroy.
        if (observer != null) {
            contentResolver?.unregisterContentObserver(observer!!)
            observer = null
        }
        if (handler != null) {
            handler!!.removeCallbacksAndMessages(null)
            handler = null
        }
    }

    private fun startContentObserver() {
        if (handler == null) {
            // Handler() binds to the calling thread's looper; this runs from onCreate, so onChange
            // is delivered on the main thread.
            handler = Handler()
        }
        // Any reported change reloads every image with the current config; passing false means
        // changes to descendant URIs are not reported.
        observer = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean) {
                // config is assigned in onCreate before this observer is registered.
                getData(config!!)
            }
        }

        contentResolver?.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            false,
            observer!!
        )
    }

    fun setListeners() {
        bindView?.cameraView?.setLifecycleOwner(this)
        bindView?.cameraView?.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                super.onPictureTaken(result)

                // Once MAX_IMAGES paths are selected, a new photo is discarded without being
                // written to a file.
                if (selectedImages.size < MAX_IMAGES) {
                    val file = ImagePickerUtils.createImageFile(config?.imageDirectory)
                    file?.let {
                        // toFile writes in the background and then calls back. A path already in
                        // the list is skipped, and the menu is refreshed either way.
                        result.toFile(file, FileCallback { file ->
                            if (!selectedImages.contains(file?.path)) {
                                selectedImages.add(file?.path!!)
                                imageAdapter.updateImage(file.path)
                            }
                            invalidateOptionsMenu()
                        })
                    }
                }
            }
        })

        bindView?.cameraOverlay?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                capturePicture()
            }
        })
    }

    private fun capturePicture() {
        // Ignores taps while a capture is in progress so takePicture calls do not overlap.
        if (bindView?.cameraView!!.isTakingPicture) {
            return
        }
        bindView?.cameraView?.takePicture()
    }

    // for image picker
    private fun setImageAdapter(images: List<Image>) {
        recyclerViewManager?.setImageAdapter(images)
    }

    // set up the view component:
    private fun setupComponents() {
        preferences = ImagePickerPreferences(this)
        presenter = ImagePickerPresenter(ImageFileLoader(this))
        presenter?.attachView(this)
    }

    private fun getData(config: ImagePickerConfig) {
        // Both the observer and the permission callback call this, and aborting first keeps only
        // the latest load running.
        presenter?.abortLoad()
        presenter?.loadImages(config)
    }

    override fun deleteImageClicked(position: Int) {
        // The path must be read before removeImage, because removal shifts the items after
        // position.
        selectedImages.remove(imageAdapter.getItem(position).path)
        imageAdapter.removeImage(position)
        invalidateOptionsMenu()
    }

    companion object {
        const val SELECTED_IMAGE = "selectedImages"

        /**
         * The title becomes both the toolbar title and the label of the send item; it defaults to
         * "Send".
         */
        fun newInstance(context: Context, title: String = "Send"): Intent {
            return Intent(context, ImagePickerActivity::class.java).apply {
                putExtra("title", title)
            }
        }

        /**
         * Returns null when the intent is null or carries no list under SELECTED_IMAGE.
         */
        fun getImages(intent: Intent?): java.util.ArrayList<String>? {
            return intent?.getStringArrayListExtra(SELECTED_IMAGE)
        }


        fun shouldHandle(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
            // True only for RESULT_OK with this activity's request code and a non-null data
            // intent.
            return resultCode == Activity.RESULT_OK && requestCode == AppConstants.ImagePickerActivityRequestCode && data != null
        }
    }

    /**
     * Ordered paths with no duplicates and at most MAX_IMAGES entries; its size controls the send
     * item and it becomes the result.
     */
    private var selectedImages = ArrayList<String>()

    override fun onResume() {
        super.onResume()
        // Permissions are checked again, and images reloaded, on every resume, including the
        // return from the camera or settings.
        getDataWithPermission()
    }

    private fun getDataWithPermission() {
        val neededPermissions = ArrayList<String>()

        // Below API 33, both storage write and camera permissions are requested. From API 33 on,
        // the camera and media images read permissions are requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            neededPermissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            neededPermissions.add(android.Manifest.permission.CAMERA)
        } else {
            neededPermissions.add("android.permission.CAMERA")
            neededPermissions.add("android.permission.READ_MEDIA_IMAGES")
        }

        Dexter.withActivity(this)
            .withPermissions(neededPermissions)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    // Continues straight to the system dialog without showing any rationale.
                    token?.continuePermissionRequest()
                }

                override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport?) {
                    // Images load only when all permissions are granted, so with CAMERA denied the
                    // gallery stays empty; a null report would throw here.
                    if (multiplePermissionsReport?.areAllPermissionsGranted()!!) {
                        config?.let { getData(it) }
                    }
                }

            })
            .check()
    }

    override fun showLoading(show: Boolean) {
        // The spinner and the gallery are shown one at a time, never together.
        bindView?.progressBar?.visibility = if (show) View.VISIBLE else View.GONE
        bindView?.galleryRecyclerView?.visibility = if (show) View.GONE else View.VISIBLE
    }

    override fun showFetchCompleted(images: MutableList<Image>?, folders: MutableList<Folder>?) {
        // Folders are ignored, and the flat list of all images fills the gallery.
        setImageAdapter(images?.toList()!!)
    }

    override fun showCapturedImage(images: MutableList<Image>?) {

    }

    override fun showError(throwable: Throwable?) {
        // A NullPointerException is reported as missing images, and any other error as "Unknown
        // Error".
        val errorMessage = if (throwable is NullPointerException) "Images do not exist" else "Unknown Error"
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
    }

    override fun showEmpty() {
        // With nothing to show, the spinner and the gallery are both hidden.
        bindView?.progressBar?.visibility = View.GONE
        bindView?.galleryRecyclerView?.visibility = View.GONE
    }

    override fun finishPickImages(images: MutableList<Image>?) {

    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_imagepicker, menu)
        // The send item takes the activity title passed in through newInstance.
        menu?.findItem(R.id.action_send)?.title = title
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }

            R.id.action_send -> {
                val intent = Intent()
                // This key equals SELECTED_IMAGE, which getImages reads on the caller's side.
                intent.putExtra("selectedImages", selectedImages)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        // Returns the superclass result even after finish(), for both home and send.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // hide the action item if no files picked or deleted
        menu?.findItem(R.id.action_send)?.isVisible = selectedImages.size > 0
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onClickParent(position: Int) {}
    override fun onImageClick(image: Image?) {
        // Uses the same cap and duplicate check as the camera path, and refreshes the menu even
        // when the pick is rejected.
        if (selectedImages.size < MAX_IMAGES) {
            if (!selectedImages.contains(image?.path)) {
                selectedImages.add(image?.path!!)
                imageAdapter.updateImage(image.path)
            }
        }
        invalidateOptionsMenu()
    }


}
