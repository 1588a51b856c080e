/*
 * A step of the buy/sell wizard where the user picks photos for a post: the first picked photo is
 * shown as the cover and later ones are written into a fixed grid of placeholder images held by
 * the adapter. Picked local paths are kept in selectedImages, and onActivityResult copies them
 * into imageArrayForAdapter, which the adapter displays. The fragment registers with
 * AWSImageHandler as its listener and records started and finished uploads. onViewCreated must run
 * before any picker result, because it creates the handler and the adapter.
 */
package app.mobi.getassist.v2.ui.buysell

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import app.mobi.getassist.R
import app.mobi.getassist.aws.AWSFile
import app.mobi.getassist.aws.AWSImageHandler
import app.mobi.getassist.databinding.FragmentImageUploadOldBinding
import app.mobi.getassist.utils.GlobalMethods
import app.mobi.getassist.v2.interactor.model.request.AttachmentItem
import app.mobi.getassist.v2.ui.Backable
import app.mobi.getassist.v2.ui.base.BaseFragment

import com.squareup.picasso.Picasso

import java.io.File
import java.util.UUID

import mobi.imagepicker.features.ImagePicker
import mobi.imagepicker.model.Image
import mobi.imagepicker.view.GridSpacingItemDecoration

import org.apache.commons.io.FilenameUtils

/**
 * Used for both the grid span and the spacing decoration, so the two stay aligned.
 */
const val COLUMN_COUNT = 3
const val IMAGE_LIMIT = 10
const val BUCKET_NAME = "getassist-development-temp"

class ImageUploadFragmentOld: BaseFragment<FragmentImageUploadOldBinding>(), Backable, AWSImageHandler.OnImageUploadListener,AdImageAdapter.ImageAdapterListener {


    private var postid: String? = null
    private lateinit var imageAdapter: AdImageAdapter

    /**
     * Filled by inProgress with each AWSFile the handler reports.
     */
    private val ids = ArrayList<AWSFile>()

    /**
     * Local file paths in pick order with no duplicates; index 0 is the cover image.
     */
    private val selectedImages = arrayListOf<String>()

    /**
     * Appended to by onImageUploadCompleted, one item per finished upload.
     */
    private val uploadCompletedArray = arrayListOf<AttachmentItem>()

    private lateinit var handler: AWSImageHandler

    private val deletedImages= arrayListOf<AttachmentItem>()

  /**
   * Nine placeholder entries created once; picks overwrite their path and name in place, so the
   * list never grows.
   */
  private val  imageArrayForAdapter = arrayListOf<Image>()


  companion object {

    // Stores the uuid under "postid", the key that onViewCreated reads back.
    fun newInstance(uuid: String): ImageUploadFragment {
      val bundle = Bundle()
      val fragment = ImageUploadFragment()
      bundle.putString("postid", uuid)
      fragment.arguments = bundle
      return fragment
    }
  }


  override fun getLayoutId(): Int {
    return R.layout.fragment_image_upload_old
  }

  override fun onBackPressed(): Boolean {
    return true
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    postid = arguments?.getString("postid",null)
    // A missing id is replaced with a random UUID, so postid is non-null from here on.
    if(postid == null){
      postid = UUID.randomUUID().toString()
    }

    // Throws if the fragment is not attached to a context.
    handler = AWSImageHandler(context!!)
    bindView?.upload?.setOnClickListener {
      // The skip option is offered only while nothing has been picked yet.
      ImagePicker.create(this)
          .limit(IMAGE_LIMIT).showSkip(selectedImages.size <=0)
          .start();
    }

    bindView?.selectedImagesRecyclerView?.layoutManager = GridLayoutManager(context, COLUMN_COUNT)
    val itemDecoration = context?.resources?.getDimensionPixelSize(R.dimen.item_offset)!!
    bindView?.selectedImagesRecyclerView?.addItemDecoration(GridSpacingItemDecoration(COLUMN_COUNT, itemDecoration,false))
    bindView?.selectedImagesRecyclerView?.setHasFixedSize(true)

    imageAdapter = AdImageAdapter()
    bindView?.selectedImagesRecyclerView?.adapter = imageAdapter

    // Empty placeholder slots for the image grid
    for (i in 1..9) {
      imageArrayForAdapter.add(Image(UUID.randomUUID().toString(), "", null, false))
    }
    imageAdapter.addImages(imageArrayForAdapter)
    imageAdapter.setListener(this)
    imageAdapter.notifyDataSetChanged()

    bindView?.bottomLayout?.backButton?.text = "Cancel"
    addListeners()

    (activity as BuySellWizardActivity).setNext(true)
  }


