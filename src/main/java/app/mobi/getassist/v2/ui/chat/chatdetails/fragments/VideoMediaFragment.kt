/*
 * Shows a three-column grid of a chat's video attachments and loads them in pages of limit items.
 * onViewCreated reads the group and user ids from the arguments, subscribes to two LiveData
 * streams and requests the first page at offset 0. The first stream builds a new adapter and the
 * second appends to it. The adapter calls onBottomReached as the user scrolls, and that asks for
 * the next page at the current offset. offset, noMoreItems and isListLoading are shared between
 * the observers and onBottomReached, and they decide when the next page may be requested.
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

class VideoMediaFragment : BaseFragment<ViewMediaListBinding>(), ImageVideoMediaAdapter.MediaClickListener, OnBottomReachedListener {
  private val chatViewModel: ChatDetailsViewModel by viewModel()
  var limit = 20
  var offset = 0
  private var noMoreItems = false
  private var isListLoading = false
  private var groupdId: String? = null
  private var userId: String? = null
  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    arguments?.let {
      // Bundle.getString returns the "" default when a key is missing or holds null, so a null id
      // passed to newInstance arrives here as "".
      groupdId = it.getString("groupId", "")
      userId = it.getString("userId", "")
    }
    bindView?.mediaItemRecycler?.layoutManager = GridLayoutManager(activity, 3)
    setUpObserver()
    // Resetting offset each time the view is created makes a recreated view start again from the
    // first page.
    offset = 0
    val request = GroupChatMediaRequest(userId, groupdId, "", limit, offset, arrayListOf("VIDEO"))
    chatViewModel.getMediaList(request)
  }

  private fun setUpObserver() {
    chatViewModel.mediaListLiveData.observe(viewLifecycleOwner, Observer { res ->
      res?.let {
        when (res.status) {
          ResourceState.LOADING -> {
            isListLoading = true
            bindView?.progressBar?.visible()
            // The grid stays hidden while the first page loads, and the progress bar takes its
            // place.
            bindView?.mediaItemRecycler?.gone()
          }
          ResourceState.SUCCESS -> {
            isListLoading = false
            bindView?.progressBar?.gone()
            // The data is force-unwrapped here, so a SUCCESS state is expected to carry a list.
            setupScreenWithMediaFiles(res.data!!)
          }
          ResourceState.ERROR -> {
            isListLoading = false
            bindView?.progressBar?.gone()
            bindView?.mediaItemRecycler?.visible()
            snack().error(res.e?.filter(context)?.message)
          }
        }
      }
    })
    chatViewModel.mediaListLiveDataLazyLoading.observe(viewLifecycleOwner, Observer { res ->
      res?.let {
        when (res.status) {
          ResourceState.LOADING -> {
            isListLoading = true
            // Only the bottom progress bar shows during a later page, so the items already loaded
            // stay visible.
            bindView?.progressBarBottom?.visible()
          }
          ResourceState.SUCCESS -> {
            isListLoading = false
            bindView?.progressBarBottom?.gone()
            addMoreItems(res.data!!)
          }
          ResourceState.ERROR -> {
            isListLoading = false
            bindView?.progressBarBottom?.gone()
            snack().error(res.e?.filter(context)?.message)
          }
        }
      }
    })
  }

  private fun addMoreItems(data: ArrayList<GroupChatMediaResponse>) {
    // A full page means more may follow. With limit 20, a page of 20 moves offset from 0 to 20,
    // while a page of 7 sets noMoreItems and leaves offset unchanged.
    if (data.isNotEmpty() && (data.size >= limit)) {
      noMoreItems = false
      offset += data.size
    } else noMoreItems = true
    if (data.isNotEmpty()) {
      // This cast relies on the adapter that setupScreenWithMediaFiles installed for the first
      // page.
      val adapter = (bindView?.mediaItemRecycler?.adapter as ImageVideoMediaAdapter)
      adapter.addMoreItems(data)
    }
  }

  private fun setupScreenWithMediaFiles(data: ArrayList<GroupChatMediaResponse>) {
    if (data.isNotEmpty() && (data.size >= limit)) {
      noMoreItems = false
      offset += data.size
    } else noMoreItems = true
    if (data.isNotEmpty()) {
      bindView?.mediaItemRecycler?.visible()
      val adapter = ImageVideoMediaAdapter(requireActivity(), data.toMutableList(), this)
      adapter.onBottomReachedListener = this
      bindView?.mediaItemRecycler?.adapter = adapter
    } else {
      bindView?.mediaItemRecycler?.gone()
      bindView?.mediaEmptyView?.visible()
      bindView?.mediaEmptyView?.setEmptyMessage("No videos found")
    }
  }

  override fun getLayoutId() = R.layout.view_media_list
  /**
   * Opens the media pop-up for the tapped attachment, passing its guid and type with the current
   * group and user ids.
   */
  override fun onMediaClick(attachmentItem: GroupChatMediaResponse) {
    val intent = ChatMediaPopUpActivity.newInstance(
      requireActivity(),
      groupdId,
      userId,
      attachmentItem.guid,
      attachmentItem.type
    )
    startActivity(intent)
  }

  override fun onBottomReached(position: Int) {
    // This guard stops duplicate requests while one is in flight, and stops all requests after a
    // short page.
    if (isListLoading or noMoreItems) return
    val request = GroupChatMediaRequest(userId, groupdId, "", limit, offset, arrayListOf("VIDEO"))
    chatViewModel.getMediaList(request)
  }

  companion object {
    /**
     * Builds the fragment with the ids that onViewCreated reads back under the same keys.
     */
    fun newInstance(
      groupId: String?,
      userId: String?
    ) = VideoMediaFragment().apply {
      arguments = Bundle().apply {
        putString("groupId", groupId)
        putString("userId", userId)
      }
    }
  }
}
