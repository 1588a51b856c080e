/*
 * Shows one community's files as a paged list, switching between regular and locked files with a
 * two-tab switch. A FileBoxListRequest posted on RxBus starts a fresh load through
 * FileBoxViewModel, and its result replaces the adapter's list through fileBoxListLiveData.
 * Scrolling down near the end requests the next page silently, and that result is appended through
 * fileBoxListSilentFetchLiveData. The fields loading, noMoreItems and offset are shared by both
 * observers and the scroll listener, and they decide when another page may be requested and from
 * where. Sorting reorders only the loaded items in place, and tapping a file opens its URL, going
 * through a password check or a passcode dialog first when the file is protected.
 */
package app.mobi.getassist.v2.ui.filebox

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.mobi.getassist.R
import app.mobi.getassist.commons.CommonConstants
import app.mobi.getassist.databinding.FragmentDocumentSectionBinding
import app.mobi.getassist.remote.Caller
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.request.FileBoxListRequest
import app.mobi.getassist.v2.interactor.model.request.VerifyFilePasswordRequest
import app.mobi.getassist.v2.interactor.model.response.DocumentFileBox
import app.mobi.getassist.v2.interactor.model.response.FileBoxListResponse
import app.mobi.getassist.v2.ui.base.BaseFragment
import app.mobi.getassist.v2.ui.custom_dialogs.PasscodeDialogFragment
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.AppConstants
import app.mobi.getassist.v2.util.DateUtils
import app.mobi.getassist.v2.util.RxBus
import app.mobi.getassist.v2.util.ScrollUtils
import app.mobi.getassist.v2.util.SortDialogFragment
import app.mobi.getassist.v2.util.SortDialogFragment.SortModel

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class DocumentSectionFragment : BaseFragment<FragmentDocumentSectionBinding>(),
    DocumentRecyclerViewAdapter.DocumentClickListener {
    override fun getLayoutId(): Int {
        return R.layout.fragment_document_section
    }

    /**
     * getOrCreateScope returns the existing Koin scope with id "Scope1" if one is already open, so
     * the view model is resolved from that shared scope rather than built fresh for each fragment.
     * Both lines run when the fragment is constructed.
     */
    private val viewModelScope = getKoin().getOrCreateScope("Scope1", named("DocumentSectionFragment"))
    private val viewModel = viewModelScope.get<FileBoxViewModel>()

    /**
     * This starts as true so that the scroll listener cannot request a page before the first load
     * has reported SUCCESS or ERROR.
     */
    private var loading = true
    /**
     * This is set to true by any response with no items, and it blocks further silent fetches
     * until a later response brings items again.
     */
    private var noMoreItems = false
    /**
     * Counts the items received since the last reset and is sent as the request offset. For
     * example, after a first page of 50 it is 50, so the next silent fetch starts at 50. A new bus
     * request or a tab switch resets it to 0.
     */
    var offset = 0
    val limit = 50
    /**
     * Holds the switch position: 0 requests fileType "FILE", and any other value requests
     * "LOCKED".
     */
    private var lockMode = 0

    /**
     * The last request received from the bus. Its filterText and userId are reused for every later
     * page and tab request, and its userId is the owner check in onClickDocument.
     */
    private var localRequest: FileBoxListRequest? = null
    /**
     * The pending password-verification subscription, kept so that a new bus request can dispose
     * it.
     */
    private var observable:Disposable? = null
    private var communityId:Int? = null
    private var selectedIndex = 0
    private var sortedObject : SortModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run more than once per fragment instance, while onDestroy is the only
        // other place this fragment unregisters, so any earlier registration is cleared before
        // subscribing again.
        RxBus.unregister(this)
        // Only FileBoxListRequest events are handled. Each one records the community, resets the
        // switch to the regular-files tab and reloads from offset 0.
        RxBus.subscribe(RxBus.EVENT_BUS_DOCUMENT_FRAGMENT, this, Consumer<Any> {
            if (it is FileBoxListRequest) {
                communityId = it.communityId
                lockMode = 0
                bindView?.fileLockSwitch?.selectedTab = 0
                getAllFileData(it)
            }
        })
        // Handles full loads: LOADING shows the central spinner, SUCCESS resets the sort and
        // replaces the list, and ERROR only stops the spinner. SUCCESS with null data throws at
        // the non-null assertion.
        viewModel.fileBoxListLiveData.observe(viewLifecycleOwner,  Observer {
            if (it != null) {
                when (it.status) {
                    ResourceState.LOADING -> {
                        loading = true
                        showProgressBar(true)
                    }
                    ResourceState.SUCCESS -> {
                        loading = false
                        showProgressBar(false)
                        resetSort()
                        setList(it.data!!)
                    }
                    ResourceState.ERROR -> {
                        loading = false
                        showProgressBar(false)
                    }
                }
            }
        })

        // Handles page appends in the same way, but it uses the bottom spinner and appends through
        // bindList instead of replacing the list.
        viewModel.fileBoxListSilentFetchLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                when (it.status) {
                    ResourceState.LOADING -> {
                        loading = true
                        showBottomProgressBar(true)
                    }
                    ResourceState.SUCCESS -> {
                        loading = false
                        showBottomProgressBar(false)
                        resetSort()
                        bindList(it.data!!)
                    }
                    ResourceState.ERROR -> {
                        loading = false
                        showBottomProgressBar(false)
                    }
                }
            }
        })

        // Changing the tab restarts paging at offset 0 with the fileType for the new position, and
        // it keeps the community, filter and user from the last request.
        bindView?.fileLockSwitch?.setOnSwitchListener { position, tabText ->
            lockMode = position
            offset = 0
            val request = getFileBoxListRequest()
            viewModel.getFileBoxList(request)
        }

        //document Details List
        this.bindView?.documentDetailsRecyclerView?.layoutManager = LinearLayoutManager(activity!!)
        this.bindView?.documentDetailsRecyclerView?.adapter =
            DocumentRecyclerViewAdapter(activity!!, this)

        this.bindView?.documentDetailsRecyclerView?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // This reacts only to downward scrolling while no load is running and more pages
                // may exist. Because loading is true while a request is pending, a second page is
                // not requested for the same offset.
                if (dy > 0 && !loading && !noMoreItems) {
                    // When ScrollUtils reports the list at its bottom, the next page is requested
                    // from the current offset.
                    if (ScrollUtils.isOnBottom(this@DocumentSectionFragment.bindView?.documentDetailsRecyclerView!!, 2)
                    ) {
                       val request = getFileBoxListRequest()
                        viewModel.getFileBoxListSilent(request)
                    }
                }
            }
        })
        //updating emptyView image and content in the empty view in document details section
        this.bindView?.emptyView?.setEmptyImage(ContextCompat.getDrawable(context!!, R.drawable.empty_filebox_icon)!!)
        // The message is blank, so the empty state shows only the image.
        this.bindView?.emptyView?.setEmptyMessage("")
        this.bindView?.sortLayout?.setOnClickListener{
            // The dialog opens on the current sort choice. Its result returns to onActivityResult
            // under SortDialogRequestCode because this fragment is set as its target.
            val sortDialogFragment = SortDialogFragment.newInstance(selectedIndex, sortedObject)
            sortDialogFragment.setTargetFragment(this, AppConstants.SortDialogRequestCode)
            sortDialogFragment.show(activity?.supportFragmentManager!!, "")
        }
    }

    /**
     * Paging is reset, and fileType is forced to "FILE" to match the lockMode of 0 that the bus
     * handler sets just before this call. Any pending password check is disposed so that its
     * callback cannot act after the list is reloaded.
     */
    private fun getAllFileData(request: FileBoxListRequest) {
        offset = 0
        localRequest = request.copy(offset = offset,limit = limit, fileType = "FILE")
        observable?.dispose()
        viewModel.getFileBoxList(localRequest!!)
    }

    /**
     * Builds a request from the current paging and tab state. filterText and userId are null until
     * a bus request has arrived, and entityType and platform are fixed.
     */
    private fun getFileBoxListRequest():FileBoxListRequest{
        return FileBoxListRequest(
            offset = offset,
            limit = limit,
            filterText = localRequest?.filterText,
            entityType = "COMMUNITY",
            communityId = communityId,
            fileType = if (lockMode == 0) "FILE" else "LOCKED",
            userId = localRequest?.userId,
            platform = "Android"
        )
    }

    /**
     * The list and the spinner get opposite flags, so only one of them shows at a time. The
     * password check in onClickDocument uses this as well.
     */
    private fun showProgressBar(flag: Boolean) {
        this.bindView?.documentDetailsRecyclerView?.gone(flag)
        this.bindView?.progressBar?.gone(!flag)
    }

    private fun showBottomProgressBar(flag: Boolean) {
        this.bindView?.progressBarBottom?.visible(flag)
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.unregister(this)
    }

    /**
     * Replaces the adapter's contents. fileList is checked before lockFileList, and whichever is
     * non-empty first is shown. Offset is 0 when a full load starts, so after this call it equals
     * the number of items shown. An empty response shows the empty view and stops paging.
     */
    private fun setList(data: FileBoxListResponse) {
        if (data.fileList != null && data.fileList.isNotEmpty()) {
            this.bindView?.emptyView?.gone()
            this.bindView?.documentDetailsRecyclerView?.visible()
            noMoreItems = false
            val adapter = this.bindView?.documentDetailsRecyclerView?.adapter as DocumentRecyclerViewAdapter
            offset = offset + data.fileList.size
            adapter.list = data.fileList
            adapter.notifyDataSetChanged()
            runLayoutAnimation(this.bindView?.documentDetailsRecyclerView!!)
        } else if (data.lockFileList != null && data.lockFileList.isNotEmpty()) {
            this.bindView?.emptyView?.gone()
            this.bindView?.documentDetailsRecyclerView?.visible()
            noMoreItems = false
            val adapter = this.bindView?.documentDetailsRecyclerView?.adapter as DocumentRecyclerViewAdapter
            offset = offset + data.lockFileList.size
            adapter.list = data.lockFileList
            adapter.notifyDataSetChanged()
            runLayoutAnimation(this.bindView?.documentDetailsRecyclerView!!)
        }else {
            noMoreItems = true
            this.bindView?.emptyView?.visible()
            this.bindView?.documentDetailsRecyclerView?.gone()
        }
    }

    /**
     * Appends a page. On an empty page the empty view appears only if nothing was loaded at all.
     * For example, with offset 50 an empty page just sets noMoreItems and keeps the 50 items on
     * screen.
     */
    private fun bindList(data: FileBoxListResponse) {
        if (data.fileList != null && data.fileList.isNotEmpty()) {
            this.bindView?.emptyView?.gone()
            this.bindView?.documentDetailsRecyclerView?.visible()
            noMoreItems = false
            offset += data.fileList.size
            val adapter = this.bindView?.documentDetailsRecyclerView?.adapter as DocumentRecyclerViewAdapter
            adapter.list.addAll(data.fileList)
            adapter.notifyDataSetChanged()
            runLayoutAnimation(this.bindView?.documentDetailsRecyclerView!!)
        } else if (data.lockFileList != null && data.lockFileList.isNotEmpty()) {
            this.bindView?.emptyView?.gone()
            this.bindView?.documentDetailsRecyclerView?.visible()
            noMoreItems = false
            offset += data.lockFileList.size
            val adapter = this.bindView?.documentDetailsRecyclerView?.adapter as DocumentRecyclerViewAdapter
            adapter.list.addAll(data.lockFileList)
            adapter.notifyDataSetChanged()
            runLayoutAnimation(this.bindView?.documentDetailsRecyclerView!!)
        }else {
            noMoreItems = true
            if(offset == 0){
                this.bindView?.emptyView?.visible()
                this.bindView?.documentDetailsRecyclerView?.gone()
            }
        }
    }

    /**
     * Handles three cases. A protected file created by the current user is verified directly, with
     * no prompt. A protected file owned by someone else opens the passcode dialog. An unprotected
     * file records a view and opens its URL.
     */
    override fun onClickDocument(document: DocumentFileBox) {
        val caller = Caller(context)
        if(document.has_password){
            if(document.createdBy == localRequest?.userId){
                val verifyRequest = VerifyFilePasswordRequest(
                    "",
                    localRequest?.userId,
                    document.fileId.toString()
                )
                showProgressBar(true)
                // The subscription is stored so that a new bus request can dispose it. Both the
                // success and error callbacks hide the spinner again, and the signed URL comes
                // from the verification response.
                observable = caller.verifyFilePassword(verifyRequest)?.subscribe({
                    showProgressBar(false)
                    if(it.isSuccess){
                        caller.updateFileViewCount(document.fileId.toString(), CommonConstants.getUseridString(activity))
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.content.signedUrl))
                        startActivity(intent)
                    } else snack().error(resources.getString(R.string.error))
                },{
                    showProgressBar(false)
                    snack().error(resources.getString(R.string.error))
                })
            } else {
                // On success the dialog returns a signed URL to onActivityResult under the
                // PASSCODE_DIALOG request code.
                val dialog = PasscodeDialogFragment.newInstance(false, true, fileId = document.fileId.toString())
                dialog.setTargetFragment(this, AppConstants.PASSCODE_DIALOG)
                dialog.show(activity?.supportFragmentManager!!, "")
            }
        } else {
            caller.updateFileViewCount(document.fileId.toString(), CommonConstants.getUseridString(activity))
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(document.url))
            startActivity(intent)
        }
    }

    /**
     * Results are dispatched by request code, and anything other than RESULT_OK is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(resultCode == Activity.RESULT_OK && requestCode == AppConstants.SortDialogRequestCode){
           // Throws if the result arrives without data, and throws again below if no SortModel was
           // returned.
           selectedIndex = data?.getIntExtra("selectedIndex", 0)!!
           val sortedText = data?.getStringExtra("sortedText")
           sortedObject = data.getParcelableExtra("sortedObject")
            bindView?.sortTextView?.text = sortedText
            bindView?.sortTextView?.setTextColor(ContextCompat.getColor(context!!, R.color.green))
            if(sortedObject?.ascending!!){
                bindView?.sorIcon?.text = getString(R.string.ga_uparrow_solid)
            }else{
                bindView?.sorIcon?.text = getString(R.string.ga_downarrow_solid)
            }
            bindView?.sorIcon?.setTextColor(ContextCompat.getColor(context!!, R.color.green))
            // Sorting reorders only the items already loaded. The next successful load of either
            // kind calls resetSort, which clears this choice from the header.
            sortArray(selectedIndex, sortedObject!!)
        }else if( resultCode == Activity.RESULT_OK && requestCode == AppConstants.PASSCODE_DIALOG){
            // The passcode dialog returns the signed URL of the unlocked file, and that URL is
            // opened directly.
            val url = data?.getStringExtra("signedUrl")
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context?.startActivity(intent)
        }
    }

    /**
     * Sorts the adapter's list in place: index 0 by creation date, 1 by file name, 2 by view count
     * and 3 by post title. Any other index leaves the order unchanged. A null createdAt throws,
     * while a date that fails to parse gives a null key; nulls sort first when ascending and last
     * when descending.
     */
    private fun sortArray(selectedIndex: Int, sortedObject: SortModel) {
        val adapter = this.bindView?.documentDetailsRecyclerView?.adapter as DocumentRecyclerViewAdapter
        val list = adapter.list
        when(selectedIndex){
            0 ->{
                if (sortedObject.ascending) {
                    if (list.size > 1)
                    list.sortBy { r -> DateUtils.formatDate(r.createdAt!!)?.time }
                } else {
                    if (list.size > 1)
                    list.sortByDescending { it -> DateUtils.formatDate(it.createdAt!!)?.time }
                    }
                }
            1 ->{
                if (sortedObject.ascending) {
                    if (list.size > 1)
                    list.sortBy { it.fileName }
                } else {
                    if (list.size > 1)
                    list.sortByDescending { it.fileName }
                }
            }
            2 ->{
                if (sortedObject.ascending) {
                    if (list.size > 1)
                    list.sortBy { it.viewCount }
                } else {
                    if (list.size > 1)
                    list.sortByDescending { it.viewCount }
                }
            }3 ->{
                if (sortedObject.ascending) {
                    if (list.size > 1)
                    list.sortBy { it.postTitle }
                } else {
                    if (list.size > 1)
                    list.sortByDescending { it.postTitle }
                }
            }
        }
        adapter.list = list
        adapter.notifyDataSetChanged()
        runLayoutAnimation(this.bindView?.documentDetailsRecyclerView!!)
    }

    /**
     * Restores the default header and the state the dialog opens with: uploaded date, descending,
     * index 0.
     */
    private fun resetSort() {
            bindView?.sortTextView?.text = "Sort By"
            sortedObject = SortModel(title = "Uploaded Date", ascending = false, selected = false, firstTime = true)
            selectedIndex = 0
            bindView?.sortTextView?.setTextColor(ContextCompat.getColor(context!!, R.color.mainTextColor))
            bindView?.sorIcon?.text = getString(R.string.ga_sort)
            bindView?.sorIcon?.setTextColor(ContextCompat.getColor(context!!, R.color.mainTextColor))
    }

    /**
     * Attaches the fall-down animation and schedules it, so the items animate in on the next
     * layout pass after the refresh.
     */
    private fun runLayoutAnimation(recyclerView: RecyclerView) {
        val controller = AnimationUtils.loadLayoutAnimation(
            recyclerView.context,
            R.anim.layout_animation_fall_down
        )

        recyclerView.layoutAnimation = controller
        recyclerView.adapter!!.notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
    }
}
