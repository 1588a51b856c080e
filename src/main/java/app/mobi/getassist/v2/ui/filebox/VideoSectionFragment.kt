/*
 * Shows a community's video files in a two-column grid and loads them in pages of ten through the
 * view model. A FileBoxListRequest posted on the RxBus video event resets paging and starts a full
 * load. Its result replaces the grid's contents in setList. Scrolling down to the end starts a
 * silent fetch, whose page bindList appends. The offset, loading and noMoreItems fields are shared
 * by both observers and the scroll listener, so the listener can skip requests while a fetch is
 * pending or after an empty page.
 */
package app.mobi.getassist.v2.ui.filebox

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.R
import app.mobi.getassist.databinding.FragmentVideoSectionBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.request.FileBoxListRequest
import app.mobi.getassist.v2.interactor.model.response.FileBoxListResponse
import app.mobi.getassist.v2.ui.base.BaseFragment
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.RxBus
import io.reactivex.functions.Consumer
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class VideoSectionFragment : BaseFragment<FragmentVideoSectionBinding>() {

    /**
     * Koin hands back the scope already open under this id if there is one, so the view model is
     * taken from that scope.
     */
    private val viewModelScope = getKoin().getOrCreateScope("Scope1", named("VideoSectionFragment"))
    private val viewModel: FileBoxViewModel = viewModelScope.get()
    /**
     * Counts the items received so far and grows by each non-empty page's size. For example, after
     * two full pages it is 20, so the next request starts at 20. Only getAllFileData resets it to
     * 0.
     */
    var offset = 0
    val limit = 10
    private var communityId: Int? = null
    private var localRequest: FileBoxListRequest? = null
    /**
     * True from a LOADING status until SUCCESS or ERROR on either stream. The scroll listener asks
     * for a page only while it is false.
     */
    private var loading = false
    /**
     * Set when a page comes back null or empty, which stops scroll paging. The next non-empty page
     * clears it.
     */
    private var noMoreItems = false

    override fun getLayoutId(): Int = R.layout.fragment_video_section

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Other event types on this channel are ignored. The subscription is removed in onDestroy.
        RxBus.subscribe(RxBus.EVENT_BUS_VIDEO_FRAGMENT, this, Consumer {
            if (it is FileBoxListRequest) {
                communityId = it.communityId
                getAllFileData(it)
            }
        })

        // Full-load stream: the centre spinner stands in for the grid while loading, and a
        // successful result replaces the whole list.
        viewModel.fileBoxListLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer { resource ->
            if (resource != null) {
                when (resource.status) {
                    ResourceState.LOADING -> {
                        loading = true
                        showProgressBar(true)
                    }

                    ResourceState.SUCCESS -> {
                        loading = false
                        showProgressBar(false)
                        setList(resource.data!!)

                    }

                    ResourceState.ERROR -> {
                        loading = false
                        showProgressBar(false)
                    }
                }
            }

        })

        // Silent stream: the grid stays visible, only the bottom spinner shows, and results are
        // appended rather than replaced.
        viewModel.fileBoxListSilentFetchLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer { resource ->
            if (resource != null) {
                when (resource.status) {
                    ResourceState.LOADING -> {
                        loading = true
                        showBottomProgressBar(true)
                    }

                    ResourceState.SUCCESS -> {
                        loading = false
                        showBottomProgressBar(false)
                        bindList(resource.data!!)
                    }

                    ResourceState.ERROR -> {
                        loading = false
                        showBottomProgressBar(false)
                    }
                }
            }

        })

        bindView?.videoDetailsRecyclerView?.layoutManager = GridLayoutManager(activity, 2)
        bindView?.videoDetailsRecyclerView?.adapter = VideoRecyclerViewAdapter(this)
        bindView?.videoDetailsRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls can trigger a load.
                if (dy > 0) {
                    val visibleItemCount = bindView?.videoDetailsRecyclerView?.layoutManager!!.childCount
                    val totalItemCount = bindView?.videoDetailsRecyclerView?.layoutManager!!.itemCount
                    val firstVisibleItemPosition = (bindView?.videoDetailsRecyclerView?.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
                    if (!loading) {
                        // Fires once the last item is on screen. For example, with 20 items, first
                        // visible position 16 and 4 visible children, 16 + 4 ≥ 20.
                        if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                            if (!noMoreItems) {
                                // The request uses the current offset, not the offset stored in
                                // localRequest.
                                val request = getFileBoxListRequest()
                                viewModel.getFileBoxListSilent(request)
                            }
                        }
                    }
                }
            }
        })

        bindView?.emptyView?.setEmptyImage(ContextCompat.getDrawable(context!!, R.drawable.empty_filebox_icon)!!)
        bindView?.emptyView?.setEmptyMessage("")


    }

    /**
     * Filter text and user id come from the last bus request and stay null if none has arrived
     * yet. The entity id comes from communityId, and entity type, file type and platform are
     * fixed.
     */
    private fun getFileBoxListRequest(): FileBoxListRequest {
        val filterText = this.localRequest?.filterText
        return FileBoxListRequest(limit = limit, offset = offset, filterText = filterText, entityType = "COMMUNITY", entityId = communityId, fileType = "VIDEO", userId = this.localRequest?.userId, platform = "Android")
    }

    /**
     * Stores a copy of the incoming request with offset 0, this fragment's limit and file type
     * VIDEO. getFileBoxListRequest reads that copy for later pages. noMoreItems is not reset here;
     * setList sets it from the result.
     */
    private fun getAllFileData(request: FileBoxListRequest) {
        this.offset = 0
        this.localRequest = request.copy(offset = this.offset, limit = this.limit, filterText = request.filterText, entityType = request.entityType, entityId = request.entityId, fileType = "VIDEO", userId = request.userId, platform = request.platform)
        viewModel.getFileBoxList(this.localRequest!!)

    }

    /**
     * Switches between the grid and the centre spinner.
     */
    private fun showProgressBar(flag: Boolean) {
        bindView?.videoDetailsRecyclerView?.gone(flag)
        bindView?.progressBar?.gone(!flag)
    }

    private fun showBottomProgressBar(flag: Boolean) {
        bindView?.progressBarBottom?.visible(flag)
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.unregister(this)
    }

    /**
     * A new adapter replaces the old one, so earlier items are dropped. The offset then moves past
     * this first page.
     */
    private fun setList(videoDocumentListResponse: FileBoxListResponse) {
        if (videoDocumentListResponse.videoList != null && videoDocumentListResponse.videoList.isNotEmpty()) {
            noMoreItems = false
            bindView?.emptyView?.gone()
            bindView?.videoDetailsRecyclerView?.visible()
            val adapter = VideoRecyclerViewAdapter(this)
            adapter.list = videoDocumentListResponse.videoList
            bindView?.videoDetailsRecyclerView?.adapter = adapter
            offset += videoDocumentListResponse.videoList.size
        } else {
            // With no videos, paging stops and an empty adapter sits behind the empty view.
            noMoreItems = true
            bindView?.videoDetailsRecyclerView?.adapter = VideoRecyclerViewAdapter(this)
            bindView?.emptyView?.visible()
            bindView?.videoDetailsRecyclerView?.gone()
        }
    }

    /**
     * The cast requires the grid's adapter to be a VideoRecyclerViewAdapter. onViewCreated and
     * setList always install one.
     */
    private fun bindList(videoDocumentListResponse: FileBoxListResponse) {
        if (videoDocumentListResponse.videoList != null && videoDocumentListResponse.videoList.isNotEmpty()) {
            noMoreItems = false
            bindView?.emptyView?.gone()
            bindView?.videoDetailsRecyclerView?.visible()
            val adapter = bindView?.videoDetailsRecyclerView?.adapter as VideoRecyclerViewAdapter

            // At offset 0, nothing is loaded yet, so the old list is cleared before appending.
            if (offset == 0) {
                adapter.list = ArrayList()
            }
            adapter.list.addAll(videoDocumentListResponse.videoList)
            // Redraws every item, not just the appended range.
            adapter.notifyDataSetChanged()
            offset += videoDocumentListResponse.videoList.size
        } else {
            noMoreItems = true
            // An empty page after earlier pages only stops paging and keeps the items already
            // shown.
            if (offset == 0) {
                bindView?.videoDetailsRecyclerView?.adapter = VideoRecyclerViewAdapter(this)
                bindView?.emptyView?.visible()
                bindView?.videoDetailsRecyclerView?.gone()
            }
        }
    }

}