  private fun addListeners() {
    bindView?.bottomLayout?.nextButton?.setOnClickListener {
      (activity as BuySellWizardActivity).gotToNext()
    }

    bindView?.bottomLayout?.backButton?.setOnClickListener {
      // The wizard activity is finished only when the user confirms with "Yes".
      snack().warning("Do want to cancel this operation?","Yes",View.OnClickListener {
                (activity as BuySellWizardActivity).finish()
      })


    }
    bindView?.deleteButton?.setOnClickListener {
      deleteImage(0)
    }

  }







  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    // Re-enables the wizard's next button each time this page becomes visible, not just when the
    // view is created.
    if(isVisibleToUser){
      activity?.let {
        (it as BuySellWizardActivity).setNext(true)
      }
    }
  }


  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data);
    if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
      val images = ImagePicker.getImages(data)

      // The limit is checked before adding, so with 8 paths held, a pick of 5 new images brings
      // the total to 13.
      if(selectedImages.size < 10) {
        images?.forEach {
          // Duplicate paths are skipped, and the !! throws if the picker returns an image without
          // a path.
          if(!selectedImages.contains(it.path)) {
            selectedImages.add(it.path!!)
          }
        }

        // The first selected image is shown as the cover, the rest fill the grid
        (selectedImages.indices).forEach {
          // Index 0 is shown as the cover, not in the grid, and indices of 9 or more are dropped
          // because the grid has nine slots; with 4 paths, slots 1 to 3 get filled and slot 0
          // stays a placeholder.
          if(it != 0 && it < imageArrayForAdapter.size) {
            imageArrayForAdapter[it].path = selectedImages[it]
            imageArrayForAdapter[it].name = "local"
          }
        }


        Picasso.get().load(File(selectedImages[0])).placeholder(R.drawable.image_placeholder).into(bindView?.coverImage)
        imageAdapter.addImages(imageArrayForAdapter)
        // The upload listener is registered only after the first successful pick.
        handler.setOnImageUploadListener(this)
      }else{
        snack().error("Limit reached")
      }

    }else{
      // Results that are not picker results advance the wizard only for this exact request and
      // result code pair.
      if(553 == requestCode && resultCode == 8)
      {
        (activity as BuySellWizardActivity).gotToNext()
      }
    }
  }


  override fun onError(error: String) {

  }

  override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {

  }

  /**
   * Builds the attachment from the file name and MIME type of the local path, keyed by the
   * uploaded file id.
   */
  override fun onImageUploadCompleted(fileid: String, filepath: String?) {

    val mimeType = GlobalMethods.getMimeType(filepath);
    val name = FilenameUtils.getName(filepath);
    uploadCompletedArray.add(AttachmentItem(name, mimeType, fileid));
  }

  override fun onClickParent(adapterPosition: Int) {

  }


  override fun inProgress(id: AWSFile) {
    ids.add(id)
  }

  fun createAttachmentList(){
     val attachments = listOf<AttachmentItem>()
    selectedImages.forEach {
      val mimeType = GlobalMethods.getMimeType(it);
      val name = FilenameUtils.getName(it);
    }
  }

  override fun deleteImageClicked(index: Int) {
    deleteImage(index+1)
  }

  private fun deleteImage(index: Int)
  {

  }

}
