/*
 * Shows a community's image files in a three-column grid, loaded in pages of limit items. A
 * FileBoxListRequest arriving on RxBus starts a fresh first-page load. Scrolling to the end asks
 * the view model for the next page through its silent fetch. The full-load LiveData replaces the
 * adapter through setList, while the silent LiveData appends through bindList. The fields loading,
 * noMoreItems and offset are shared by both observers and the scroll listener: offset grows by
 * each page's size, loading blocks overlapping requests, and noMoreItems stops paging after an
 * empty page.
 */
package app.mobi.getassist.v2.ui.filebox

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.mobi.getassist.R
import app.mobi.getassist.databinding.FragmentImageSectionBinding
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
import org.koin.core.scope.Scope

class ImageSectionFragment : BaseFragment<FragmentImageSectionBinding>() {

    /**
     * Set on LOADING from either stream and cleared on SUCCESS or ERROR; while it is set,
     * scrolling sends no request.
     */
    private var loading: Boolean = false
    /**
     * Set when a response holds no images and cleared by any non-empty page; while it is set,
     * scrolling requests nothing.
     */
    private var noMoreItems: Boolean = false
    /**
     * Count of images received since the last full load, sent as the next page's offset; after two
     * pages of 20 it is 40.
     */
    var offset = 0

    /**
     * The view model is resolved from a Koin scope looked up by this id and qualifier, or created
     * if absent.
     */
    private val viewModelScope: Scope = getKoin().getOrCreateScope("Scope1", named("ImageSectionFragment"))
    private val viewModel: FileBoxViewModel = viewModelScope.get()
    /**
     * Last full-load request; page requests take filterText and userId from it.
     */
    private var localRequest: FileBoxListRequest? = null
    val limit = 20

    /**
     * Taken from the latest bus event and sent as entityId on every page request.
     */
    private var communityId : Int? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only FileBoxListRequest payloads act; each one resets paging through getAllFileData.
        RxBus.subscribe(RxBus.EVENT_BUS_IMAGE_FRAGMENT, this, Consumer {
            if(it is FileBoxListRequest){
                communityId = it.communityId
                getAllFileData(it)
            }
        })
        // Full-load results: the centre progress bar replaces the grid while loading, and a
        // success rebuilds the list from scratch.
        viewModel.fileBoxListLiveData.observe(this, Observer {
            it?.let {
                when (it.status) {
                    ResourceState.LOADING -> {
                        loading = true
                        showProgressBar(true)
                    }
                    ResourceState.SUCCESS -> {
                        loading = false
                        showProgressBar(false)
                        // data is asserted non-null on success; a null payload would throw here.
                        setList(it.data!!)
                    }
                    ResourceState.ERROR -> {
                        loading = false
                        showProgressBar(false)
                    }
                }
            }
        })
        // Results of scrolled pages: only the bottom progress bar shows, and the grid stays in
        // place while the page is appended.
        viewModel.fileBoxListSilentFetchLiveData.observe(this, Observer {
            it?.let {
                when (it.status) {
                    ResourceState.LOADING -> {
                        loading = true
                        showBottomProgressBar(true)
                    }
                    ResourceState.SUCCESS -> {
                        loading = false
                        showBottomProgressBar(false)
                        bindList(it.data!!)
                    }
                    ResourceState.ERROR -> {
                        loading = false
                        showBottomProgressBar(false)
                    }
                }
            }
        })

        bindView?.imageDetailsRecyclerView?.layoutManager = GridLayoutManager(activity, 3)
        bindView?.imageDetailsRecyclerView?.adapter = ImageRecyclerViewAdapter(this)

