/*
 * Shows a fixed list of chat media records as square thumbnails and passes a tapped record to the
 * listener given at construction. onCreateViewHolder sizes each cell and hides its link text once.
 * onBindViewHolder chooses how to fill the image from the record's type string: image and video
 * rows load a remote URL built from the record's guid, and file rows show a local document
 * drawable. The list is only read here, so the item count is its size as passed in.
 */
package app.mobi.getassist.v2.ui.chat.chatdetails.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.R
import app.mobi.getassist.aws.AwsConstants
import app.mobi.getassist.databinding.ItemFileboxImagesBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.GroupChatMediaResponse
import app.mobi.getassist.v2.util.CommonMethods

class AllMediaThumbSliderAdapter(
    val activity: Activity,
    private val attachmentItemList: List<GroupChatMediaResponse>,
    private val allMediaListener: AllMediaListener
) : RecyclerView.Adapter<AllMediaThumbSliderAdapter.AllMediaThumbHolder>() {

    interface AllMediaListener {
        fun onMediaClick(data : GroupChatMediaResponse)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllMediaThumbHolder {
        val binding = DataBindingUtil.inflate<ItemFileboxImagesBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_filebox_images, parent, false
        )
        val holder = AllMediaThumbHolder(binding)
        // Width and height both come from margin70, so every cell is square; this is set once at
        // creation because it never varies per item.
        binding.itemFileBoxImageRoot?.layoutParams?.height =
            activity.resources.getDimensionPixelSize(R.dimen.margin70)
        binding.itemFileBoxImageRoot?.layoutParams?.width =
            activity.resources.getDimensionPixelSize(R.dimen.margin70)
        binding.gotoPostTextView?.gone()
        return holder
    }

    override fun onBindViewHolder(holder: AllMediaThumbHolder, position: Int) {
        val chatItem = attachmentItemList[position]
        // FIT_XY stretches the picture to fill the square whatever its aspect ratio.
        holder.binding?.imagesImageView?.scaleType = ImageView.ScaleType.FIT_XY
        // Matching is exact and case-sensitive; a type outside these three, or null, leaves the
        // image and play icon untouched.
        when (chatItem.type) {
            "IMAGE" -> {
                holder.binding?.playIcon?.gone()
                // The URL joins the base path, the chat folder, the type, the guid, then "low."
                // plus ext; for example guid g1 with ext jpg ends in /IMAGE/g1/low.jpg.
                val imgUrl =
                    AwsConstants.AWS_BASEPATH + "/getassist-production/chat/" + chatItem.type + "/" + chatItem.guid + "/" + "low." + chatItem.ext
                holder.binding?.imagesImageView?.loadUrlGlide(
                    activity,
                    imgUrl,
                    R.drawable.image_placeholder
                )
            }

            "VIDEO" -> {
                holder.binding?.playIcon?.visible()
                // Unlike images, ext is not used: the last segment comes from getVideoThumbName,
                // and the !! throws if guid is null.
                val imgUrl =
                    AwsConstants.AWS_BASEPATH + "/getassist-production/chat/" + "VIDEO" + "/" + chatItem.guid + "/" + CommonMethods.getVideoThumbName(
                        chatItem.guid!!
                    )
                holder.binding?.imagesImageView?.loadUrlGlide(
                    activity,
                    imgUrl,
                    R.drawable.image_placeholder
                )
            }

            "FILE" -> {
                holder.binding?.playIcon?.gone()
                holder.binding?.imagesImageView?.setImageResource(R.drawable.document_placehoder)
            }
        }
        // The listener is set again on every bind, so a reused holder reports the record it
        // currently shows, not an earlier one.
        holder.binding?.imagesImageView?.setOnClickListener {
            allMediaListener.onMediaClick(chatItem)
        }

    }

    /**
     * The binding type is nullable, but root!! throws at construction if it is null, so later safe
     * calls on binding never see null.
     */
    class AllMediaThumbHolder(val binding: ItemFileboxImagesBinding?) :
        RecyclerView.ViewHolder(binding?.root!!)

    override fun getItemCount(): Int {
        return attachmentItemList.size
    }

}
