/*
 * Shows the user's own and joined communities as one sectioned list, and swaps it for a live
 * search list while the user types. Both lists arrive as fragment arguments from newInstance, and
 * onViewCreated merges them with section markers, wires the two adapters, starts the search stream
 * and asks the view model for the logged user. The search and join calls need that user's role and
 * id. The search subscription is held in viewDisposable and cleared with the view, while join
 * requests are held in compositeDisposable until the fragment is destroyed. Community clicks and
 * creation results are cast to and forwarded to FindFriendsListingActivity, so any other host
 * activity would fail those casts.
 */
package app.mobi.getassist.v2.ui.chat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.CreateCommunityActivity
import app.mobi.getassist.R
import app.mobi.getassist.databinding.FragmentCommunitChatBinding
import app.mobi.getassist.remote.ApiResponse
import app.mobi.getassist.remote.Caller
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.hideKeyboard
import app.mobi.getassist.v2.framework.extension.invisible
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.ui.base.BaseFragment
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.AppConstants
import app.mobi.getassist.ws.data.CommunityDataParcel
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

class CommunityChatFragment : BaseFragment<FragmentCommunitChatBinding>(), CommunityAdapter.CommunityClickListener {
    companion object {
        /**
         * The "adminList" and "memberList" keys must match the ones read back in onViewCreated.
         */
        fun newInstance(adminCommunities: ArrayList<CommunityDataParcel>, membershipCommunities: ArrayList<CommunityDataParcel>) =
            CommunityChatFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("adminList", adminCommunities)
                    putParcelableArrayList("memberList", membershipCommunities)
                }
            }

    }


    var adminList: ArrayList<CommunityDataParcel>? = null
    var memberList: ArrayList<CommunityDataParcel>? = null
    private var loggedUser: User? = null
    private var caller: Caller? = null

    /**
     * Debounce window, so a search runs only after the text has stayed unchanged for 800 ms.
     */
    private val DELAY_IN_MILLIS = 800L

    /**
     * Holds join requests and outlives the view, so a join can finish after the view is gone.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Holds the search stream, which is tied to the current view and cleared in onDestroyView.
     */
    private val viewDisposable = CompositeDisposable()

    /**
     * Shortest trimmed query, in characters, that triggers a search request.
     */
    private val MIN_LENGTH_TO_START = 3

    val chatViewModel: ChatViewModel by viewModel()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            adminList = it.getParcelableArrayList<CommunityDataParcel>("adminList")
            memberList = it.getParcelableArrayList<CommunityDataParcel>("memberList")
        }
        caller = Caller(context)


        bindView?.defaultEmptyView?.setEmptyImage(ContextCompat.getDrawable(context!!, R.drawable.no_friend_community)!!)
        bindView?.defaultEmptyView?.setEmptyMessage("You have no communities")
        bindView?.filterEmptyView?.setEmptyImage(ContextCompat.getDrawable(context!!, R.drawable.no_friend_community)!!)
        bindView?.filterEmptyView?.setEmptyMessage("No result found")

        // Both lists are force-unwrapped, so the fragment must be built through newInstance; the
        // empty view is shown only when both lists are empty.
        if (adminList!!.isEmpty() && memberList!!.isEmpty()) {
            bindView?.defaultRecyclerView?.gone()
            bindView?.defaultEmptyView?.visible()
        } else {
            bindView?.defaultRecyclerView?.visible()
            bindView?.defaultEmptyView?.gone()
        }

        // Marker entries built with "header" and "empty" share one list with the real communities,
        // for example no owned and two joined gives [Own header, empty, Joined header, A, B].
        val adminHeader = CommunityDataParcel("header", "Own Communities")
        val memberHeader = CommunityDataParcel("header", "Joined Communities")
        val listEmpty = CommunityDataParcel("empty", "")

        val list = arrayListOf<CommunityDataParcel>()
        list.add(adminHeader)
        if (adminList!!.isEmpty()) {
            list.add(listEmpty)
        } else {
            list.addAll(adminList!!)
        }
        list.add(memberHeader)
        // Unlike the owned section, an empty joined section gets no "empty" marker.
        memberList?.let { list.addAll(it) }


        bindView?.defaultRecyclerView?.let { recyclerView: RecyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            val adapter: CommunityAdapter = CommunityAdapter(this, list)
            adapter.setFilterList(list)
            adapter.setListener(this)
            recyclerView.adapter = adapter
        }
        bindView?.filterRecyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            // The search adapter starts empty and only receives data from search results.
            val adapter = CommunityFindAdapter(activity!!, true, arrayListOf())
            adapter.setFilterList(arrayListOf())
            adapter.setListener(this)
            it.adapter = adapter
        }

        setListener()
        setObserver()
        // Until userLiveData delivers SUCCESS, loggedUser is null, so no search fires and a join
        // sends a null user id.
        chatViewModel.getUserDetails()

    }

    private fun setListener() {
        // Setting empty text feeds the search stream, which restores the default list after the
        // debounce.
        bindView?.clearSearchButton?.setOnClickListener {
            bindView?.searchEditText?.setText("")
            bindView?.searchEditText?.let { it1 -> hideKeyboard(it1) }

        }
        bindView?.searchEditText?.addOnAutoCompleteChangedObserver()
    }

    private fun setObserver() {
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed; statuses
        // other than SUCCESS leave loggedUser unchanged.
        chatViewModel.userLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                when (it.status) {
                    ResourceState.SUCCESS -> loggedUser = it.data
                    else -> {}
                }
            }
        })

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_communit_chat;
    }

    override fun onDestroyView() {
        // clear() disposes the search subscription but keeps the container usable, so a recreated
        // view can add a new one.
        viewDisposable.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This ends any join request still running.
        compositeDisposable.dispose()
    }

    override fun onClickCreateCommunity() {
        val intent = Intent(activity, CreateCommunityActivity::class.java)
        startActivityForResult(intent, AppConstants.CreateCommunityActivityRequestCode)
    }

    override fun onClickCommunity(community: CommunityDataParcel) {
        (activity as FindFriendsListingActivity).onClickCommunity(community)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from CreateCommunityActivity is passed on to the activity.
        if (requestCode == AppConstants.CreateCommunityActivityRequestCode && resultCode == Activity.RESULT_OK) {
            (activity as FindFriendsListingActivity).onNewCommunityCreated()
        }
    }

    /**
     * All content is hidden while the join runs; on success the activity opens the community, and
     * on failure the search bar and filter list come back but the default list stays invisible.
     */
    override fun onClickJoinCommunity(communityDataParcel: CommunityDataParcel) {
        bindView?.progressBar?.visible()
        bindView?.searchBar?.invisible()
        bindView?.filterRecyclerView?.invisible()
        bindView?.defaultRecyclerView?.invisible()


        val disposable = caller?.joinCommunity(communityDataParcel.communityId, loggedUser?.userId)?.subscribe({
            if (it.isSuccess) {
                (activity as FindFriendsListingActivity).onClickCommunity(communityDataParcel)
            } else {
                bindView?.progressBar?.gone()
                bindView?.searchBar?.visible()
                bindView?.filterRecyclerView?.visible()
                snack().error(it.reason)
            }
        }, {
            bindView?.progressBar?.gone()
            bindView?.searchBar?.visible()
            bindView?.filterRecyclerView?.visible()
            snack().error(caller?.getErrorMessage((it)))
        })
        compositeDisposable.add(disposable!!)

    }

    private fun EditText.addOnAutoCompleteChangedObserver() {
        val autoCompleteTextView: EditText = this

        // skip(1) drops the event RxTextView emits on subscription with the current text, so only
        // user edits start a search.
        val disposable = RxTextView.textChangeEvents(this)
            .skip(1)
            .debounce(DELAY_IN_MILLIS, TimeUnit.MILLISECONDS)
            .map { it.text().toString().trim() }
            .doOnNext {
                if (it.isEmpty()) {
                    bindView?.clearSearchButton?.invisible()
                } else {
                    bindView?.clearSearchButton?.visible()
                }

                // Example: "ab" matches neither branch and leaves the views as they are, "abc"
                // with a known role switches to the filter list with a spinner, and "" restores
                // the default list.
                if (it.length >= MIN_LENGTH_TO_START && loggedUser?.role != null) {
                    bindView?.progressBar?.visible()
                    bindView?.defaultRecyclerView?.gone()
                    bindView?.filterRecyclerView?.visible()
                } else if (it.isEmpty()) {
                    bindView?.progressBar?.invisible()
                    bindView?.defaultRecyclerView?.visible()
                    bindView?.filterRecyclerView?.gone()
                    bindView?.filterEmptyView?.gone()

                }
            }
            .switchMap {
                // switchMap drops the previous request when a newer query arrives, so only the
                // latest results reach the subscriber; too short a query or a missing role maps to
                // an empty Observable and yields no result.
                val role = loggedUser?.role
                if (it.isNotEmpty() && it.length >= MIN_LENGTH_TO_START && role != null) {
                    return@switchMap caller?.findCommunityForChat(it, loggedUser?.userId, role)
                        ?.subscribeOn(Schedulers.io())
                }
                return@switchMap Observable.empty<ApiResponse<ArrayList<CommunityDataParcel>>>()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnEach {
                // Runs for every notification, so the spinner is hidden whether a result or an
                // error arrives.
                bindView?.progressBar?.invisible()
            }
            .doOnError {
                bindView?.progressBar?.invisible()
                // An InterruptedIOException clears the field error, while other errors show the
                // caller's message, or clear the error when that message is blank.
                when (it) {
                    is InterruptedIOException -> {
                        autoCompleteTextView.error = null
                    }
                    else -> {
                        val error = caller?.getErrorMessage((it), "autocompleteResponseObservable")?.trim()
                        if (error?.isNotEmpty()!!) {
                            autoCompleteTextView.error = error
                        } else {
                            autoCompleteTextView.error = null
                        }

                    }
                }
            }
            // resubscribe so the search keeps working after a failed request
            .retry()
            .subscribe({
                bindView?.progressBar?.invisible()
                autoCompleteTextView.error = null
                // A non-empty result replaces the search adapter's list; an empty one hides the
                // list, clears the adapter and shows the "No result found" view.
                val list = it.content;
                if (list.isNotEmpty()) {
                    bindView?.filterEmptyView?.gone()
                    val adapter = bindView?.filterRecyclerView?.adapter as CommunityFindAdapter
                    adapter.setFilterList(list)
                } else {
                    bindView?.filterRecyclerView?.gone()
                    val adapter = bindView?.filterRecyclerView?.adapter as CommunityFindAdapter
                    adapter.clear()
                    bindView?.filterEmptyView?.visible()
                }
            }, {

                bindView?.filterEmptyView?.visible()
            })
        // Added to viewDisposable so the text-change subscription ends with the view.
        viewDisposable.add(disposable)
    }


}
