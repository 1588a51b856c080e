/*
 * Shows a combined preview of a file box's images, videos and documents, driven by requests that
 * arrive on the RxBus channel for this fragment. Each incoming FileBoxListRequest is rewritten to
 * a small first page of type ALL and sent to the view model, whose LiveData toggles the progress
 * state and binds the three lists. Each section's label switches between an empty-state text and a
 * show-all link, and a tap is forwarded to the hosting FileBoxActivity only when that section has
 * items. Tapping a document opens it directly, verifies the password for its owner, or shows a
 * passcode dialog whose result returns through onActivityResult. The stored request is shared
 * between loading and document clicks, which read its userId.
 */
package app.mobi.getassist.v2.ui.filebox

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import app.mobi.getassist.R
import app.mobi.getassist.commons.CommonConstants
import app.mobi.getassist.databinding.FragmentAllSectionBinding
import app.mobi.getassist.remote.Caller
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.interactor.model.request.FileBoxListRequest
import app.mobi.getassist.v2.interactor.model.request.VerifyFilePasswordRequest
import app.mobi.getassist.v2.interactor.model.response.DocumentFileBox
import app.mobi.getassist.v2.interactor.model.response.FileBoxListResponse
import app.mobi.getassist.v2.ui.base.BaseFragment
import app.mobi.getassist.v2.ui.custom_dialogs.PasscodeDialogFragment
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.AppConstants
import app.mobi.getassist.v2.util.RxBus

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class AllSectionFragment : BaseFragment<FragmentAllSectionBinding>(),
    DocumentRecyclerViewAdapter.DocumentClickListener {
    /**
     * Set only by getAllFileData, so before the first bus event it is null and onClickDocument has
     * no userId to compare against.
     */
    private var localRequest: FileBoxListRequest? = null
    /**
     * Holds the password verification subscriptions so onDestroy can dispose any still pending.
     */
    private val disposables = CompositeDisposable()
    /**
     * getOrCreateScope reuses an existing Koin scope with this id, so the view model comes from
     * that scope rather than being created per fragment.
     */
    private val viewModelScope = getKoin().getOrCreateScope("Scope1", named("AllSectionFragment"))
    private val viewModel: FileBoxViewModel = viewModelScope.get()


    override fun getLayoutId() = R.layout.fragment_all_section

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only FileBoxListRequest payloads trigger a load; any other event on this channel is
        // ignored.
        RxBus.subscribe(RxBus.EVENT_BUS_ALL_SECTION_FRAGMENT, this, Consumer<Any> {
            if (it is FileBoxListRequest) {
                getAllFileData(it)
            }
        })

        // On ERROR only the spinner is hidden, so previously bound lists stay on screen; SUCCESS
        // assumes data is non-null.
        viewModel.fileBoxListLiveData.observe(this, Observer {
            it?.let {
                when (it.status) {
                    ResourceState.LOADING -> showProgressBar(true)
                    ResourceState.SUCCESS -> {
                        showProgressBar(false)
                        bindList(it.data!!)
                    }
                    ResourceState.ERROR -> showProgressBar(false)
                }
            }
        })


        // Images use three columns, videos two, and documents one row each.
        bindView?.imageRecyclerView?.layoutManager = GridLayoutManager(context, 3)
        bindView?.videoRecyclerView?.layoutManager = GridLayoutManager(context, 2)
        bindView?.documentRecyclerView?.layoutManager = LinearLayoutManager(context)



        // An adapter that is missing or holds no items reports zero, so the tap does nothing; the
        // host is cast to FileBoxActivity, which this fragment requires.
        bindView?.imagesShowAllIconTextView?.setOnClickListener {
            if (((bindView?.imageRecyclerView?.adapter as? ImageRecyclerViewAdapter)?.itemCount ?: 0) > 0)
                (activity as FileBoxActivity).showAllClickListener(bindView?.imagesShowAllIconTextView!!)
        }

        bindView?.videoShowAllIconTextView?.setOnClickListener {
            if (((bindView?.videoRecyclerView?.adapter as? VideoRecyclerViewAdapter)?.itemCount ?: 0) > 0)
                (activity as FileBoxActivity).showAllClickListener(bindView?.videoShowAllIconTextView!!)
        }

        bindView?.documentShowAllIconTextView?.setOnClickListener {
            if (((bindView?.documentRecyclerView?.adapter as? DocumentRecyclerViewAdapter)?.itemCount ?: 0) > 0)
                (activity as FileBoxActivity).showAllClickListener(bindView?.documentShowAllIconTextView!!)
        }
    }

    /**
     * The content and the spinner get opposite flags, so they toggle against each other.
     */
    private fun showProgressBar(isShow: Boolean) {
        bindView?.allContentScrollView?.gone(isShow)
        bindView?.progressBar?.gone(!isShow)
    }

    private fun getAllFileData(fileBoxListRequest: FileBoxListRequest) {
        // copy keeps the caller's other fields but forces the first page of six items of type ALL;
        // for example offset 12, limit 20, type IMAGE becomes offset 0, limit 6, type ALL.
        localRequest = fileBoxListRequest.copy(offset = 0, limit = 6, fileType = "ALL")
        viewModel.getFileBoxList(localRequest!!)
    }

    private fun bindList(data: FileBoxListResponse) {

        // A null or empty section still gets a fresh empty adapter, which clears rows from an
        // earlier load and makes the show-all guard see zero items.
        if(data.imageList.isNullOrEmpty()) {
            bindView?.imageRecyclerView?.adapter = ImageRecyclerViewAdapter(this)
            bindView?.imagesShowAllIconTextView?.text = getString(R.string.no_images)
            bindView?.imagesShowAllIconTextView?.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.ColorPrimary
                )
            )
        }else{
            bindView?.imagesShowAllIconTextView?.text = getString(R.string.ga_show_all)
            bindView?.imagesShowAllIconTextView?.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.green
                )
            )
            val adapter = ImageRecyclerViewAdapter(this)
            // Images are bound in full, unlike videos.
            adapter.list = data.imageList!!
            bindView?.imageRecyclerView?.adapter = adapter
        }
        if (data.videoList.isNullOrEmpty()) {
            bindView?.videoRecyclerView?.adapter = VideoRecyclerViewAdapter(this)
            bindView?.videoShowAllIconTextView?.text = getString(R.string.no_videos)
            bindView?.videoShowAllIconTextView?.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.ColorPrimary
                )
            )
        }else{
            bindView?.videoShowAllIconTextView?.text = getString(R.string.ga_show_all)
            bindView?.videoShowAllIconTextView?.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.green
                )
            )
            // If the response holds five videos, take(4) keeps four, filling two rows of the
            // two-column grid.
            val adapter = VideoRecyclerViewAdapter(this)
            // only the first four videos are previewed here
            adapter.list = ArrayList(data.videoList!!.take(4))
            bindView?.videoRecyclerView?.adapter = adapter

        }
        if (data.fileList.isNullOrEmpty()) {
            // activity!! throws if the fragment is no longer attached when data arrives.
            bindView?.documentRecyclerView?.adapter = DocumentRecyclerViewAdapter(activity!!, this)
            bindView?.documentShowAllIconTextView?.text = getString(R.string.no_documents)
            bindView?.documentShowAllIconTextView?.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.ColorPrimary
                )
            )
        }else {
            bindView?.documentShowAllIconTextView?.text = getString(R.string.ga_show_all)
            bindView?.documentShowAllIconTextView?.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.green
                )
            )
            val adapter = DocumentRecyclerViewAdapter(activity!!, this)
            adapter.list = data.fileList!!
            bindView?.documentRecyclerView?.adapter = adapter
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the bus subscription and clearing pending verifications keeps their callbacks
        // from reaching the destroyed fragment.
        RxBus.unregister(this)
        disposables.clear()
    }

    override fun onClickDocument(document: DocumentFileBox) {
        val caller = Caller(context)
        // Password-protected documents take one of two paths by ownership; unprotected ones open
        // directly.
        if (document.has_password) { //document has password
            // For the owner, the request is sent with an empty password and the owner's userId.
            if (document.createdBy == localRequest?.userId) {
                val request =
                    VerifyFilePasswordRequest("", localRequest?.userId, document.fileId.toString())
                showProgressBar(true)
                caller.verifyFilePassword(request)?.subscribe(Consumer {
                    showProgressBar(false)
                    if (it.isSuccess) {

                        // The view count is recorded before the signed URL is opened.
                        caller.updateFileViewCount(document.fileId.toString(),CommonConstants.getUseridString(activity))
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.content.signedUrl))
                        startActivity(intent)
                    } else {
                        // A response without success and a failed call both end with the spinner
                        // hidden and a generic error.
                        snack().error(resources.getString(R.string.error))
                    }
                }, Consumer {
                    showProgressBar(false)
                    snack().error(resources.getString(R.string.error))
                })?.let { disposables.add(it) }
            } else {
                // For other users, the dialog runs in verify mode; setting this fragment as the
                // target with PASSCODE_DIALOG routes its result to onActivityResult.
                val fragment = PasscodeDialogFragment.newInstance(
                    showPassword = false,
                    isVerify = true,
                    fileId = document.fileId.toString()
                )
                fragment.setTargetFragment(this, AppConstants.PASSCODE_DIALOG)
                fragment.show(activity?.supportFragmentManager!!, "")
            }
        } else {
            // Unprotected documents record a view and open their stored url without any signed
            // URL.
            caller.updateFileViewCount(document.fileId.toString(),CommonConstants.getUseridString(activity))
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(document.url)))
        }
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for the passcode request code is handled; the viewer opens with the
        // signedUrl extra the dialog returned.
        if (resultCode == Activity.RESULT_OK && requestCode == AppConstants.PASSCODE_DIALOG) {
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse(data?.getStringExtra("signedUrl")))
            context?.startActivity(intent)
        }

    }
}
