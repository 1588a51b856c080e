/*
 * Shows one group chat's shared files as a paged list and opens PDF entries in an external viewer.
 * onViewCreated reads the group and user ids, registers the observers and requests the first page
 * at offset 0. The first-load LiveData builds the adapter from scratch, while the lazy-loading
 * LiveData appends later pages to that adapter. The fields limit, offset, noMoreItems and
 * isListLoading are shared by both observers and by onBottomReached, which uses them to decide
 * whether to ask the view model for the next page.
 */
package app.mobi.getassist.v2.ui.chat.chatdetails.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import app.mobi.getassist.R
import app.mobi.getassist.aws.AwsConstants
import app.mobi.getassist.databinding.ViewMediaListBinding
import app.mobi.getassist.v2.framework.extension.filter
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.request.GroupChatMediaRequest
import app.mobi.getassist.v2.interactor.model.response.GroupChatMediaResponse
import app.mobi.getassist.v2.ui.base.BaseFragment
import app.mobi.getassist.v2.ui.chat.chatdetails.ChatDetailsViewModel
import app.mobi.getassist.v2.ui.chat.chatdetails.adapter.ImageVideoMediaAdapter
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.CommonMethods
import app.mobi.getassist.v2.util.OnBottomReachedListener

import org.koin.androidx.viewmodel.ext.android.getViewModel

class FileMediaFragment: BaseFragment<ViewMediaListBinding>(), ImageVideoMediaAdapter.MediaClickListener, OnBottomReachedListener {

    private var groupdId: String? = null
    private var userId: String? = null
    private val chatViewModel: ChatDetailsViewModel by lazy { getViewModel() }
    /**
     * True while either LiveData reports LOADING, so onBottomReached cannot start a second request
     * for the same offset.
     */
    private var isListLoading: Boolean = false
    var limit: Int = 20
    var offset: Int = 0
    /**
     * Set once a page comes back shorter than limit, which stops any further page requests.
     */
    private var noMoreItems: Boolean = false

    companion object {
        fun newInstance(groupId: String?, userId: String?): FileMediaFragment {
            val fragment = FileMediaFragment()
            val args = Bundle()
            args.putString("groupId", groupId)
            args.putString("userId", userId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.view_media_list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        if (args != null) {
            // getString with a default turns an absent or null argument into an empty string.
            groupdId = args.getString("groupId", "")
            userId = args.getString("userId", "")
        }
        bindView?.mediaItemRecycler?.layoutManager = LinearLayoutManager(activity)
        setUpObserver()
        // The paging state is reset before each first-page request so the list starts from the top
        // again.
        offset = 0
        noMoreItems = false
        chatViewModel.getMediaList(
            GroupChatMediaRequest(
                userId, groupdId, "", limit, offset, arrayListOf("FILE")
            )
        )
    }

    private fun setUpObserver() {
        with(chatViewModel) {
            mediaListLiveData.observe(
                viewLifecycleOwner,
                Observer { response ->

                    if (response != null)
                        when (response.status) {
                            ResourceState.LOADING -> {
                                isListLoading = true
                                bindView?.progressBar?.visible()
                                bindView?.mediaItemRecycler?.gone()
                            }
                            ResourceState.SUCCESS -> {
                                isListLoading = false
                                bindView?.progressBar?.gone()
                                // A SUCCESS on this stream replaces the whole adapter, so it is
                                // only used for the first page.
                                setupScreenWithMediaFiles(response.data!!)
                            }
                            ResourceState.ERROR -> {
                                isListLoading = false
                                bindView?.progressBar?.gone()
                                // On error the list is shown again, so any rows it already held
                                // stay on screen beside the error message.
                                bindView?.mediaItemRecycler?.visible()
                                snack().error(
                                    response.e?.filter(context)?.message
                                )
                            }
                        }
                }
            )

            // Later pages arrive on this stream and only toggle the bottom spinner, leaving the
            // visible list in place.
            mediaListLiveDataLazyLoading.observe(
                viewLifecycleOwner,
                Observer { response ->

                    if (response != null)
                        when (response.status) {
                            ResourceState.LOADING -> {
                                isListLoading = true
                                bindView?.progressBarBottom?.visible()
                            }
                            ResourceState.SUCCESS -> {
                                isListLoading = false
                                bindView?.progressBarBottom?.gone()
                                addMoreItems(response.data!!)
                            }
                            ResourceState.ERROR -> {
                                isListLoading = false
                                bindView?.progressBarBottom?.gone()
                                snack().error(response.e?.filter(context)?.message)
                            }
                        }
                }
            )
        }
    }

    private fun addMoreItems(data: ArrayList<GroupChatMediaResponse>) {
        // Only a full page advances the offset. With limit 20, a page of 20 moves offset from 0 to
        // 20, and a following page of 7 sets noMoreItems while offset stays at 20.
        if (data.isNotEmpty() && data.size >= limit) {
            noMoreItems = false
            offset += data.size
        } else
            noMoreItems = true

        // The cast assumes setupScreenWithMediaFiles has already installed an
        // ImageVideoMediaAdapter.
        if (data.isNotEmpty())
            (bindView?.mediaItemRecycler?.adapter as ImageVideoMediaAdapter).addMoreItems(data)

    }

    private fun setupScreenWithMediaFiles(data: ArrayList<GroupChatMediaResponse>) {
        if (data.isNotEmpty() && data.size >= limit) {
            noMoreItems = false
            offset += data.size
        } else
            noMoreItems = true

        // A non-empty first page gets a new adapter, and the fragment registers itself as both the
        // click listener and the bottom-reached listener.
        if (data.isNotEmpty()) {
            with(bindView) {
                this?.mediaItemRecycler?.visible()
                val adapter = ImageVideoMediaAdapter(activity!!, data.toMutableList(), this@FileMediaFragment)
                adapter.onBottomReachedListener = this@FileMediaFragment
                this?.mediaItemRecycler?.adapter = adapter
            }
        } else {
            // An empty first page hides the list and shows the empty view with its message
            // instead.
            bindView?.mediaItemRecycler?.gone()
            with(bindView) {
                this?.mediaEmptyView?.visible()
                this?.mediaEmptyView?.setEmptyMessage("No files found")
            }
        } }

    override fun onMediaClick(attachmentItem: GroupChatMediaResponse) {

        // Clicks on anything other than a FILE item with the pdf extension are ignored.
        if (attachmentItem.type == "FILE" && attachmentItem.ext == "pdf"){

            // The link is built from the AWS base path plus a fixed chat folder, then the item's
            // type, guid and file name as path segments.
            val path = AwsConstants.AWS_BASEPATH + "/getassist-production/chat/" + attachmentItem.type + "/" + attachmentItem.guid

            val documentoption = path + "/" + attachmentItem.fileName

            when{
                // The view intent is only started when CommonMethods reports an app that can open
                // PDFs. Otherwise a short toast is shown.
                CommonMethods.hasPDFApplication(activity!!) -> {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(documentoption)
                    // setDataAndType sets the URI together with the application/pdf MIME type, so
                    // the system can pick a PDF viewer for it.
                    intent.setDataAndType(Uri.parse(documentoption), "application/pdf")
                    activity?.startActivity(intent)
                }
                else -> Toast.makeText(activity, "Not supported by device", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onBottomReached(position: Int) {
        // The next page uses the offset left by the last full page, and it is requested only when
        // no load is running and the last page was full.
        if (!isListLoading && !noMoreItems) {
            chatViewModel.getMediaList(
                GroupChatMediaRequest(
                    userId, groupdId, "", limit, offset, arrayListOf("FILE")
                )
            )
        }
    }

}
