/*
 * Bottom sheet that lists the enabled media sources in a two-column grid. newInstance stores five
 * boolean flags in the arguments, onCreate reads them back, and onViewCreated turns them into
 * entries in a fixed order. When the host found in onAttach implements the listener, a tap calls
 * onItemClicked on it. Otherwise the tap is packed into an Intent and handed to the target
 * fragment's onActivityResult. In both cases the sheet is then dismissed. The companion's
 * onItemClicked maps a chosen MediaEnum to the matching capture or gallery launch on an Activity.
 */
package app.mobi.getassist.v2.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.mobi.getassist.R

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import mobi.imagepicker.view.GridSpacingItemDecoration

import net.alhazmy13.mediapicker.Image.ImagePicker

class MediaPickerDialogFragment : BottomSheetDialogFragment() {

    /**
     * These defaults match the fallbacks used in onCreate, so a fragment created without arguments
     * shows every option except the URL box.
     */
    private var showInputUrlBox = false

    private var showVideoGallery = true

    private var showVideoCamera = true

    private var showGallery = true

    private var showCamera = true

    /**
     * Holds the position of the last tap that was sent to the target fragment.
     */
    private var clickedIndex: Int?= null

    private var mListener: MediaPickerDialogFragmentListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments are null, the field defaults above stay in place.
        arguments?.let {
            showCamera = it.getBoolean("showCamera", true)
            showGallery = it.getBoolean("showGallery", true)
            showVideoCamera = it.getBoolean("showVideoCamera", true)
            showVideoGallery = it.getBoolean("showVideoGallery", true)
            showInputUrlBox = it.getBoolean("showInputUrlBox", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_item_list_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView  = view.findViewById<RecyclerView>(R.id.list)
        val context = this.context
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        // Needs an attached context; if context is null, the !! below throws NullPointerException.
        val spacingInPixels = context?.resources?.getDimensionPixelSize(R.dimen.item_offset)
        recyclerView.addItemDecoration(GridSpacingItemDecoration(2, spacingInPixels!!, false))

        // Entries are added in the order camera, gallery, video camera, video gallery, URL. The
        // photo and video entries share the titles "Camera" and "Gallery" and differ only by icon.
        val list = mutableListOf<MediaDialogModel>()
        if (showCamera)
            list.add(MediaDialogModel(R.drawable.ic_camera_orange, "Camera", MediaEnum.CAMERA))

        if (showGallery)
            list.add(MediaDialogModel(R.drawable.ic_gallery, "Gallery", MediaEnum.GALLERY))

        if (showVideoCamera)
            list.add(MediaDialogModel(R.drawable.ic_video_record, "Camera", MediaEnum.VIDEO))

        if (showVideoGallery)
            list.add(MediaDialogModel(R.drawable.ic_video_gallary, "Gallery", MediaEnum.VIDEO_GALLERY))

        if (showInputUrlBox)
            list.add(MediaDialogModel(R.drawable.link_icon, "Enter Video URL", MediaEnum.URL))
        
        requireView().findViewById<RecyclerView>(R.id.list).adapter = MediaItemAdapter(list)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws when the host does not implement the listener, and the catch leaves
        // mListener null. A null listener switches taps to the target-fragment path. When a parent
        // fragment exists, the activity is never tried, even if the parent lacks the interface.
        try {
            mListener = if (parentFragment != null) {
                parentFragment as MediaPickerDialogFragmentListener
            } else {
                context as MediaPickerDialogFragmentListener
            }
        }
        catch (e: Exception){
            // No listener host; clicks are delivered to the target fragment instead.
        }
    }

    /**
     * Clearing the listener here means a tap after detaching falls back to the target-fragment
     * path.
     */
    override fun onDetach() {
        mListener = null
        super.onDetach()
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    interface MediaPickerDialogFragmentListener {
        fun onItemClicked(type: MediaEnum)
    }

    data class MediaDialogModel(
        val icon: Int,
        val title: String,
        val type: MediaEnum
    )

    inner class MediaViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.fragment_item_list_dialog_item, parent, false)) {
        internal val iconImageView: ImageView = itemView.findViewById(R.id.iconImageView)
        internal val shareListTitle: TextView = itemView.findViewById(R.id.shareListTitle)
        internal val parentView: LinearLayout = itemView.findViewById(R.id.parentView)
    }

    inner class MediaItemAdapter(
        private val list: List<MediaDialogModel>
    ) : RecyclerView.Adapter<MediaViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
            val holder =  MediaViewHolder(LayoutInflater.from(parent.context), parent)

            holder.parentView.setOnClickListener {
                // The result Intent carries the enum under "mediaEnum" and the tapped adapter
                // position under "index". That position comes from the filtered list, not the enum
                // order: with the camera hidden, Gallery arrives as index 0.
                if(mListener == null) {
                    val intent = Intent()
                    intent.putExtra("mediaEnum", list.get(holder.adapterPosition).type)
                    clickedIndex = holder.adapterPosition
                    intent.putExtra("index", clickedIndex)
                    // When no target fragment is set, nothing is delivered but the sheet is still
                    // dismissed.
                    targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                    dismiss()
                }else{
                    mListener?.let { it1 ->
                        it1.onItemClicked(list.get(holder.adapterPosition).type)
                        dismiss()
                    }
                }
            }

            return holder
        }

        override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
            holder.shareListTitle.text = list.get(position).title
            // When the fragment has no context, getDrawable is skipped and the icon is cleared to
            // null.
            holder.iconImageView.setImageDrawable(list.get(position).icon.let {
                context?.let { it1 ->
                    ContextCompat.getDrawable(
                        it1,
                        it
                    )
                }
            })
        }

        override fun getItemCount(): Int {
            return list.size
        }
    }

    enum class MediaEnum {
        CAMERA,
        GALLERY,
        VIDEO,
        VIDEO_GALLERY,
        URL
    }

    companion object {

        /**
         * Only these arguments survive re-creation of the fragment, so the option flags must be
         * passed here rather than set on the fields.
         */
        fun newInstance(
            showCamera: Boolean = true,
            showGallery: Boolean = true,
            showVideoCamera: Boolean = true,
            showVideoGallery: Boolean = true,
            showInputUrlBox: Boolean = false,
            ): MediaPickerDialogFragment =
            MediaPickerDialogFragment().apply {
                this.arguments = Bundle().apply {
                    putBoolean("showCamera", showCamera)
                    putBoolean("showGallery", showGallery)
                    putBoolean("showVideoCamera", showVideoCamera)
                    putBoolean("showVideoGallery", showVideoGallery)
                    putBoolean("showInputUrlBox", showInputUrlBox)
                }
            }


        /**
         * CAMERA opens the image picker in camera mode for a single image. GALLERY, VIDEO and
         * VIDEO_GALLERY delegate to CommonMethods. URL starts nothing here.
         */
        fun onItemClicked(
            type: MediaEnum,
            context: Activity,
            defaultImageGallery: Boolean = true
        ) {
            when(type){
                MediaEnum.CAMERA ->{
                    ImagePicker.Builder(context)
                        .mode(ImagePicker.Mode.CAMERA)
                        .allowMultipleImages(false)
                        .enableDebuggingMode(false)
                        .build()
                }

                MediaEnum.GALLERY ->{
                    CommonMethods.launchImageGalleryIntent(context)
                }

                MediaEnum.VIDEO ->{
                    CommonMethods.launchVideoCameraIntent(context)
                }

                MediaEnum.VIDEO_GALLERY ->{
                    CommonMethods.launchVideoGalleryIntent(context)
                }

                else ->{
                }
            }
        }
    }
}
