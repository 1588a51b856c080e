/*
 * Shows a chat group's image attachments in a three-column grid and pages through them as the user
 * scrolls. On view creation it reads the group and user ids from the arguments, subscribes to two
 * view-model streams and requests the first page at offset zero. The first-load stream builds a
 * new adapter or shows an empty message, while the lazy-loading stream appends to the existing
 * adapter. Both success paths advance offset and set noMoreItems, which, together with
 * isListLoading, decide whether onBottomReached sends the next request.
 */
package app.mobi.getassist.v2.ui.chat.chatdetails.fragments

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import app.mobi.getassist.R
import app.mobi.getassist.databinding.ViewMediaListBinding
import app.mobi.getassist.v2.framework.extension.filter
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.request.GroupChatMediaRequest
import app.mobi.getassist.v2.interactor.model.response.GroupChatMediaResponse
import app.mobi.getassist.v2.ui.base.BaseFragment
import app.mobi.getassist.v2.ui.chat.ChatMediaPopUpActivity
import app.mobi.getassist.v2.ui.chat.chatdetails.ChatDetailsViewModel
import app.mobi.getassist.v2.ui.chat.chatdetails.adapter.ImageVideoMediaAdapter
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.OnBottomReachedListener

import org.koin.androidx.viewmodel.ext.android.viewModel

class ImageMediaFragment : BaseFragment<ViewMediaListBinding>(),
    ImageVideoMediaAdapter.MediaClickListener, OnBottomReachedListener {
    private var groupdId: String? = null
    private var userId: String? = null
    private val chatViewModel: ChatDetailsViewModel by viewModel()
    /**
     * Set on a LOADING state from either stream and cleared on SUCCESS or ERROR, so reaching the
     * bottom cannot start a second request while one is pending.
     */
    private var isListLoading = false
    /**
     * Becomes true once a page returns fewer than limit items, which stops further page requests.
     */
    private var noMoreItems = false
    var limit = 20
    /**
     * Number of items already fetched. It is reset to zero on each view creation and grows only
     * when a full page arrives.
     */
    var offset = 0
    override fun getLayoutId(): Int = R.layout.view_media_list

    companion object {
        fun newInstance(groupId: String?, userId: String?): ImageMediaFragment {
            val fragment = ImageMediaFragment()
            val bundle = Bundle()
            bundle.putString("groupId", groupId)
            bundle.putString("userId", userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // The two-argument getString returns the empty default both for a missing key and for
            // a stored null id.
            groupdId = it.getString("groupId", "")
            userId = it.getString("userId", "")
        }
        bindView?.mediaItemRecycler?.layoutManager = GridLayoutManager(activity, 3)
        setUpObserver()
        // Reset before the request because the field outlives the view, so a recreated view starts
        // again from the first page.
        offset = 0
        val request =
            GroupChatMediaRequest(userId, groupdId, "", limit, offset, arrayListOf("IMAGE"))
        chatViewModel.getMediaList(request)
    }

    private fun setUpObserver() {
        chatViewModel.mediaListLiveData.observe(viewLifecycleOwner, Observer { resource ->
            resource?.run {
                when (status) {
                    ResourceState.LOADING -> {
                        isListLoading = true
                        bindView?.progressBar?.visible()
                        // The grid stays hidden until the result arrives; success with items, or
                        // an error, makes it visible again.
                        bindView?.mediaItemRecycler?.gone()
                    }
                    ResourceState.SUCCESS -> {
                        isListLoading = false
                        bindView?.progressBar?.gone()
                        setupScreenWithMediaFiles(data!!)
                    }
                    ResourceState.ERROR -> {
                        isListLoading = false
                        bindView?.progressBar?.gone()
                        bindView?.mediaItemRecycler?.visible()
                        snack().error(e?.filter(context)?.message)
                    }
                }
            }
        })
        chatViewModel.mediaListLiveDataLazyLoading.observe(viewLifecycleOwner, Observer { resource ->
            resource?.run {
                when (status) {
                    ResourceState.LOADING -> {
                        isListLoading = true
                        bindView?.progressBarBottom?.visible()
                    }
                    ResourceState.SUCCESS -> {
                        isListLoading = false
                        bindView?.progressBarBottom?.gone()
                        addMoreItems(data!!)
                    }
                    ResourceState.ERROR -> {
                        isListLoading = false
                        bindView?.progressBarBottom?.gone()
                        snack().error(e?.filter(context)?.message)
                    }
                }
            }
        })
    }

    private fun addMoreItems(data: ArrayList<GroupChatMediaResponse>) {
        // A full page means more may follow. With limit 20, a 20-item page moves offset from 0 to
        // 20, while a later 7-item page sets noMoreItems and leaves offset at 20, though those 7
        // items are still appended.
        if (data.isNotEmpty() && data.size >= limit) {
            noMoreItems = false
            offset = data.size.plus(offset)
        } else {
            noMoreItems = true
        }
        // Appends to the adapter created by setupScreenWithMediaFiles, so a first load that
        // returned items must have run before this.
        if (data.isNotEmpty()) {
            (bindView?.mediaItemRecycler?.adapter as ImageVideoMediaAdapter).addMoreItems(data)
        }
    }

    private fun setupScreenWithMediaFiles(data: ArrayList<GroupChatMediaResponse>) {
        if (data.isNotEmpty() && data.size >= limit) {
            noMoreItems = false
            offset = data.size.plus(offset)
        } else {
            noMoreItems = true
        }
        if (data.isNotEmpty()) {
            bindView?.mediaItemRecycler?.visible()
            // Replaces any earlier adapter, so each first-load result discards previously shown
            // items. The fragment is registered for both item clicks and bottom-reached callbacks.
            val adapter = ImageVideoMediaAdapter(activity!!, data.toMutableList(), this)
            adapter.onBottomReachedListener = this
            bindView?.mediaItemRecycler?.adapter = adapter
        } else {
            // An empty first page hides the grid and shows the empty view with its message
            // instead.
            bindView?.mediaItemRecycler?.gone()
            bindView?.mediaEmptyView?.visible()
            bindView?.mediaEmptyView?.setEmptyMessage("No images found")
        }
    }

    /**
     * Passes the tapped item's guid and type, along with this fragment's group and user ids, to
     * the pop-up activity.
     */
    override fun onMediaClick(attachmentItem: GroupChatMediaResponse) {
        startActivity(
            ChatMediaPopUpActivity.newInstance(
                activity!!,
                groupdId,
                userId,
                attachmentItem.guid,
                attachmentItem.type
            )
        )
    }

    override fun onBottomReached(position: Int) {
        // Requests only while no load is pending and the last page was full. It reuses the current
        // offset and the same IMAGE filter as the first load.
        if (!isListLoading && !noMoreItems) {
            val request =
                GroupChatMediaRequest(userId, groupdId, "", limit, offset, arrayListOf("IMAGE"))
            chatViewModel.getMediaList(request)
        }
    }
}
