/*
 * Shows a chat's media attachments in a swipeable pager that opens on a chosen item. The companion
 * builder packs the group, user, selected item id and optional file type into an Intent, and
 * onCreate reads them back under the same keys. onCreate then registers the observer before asking
 * the view model for the chat's media messages, so the loading state is shown too. On success, the
 * first attachment of each message is gathered and filtered by file type, the selected item's
 * index is found, and the pager is loaded at that index.
 */
package app.mobi.getassist.v2.ui.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ActivityChatMediaPopUpBinding
import app.mobi.getassist.v2.framework.extension.filter
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.AttachmentItem
import app.mobi.getassist.v2.interactor.model.response.ChatMessage
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.mediapreview.MediaPagerSliderAdapter
import app.mobi.getassist.v2.ui.response.ResourceState
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChatMediaPopUpActivity : BaseActivity<ActivityChatMediaPopUpBinding>() {

    private val chatViewModel: ChatViewModel by viewModel()
    private var groupdId: String? = null
    private var userId: String? = null
    private var fileType: String? = null
    private var selectedItemGuid: String? = null

    override fun getLayoutId() = R.layout.activity_chat_media_pop_up

    /**
     * Needs extras under the keys newInstance writes. A missing or null value falls back to an
     * empty string, but without any extras the ids stay null and the non-null assertions on the
     * fetch call throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableBack(true)
        val intent = intent
        val bundle = intent.extras
        if (bundle != null) {
            groupdId = bundle.getString("groupId", "")
            userId = bundle.getString("userId", "")
            fileType = bundle.getString("fileType", "")
            selectedItemGuid = bundle.getString("selectedItemGuid", "")
        }
        setUpObserver()
        chatViewModel.getChatMediaList(groupdId!!, userId!!)
    }

    private fun setUpObserver() {
        // Loading hides the pager behind the progress bar. Error shows the pager again and reports
        // the filtered message. Success relies on non-null data.
        chatViewModel.chatMessagesLiveData.observe(this, {
            it?.let { resource ->
                when (resource.status) {
                    ResourceState.LOADING -> {
                        bindView?.progressBar?.visible()
                        bindView?.chatMediaPopUpPager?.gone()
                    }

                    ResourceState.SUCCESS -> {
                        setupScreenWithMediaFiles(resource.data!!)
                    }
                    ResourceState.ERROR -> {
                        bindView?.progressBar?.gone()
                        bindView?.chatMediaPopUpPager?.visible()
                        snack().error(resource.e?.filter(this)?.message)
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * Takes only the first attachment of each message. Every message without an attachment shows
     * its own toast, so three such messages give three toasts. An empty input list shows none.
     */
    private fun setupScreenWithMediaFiles(it: ArrayList<ChatMessage>) {
        val mediaItemList = arrayListOf<AttachmentItem>()
        var position = 0
        bindView?.progressBar?.gone()
        bindView?.chatMediaPopUpPager?.visible()
        it.forEach {
            if (it.attachment == null) {
                Toast.makeText(this@ChatMediaPopUpActivity, "No data found", Toast.LENGTH_LONG)
                    .show()
            } else {
                val attachmentType = it.attachment
                if (!attachmentType.isNullOrEmpty()) {
                    mediaItemList.add(attachmentType[0])
                }
            }

        }
        // Only "VIDEO" and "IMAGE" are matched. Any other non-empty type leaves the pager's
        // adapter unchanged.
        if (!fileType.isNullOrEmpty()) {

            when (fileType) {
                "VIDEO" -> {
                    val list = mediaItemList.filter {
                        it.type == "VIDEO"
                    }
                    // The start position is the last index whose guid matches, or 0 if none does.
                    // For example, with filtered guids a, b, c and b selected, the pager opens at
                    // 1.
                    list.forEachIndexed { index, attachmentItem ->
                        if (attachmentItem.guid == selectedItemGuid) {
                            position = index
                        }
                    }
                    bindView?.chatMediaPopUpPager?.adapter =
                        MediaPagerSliderAdapter(this, list.toMutableList())
                    bindView?.chatMediaPopUpPager?.currentItem = position
                }
                "IMAGE" -> {
                    val list = mediaItemList.filter {
                        it.type == "IMAGE"
                    }
                    list.forEachIndexed { index, attachmentItem ->
                        if (attachmentItem.guid == selectedItemGuid) {
                            position = index
                        }
                    }
                    bindView?.chatMediaPopUpPager?.adapter =
                        MediaPagerSliderAdapter(this, list.toMutableList())
                    bindView?.chatMediaPopUpPager?.currentItem = position
                }
            }
        } else {
            // No file type given: show every attachment, in reversed order
            mediaItemList.reverse()
            // The search runs after the reverse, so the index refers to the reversed order.
            // Selecting the first of three collected items gives position 2.
            mediaItemList.forEachIndexed { index, attachmentItem ->
                if (attachmentItem.guid == selectedItemGuid){
                    position = index
                }
            }
            // Sets the offscreen limit to the item count, so every page stays built as the user
            // swipes.
            bindView?.chatMediaPopUpPager?.offscreenPageLimit = mediaItemList.size
            bindView?.chatMediaPopUpPager?.adapter = MediaPagerSliderAdapter(this, mediaItemList)
            bindView?.chatMediaPopUpPager?.currentItem = position
        }
    }

    companion object {

        /**
         * Builds the launch Intent. A null argument is still stored, and onCreate then reads it as
         * an empty string.
         */
        fun newInstance(
            context: Context, groupId: String?, userId: String?, selectedItemGuid: String?,
            fileType: String?
        ): Intent {
            val intent = Intent(context, ChatMediaPopUpActivity::class.java)
            intent.putExtra("groupId", groupId)
            intent.putExtra("userId", userId)
            intent.putExtra("selectedItemGuid", selectedItemGuid)
            intent.putExtra("fileType", fileType)
            return intent
        }

    }
}