        bindView?.imageDetailsRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls can trigger the next page.
                if (dy > 0) {
                    val gridLayoutManager = bindView?.imageDetailsRecyclerView?.layoutManager as GridLayoutManager
                    val visibleItemCount = gridLayoutManager.childCount
                    val totalItemCount = gridLayoutManager.itemCount
                    val pastVisibleItem = gridLayoutManager.findFirstVisibleItemPosition()
                    if (!loading) {
                        // True once the last item is on screen: 9 children from position 51 give
                        // 60, which reaches 60 total items.
                        if ((visibleItemCount + pastVisibleItem) >= totalItemCount) {
                            if (!noMoreItems) {
                                // Built from the current offset, so the page continues where the
                                // list ends.
                                val request = getFileBoxListRequest()
                                viewModel.getFileBoxListSilent(request)
                            }
                        }
                    }
                }
            }
        })
        // context is asserted non-null; the empty view gets the filebox icon and a blank message.
        bindView?.emptyView?.setEmptyImage(ContextCompat.getDrawable(context!!, R.drawable.empty_filebox_icon)!!)
        bindView?.emptyView?.setEmptyMessage("")

    }

    override fun getLayoutId(): Int = R.layout.fragment_image_section


    /**
     * Each page asks for limit images of the COMMUNITY entity; filterText and userId stay null
     * until a full load has stored localRequest.
     */
    private fun getFileBoxListRequest(): FileBoxListRequest {
        //CommunityId
        return FileBoxListRequest(
            limit = limit,
            offset = offset,
            filterText = localRequest?.filterText,
            entityType = "COMMUNITY",
            entityId = communityId,
            fileType = "IMAGE",
            userId = localRequest?.userId,
            platform = "Android"
        )
    }

    /**
     * Sets offset back to 0 so the result replaces the list. Forces limit and fileType "IMAGE"
     * whatever the event carried. The stored copy supplies filterText and userId for later pages.
     */
    private fun getAllFileData(request: FileBoxListRequest) {
        offset = 0
        val req = request.copy(limit = limit, offset = offset, fileType = "IMAGE")
        localRequest = req
        viewModel.getFileBoxList(req)
    }

    /**
     * The grid and the centre progress bar get opposite values of the same flag, so they switch
     * together.
     */
    private fun showProgressBar(isDisplay: Boolean) {
        bindView?.imageDetailsRecyclerView?.gone(isDisplay)
        bindView?.progressBar?.gone(!isDisplay)
    }
    private fun showBottomProgressBar(isDisplay: Boolean) {
        bindView?.progressBarBottom?.visible(isDisplay)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the subscription made in onViewCreated, which is keyed by this fragment.
        RxBus.unregister(this)
    }

    /**
     * An empty or null list shows the empty view behind a blank adapter. Otherwise a new adapter
     * replaces the old one. Because getAllFileData set offset to 0, a 20-image page leaves it at
     * 20.
     */
    private fun setList(data: FileBoxListResponse) {
        data.imageList.let {
            if (it.isNullOrEmpty()) {
                noMoreItems = true
                bindView?.imageDetailsRecyclerView?.adapter = ImageRecyclerViewAdapter(this)
                bindView?.emptyView?.visible()
                bindView?.imageDetailsRecyclerView?.gone()
                return
            }
        }
        noMoreItems = false
        bindView?.emptyView?.gone()
        bindView?.imageDetailsRecyclerView?.visible()
        val imageRecyclerViewAdapter = ImageRecyclerViewAdapter(this)
        // imageList was checked non-empty above, so the assertion holds.
        imageRecyclerViewAdapter.list = data.imageList!!
        bindView?.imageDetailsRecyclerView?.adapter = imageRecyclerViewAdapter
        offset += data.imageList!!.size
    }

    /**
     * Appends a scrolled page to the current adapter. An empty page stops paging but swaps in the
     * empty view only when offset is 0, so earlier pages stay visible.
     */
    private fun bindList(data: FileBoxListResponse) {
        data.imageList.let {
            if (it.isNullOrEmpty()) {
                noMoreItems = true
                if (offset == 0) {
                    bindView?.imageDetailsRecyclerView?.adapter = ImageRecyclerViewAdapter(this)
                    bindView?.emptyView?.visible()
                    bindView?.imageDetailsRecyclerView?.gone()
                }
                return
            }
        }

        noMoreItems = false
        bindView?.emptyView?.gone()
        bindView?.imageDetailsRecyclerView?.visible()
        // Every adapter this fragment assigns is an ImageRecyclerViewAdapter, so the cast matches.
        val imageRecyclerViewAdapter = bindView?.imageDetailsRecyclerView?.adapter as ImageRecyclerViewAdapter
        // With offset 0 nothing is listed yet, so the list starts fresh instead of growing.
        if (offset == 0) {
            imageRecyclerViewAdapter.list = ArrayList()
        }

        imageRecyclerViewAdapter.list.addAll(data.imageList!!)
        // Redraws the whole grid instead of inserting a range.
        imageRecyclerViewAdapter.notifyDataSetChanged()

        // An offset of 40 plus a page of 20 gives 60 for the next request.
        offset += data.imageList!!.size
    }
}
