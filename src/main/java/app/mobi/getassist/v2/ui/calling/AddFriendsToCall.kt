/*
 * Shows a dialog where the user picks members of a group to add to a call. When the view is
 * created, the view model's member list is loaded. Only members whose inviteState is 100 are shown
 * in a vertical list. Typing a search query replaces that list with server results. Each pick goes
 * into a horizontal "selected" list. The start button turns the picks into CallingUser objects and
 * passes them to the host activity through OnFriendsSelectListener. The arguments set by
 * newInstance must be present before onViewCreated runs. The host activity must implement the
 * listener before onAttach.
 */
package app.mobi.getassist.v2.ui.calling

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.mobi.getassist.R
import app.mobi.getassist.databinding.FragmentAddFriendsToVcallBinding
import app.mobi.getassist.utils.Util
import app.mobi.getassist.utils.WrapContentLinearLayoutManager
import app.mobi.getassist.v2.framework.extension.filter
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.hideKeyboard
import app.mobi.getassist.v2.framework.extension.invisible
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.request.MemberListByGroupRequest
import app.mobi.getassist.v2.interactor.model.response.CallingUser
import app.mobi.getassist.v2.interactor.model.response.MemberUser
import app.mobi.getassist.v2.ui.base.BaseDialogFragment
import app.mobi.getassist.v2.ui.calling.adapters.FriendsCallingAdapter
import app.mobi.getassist.v2.ui.calling.adapters.FriendsSelectedCallingAdapter
import app.mobi.getassist.v2.ui.response.ResourceState
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.io.InterruptedIOException
import java.util.Locale
import java.util.concurrent.TimeUnit

class AddFriendsToCall : BaseDialogFragment<FragmentAddFriendsToVcallBinding>(),
    FriendsCallingAdapter.FriendCalingClickListener,
    FriendsSelectedCallingAdapter.FriendsSelectedCalingClickListener {
    /**
     * Debounce window for search typing. A query is sent only after the text has stayed unchanged
     * for 800 ms.
     */
    private val DELAY_IN_MILLIS: Long = 800
    /**
     * Queries shorter than 3 trimmed characters never reach the server.
     */
    private val MIN_LENGTH_TO_START = 3
  
    private lateinit var friendsCallingAdapter: FriendsCallingAdapter
    private lateinit var selectedFriendsAdapter: FriendsSelectedCallingAdapter
    /**
     * Holds the accepted members from the initial load. resetSearch restores this list after a
     * search, and onClickFriend keeps its isSelected flags in step with clicks made on search
     * results.
     */
    private var defaultUserList: ArrayList<MemberUser> = ArrayList()
    /**
     * Holds the search subscription. It is cleared in onDestroyView, and a fresh one is added each
     * time setListener runs from onViewCreated.
     */
    private val compositeDisposable = CompositeDisposable()
    val callingViewModel by lazy { getViewModel<CallingViewModel>() }
    private var userid : String?  = ""
    private var callType : String?= null
    private var groupId: String? = null
    private var groupType : String? = null
    private var listener: OnFriendsSelectListener? = null

    /**
     * The bundle keys written here must match the ones onViewCreated reads back. groupId, userid
     * and callType are later forced non-null.
     */
    fun newInstance(userId : String, callType: String, groupId: String, groupType: String): AddFriendsToCall{
        val addFriendsToVcall = AddFriendsToCall()
        val args = Bundle()
        args.putString("userid", userId)
        args.putString("callType", callType)
        args.putString("groupId", groupId)
        args.putString("groupType", groupType)
        addFriendsToVcall.arguments = args
        return addFriendsToVcall
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The flag is written only when savedInstanceState is non-null, because of the safe call.
        savedInstanceState?.putBoolean("nofullscreen", true)
        return super.onCreateDialog(savedInstanceState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val stringBuilder = SpannableStringBuilder()
        // The header is rebuilt as a spannable with characters from index 20 to the end shrunk to
        // 0.7x. For example, a 30-character header has its last 10 characters reduced.
        getBindView()?.dialogHeaderTextView?.text.toString().let {
            stringBuilder.append(setHeaderTextSize(it,20,it.length))
        }
        getBindView()?.dialogHeaderTextView?.setText(stringBuilder, TextView.BufferType.SPANNABLE)
        userid = arguments?.getString("userid")
        callType = arguments?.getString("callType")
        groupId = arguments?.getString("groupId")
        groupType = arguments?.getString("groupType")
        setListener()

        // The start button stays hidden until onClickFriend finds at least one selected member.
        getBindView()?.startButton?.gone()
        getBindView()?.viewEmpty?.setEmptyImage(ContextCompat.getDrawable(context!!, R.drawable.search_invite_placehoder)!!)

       // initiate adapter for default user list
        friendsCallingAdapter = FriendsCallingAdapter(context!!, this, ArrayList())
        friendsCallingAdapter.setListener(this)
        getBindView()?.defaultRecyclerView?.apply {
            layoutManager = WrapContentLinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
            adapter = friendsCallingAdapter
        }

        // initiate adapter for selected friend list
        selectedFriendsAdapter = FriendsSelectedCallingAdapter(this, ArrayList())
        selectedFriendsAdapter.setListener(this)
        getBindView()?.filteredRecyclerView?.apply {
            layoutManager = WrapContentLinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
            adapter = selectedFriendsAdapter
        }
        // The observer is registered before the load is triggered, so the initial LOADING state
        // drives the spinner. On ERROR the list is shown again unchanged.
        callingViewModel.friendListLiveData.observe(this, Observer {
            when(it?.status){
                ResourceState.LOADING ->{
                    getBindView()?.progressBar?.visible()
                    getBindView()?.defaultRecyclerView?.gone()
                }
                ResourceState.SUCCESS ->{
                    getBindView()?.progressBar?.gone()
                    getBindView()?.defaultRecyclerView?.visible()
                    // On SUCCESS, data is assumed non-null.
                    setDefaultUserList(it.data!!)
                }
                ResourceState.ERROR ->{
                    getBindView()?.progressBar?.gone()
                    getBindView()?.defaultRecyclerView?.visible()
                }
                else -> {
                }
            }
        })
        // Starts the initial member load. Both values come from the arguments and throw if they
        // are missing.
        callingViewModel.getMemberListByGroup(groupId!!,userid!!)
    }

    /**
     * Wraps str in a span that scales characters pos until end_pos to 70% of the normal size.
     */
    private fun setHeaderTextSize(str: String, pos: Int, end_pos: Int): SpannableString{
        val spanStr = SpannableString(str)
        val spannableString = SpannableString(spanStr)
        val sizeSpan = RelativeSizeSpan(0.7f)
        spannableString.setSpan(sizeSpan, pos, end_pos, 0)
        return spannableString
    }


    private fun setListener() {
        // The search icon swaps the title header for the search bar and focuses the input.
        getBindView()?.dialogSearchImageView?.setOnClickListener {
          getBindView()?.headerTitleLayout?.gone()
          getBindView()?.searchbarLayout?.visible()
            Util.showKeyboard(context)
            getBindView()?.searchEditText?.requestFocus()
        }
        // The clear button works in two stages. If text is present, it only clears it through
        // resetSearch and the bar stays open. If the text is already empty, it closes the bar and
        // brings back the header.
        getBindView()?.clearSearchButton?.setOnClickListener {
          if (getBindView()?.searchEditText?.text.toString() != "") {
              getBindView()?.searchEditText?.let { it1 -> this.hideKeyboard(it1) }
              resetSearch()
          } else {
              getBindView()?.headerTitleLayout?.visible()
              getBindView()?.searchbarLayout?.gone()
              getBindView()?.searchEditText?.let { it1 -> this.hideKeyboard(it1) }
          }
      }
        getBindView()?.dialogCloseImageView?.setOnClickListener {
            dialog?.dismiss()
        }
        getBindView()?.searchEditText?.let { addOnAutoCompleteChangedObserver(it) }

        getBindView()?.startButton?.setOnClickListener {
            val  userList: ArrayList<CallingUser> = ArrayList()
            for (user in selectedFriendsAdapter.getSelectedList()){
                // Each selected MemberUser becomes a CallingUser. memberId.toInt() throws
                // NumberFormatException for a non-numeric id. networkQuality and invitedBy are set
                // after construction.
                val userObj = CallingUser(user.memberName, user.memberProfileImage,  user.memberId.toInt(),null,user.memberRole, 0, false, false, false, false).apply { networkQuality = 1000; invitedBy = null }
                userList.add(userObj)
            }
            // The list is handed to the host before dismissing. callType must have come from the
            // arguments.
            listener?.onFriendsSelected(userList,callType!!)
            dismiss()
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OnFriendsSelectListener, or this cast throws
        // ClassCastException at attach time.
        this.listener = activity as OnFriendsSelectListener
    }

    private fun resetSearch() {
        // Setting empty text also fires the search observer with "". That hides the spinner and
        // the empty view, and no request is sent.
        getBindView()?.searchEditText?.setText("")
        getBindView()?.progressBar?.invisible()
        // Assigns the stored list itself back to the adapter, not a copy.
        friendsCallingAdapter.originalList = defaultUserList
        friendsCallingAdapter.notifyDataSetChanged()
    }

    /**
     * Implemented by the host activity. It receives the converted users together with the original
     * callType.
     */
    interface OnFriendsSelectListener {
        fun onFriendsSelected(userList : ArrayList<CallingUser>,callType: String)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_add_friends_to_vcall
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }

    /**
     * Builds the live-search pipeline. skip(1) drops the current-text event RxTextView emits on
     * subscribe. doOnNext updates the UI immediately on every keystroke. debounce waits for a
     * pause in typing. switchMap drops the previous request when a newer query arrives, so a stale
     * result cannot overwrite a fresh one. Queries of 1 or 2 characters map to an empty
     * Observable, which leaves the current list as it is.
     */
    private fun addOnAutoCompleteChangedObserver(autoCompleteTextView: EditText) {
        compositeDisposable.add(RxTextView.textChangeEvents(autoCompleteTextView)
                .skip(1)
                .map { it -> it.text().toString().trim() }
                .doOnNext {
                    if (it.length > 0) {
                        getBindView()?.clearSearchButton?.visible()
                    }
                    if (it.length >= MIN_LENGTH_TO_START) {
                        getBindView()?.progressBar?.visible()
                        getBindView()?.defaultRecyclerView?.visible()
                    } else if (it.length == 0) {
                        getBindView()?.progressBar?.invisible()
                        getBindView()?.defaultRecyclerView?.visible()
                        getBindView()?.viewEmpty?.gone()
                    }
                }
                .debounce(DELAY_IN_MILLIS, TimeUnit.MILLISECONDS)
                .switchMap {
                    // Example: "ab" emits nothing. "abc" followed by an 800 ms pause sends one
                    // request using the trimmed text.
                    if (it.isNotEmpty() && it.length >= MIN_LENGTH_TO_START) {
                        val request = MemberListByGroupRequest(it, 0, groupId, 100, userid)
                        callingViewModel.getMemberListByGroupCase.execute(request)
                    } else {
                        Observable.empty<ArrayList<MemberUser>>()
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEach {
                    getBindView()?.progressBar?.invisible()
                }
                .doOnError { throwable ->
                    getBindView()?.progressBar?.invisible()
                    // An InterruptedIOException leaves the field without an error. Other
                    // throwables are turned into a displayable error by the filter extension.
                    // Because retry() follows, any error resubscribes the whole chain instead of
                    // ending it, so the search keeps working after a failure.
                    if (throwable is InterruptedIOException) {
                        autoCompleteTextView.error = null
                    } else {
                        val error = throwable.filter(context)
                        if (error.message!!.isNotEmpty()) {
                            autoCompleteTextView.error = error.message
                        } else {
                            autoCompleteTextView.error = null
                        }
                    }
                }.retry()
                .subscribe({ searchKey ->
                    getBindView()?.progressBar?.invisible()
                    autoCompleteTextView.error = null
                    // A non-empty result replaces the adapter's list. defaultUserList is left
                    // alone, so resetSearch can restore it. An empty result hides the list and
                    // shows "No result found".
                    if (searchKey.isNotEmpty()){
                        friendsCallingAdapter.originalList = searchKey
                        friendsCallingAdapter.notifyDataSetChanged()
                        getBindView()?.viewEmpty?.gone()

                    }else{
                        getBindView()?.viewEmpty?.setEmptyMessage( "No result found")
                        getBindView()?.defaultRecyclerView?.gone()
                        getBindView()?.viewEmpty?.visible()
                    }
                }, {
                    getBindView()?.viewEmpty?.setEmptyMessage( "No result found")
                    getBindView()?.defaultRecyclerView?.gone()
                    getBindView()?.viewEmpty?.visible()
                })
        )
    }

    /**
     * Always shows the dialog under the same fixed tag.
     */
    fun show(fragmentManager: FragmentManager) {
        super.show(fragmentManager, "ContentValues")
    }

    /**
     * Keeps only members whose inviteState is 100. If none remain, the empty message depends on
     * whether groupType is "COMMUNITY".
     */
    private fun setDefaultUserList(response: ArrayList<MemberUser>) {
        val userList = ArrayList<MemberUser>()
        for (user in response){
        if (user.inviteState == 100) {
            userList.add(user)
            }
        }
        if (userList.isNotEmpty()) {
            getBindView()?.defaultRecyclerView?.visible()
            getBindView()?.viewEmpty?.gone()
            // Stored so that resetSearch can return to this list after a search.
            defaultUserList = userList
            friendsCallingAdapter.originalList = userList
            friendsCallingAdapter.notifyDataSetChanged()
        } else{
            if(groupType =="COMMUNITY"){
                getBindView()?.viewEmpty?.setEmptyMessage("No Community members found")
            }else{
                getBindView()?.viewEmpty?.setEmptyMessage( "No one has accepted group invitation.")
            }
            getBindView()?.defaultRecyclerView?.gone()
            getBindView()?.viewEmpty?.visible()

        }
    }

    /**
     * The item's isSelected flag already holds the new state. This method adds or removes the
     * member in the selected adapter and reports the new count back to the main adapter. The flag
     * is also copied onto the matching memberId in defaultUserList, because search results are
     * separate objects and the check would otherwise be lost when the default list is restored.
     */
    override fun onClickFriend(friend: MemberUser) {
        if (friend.isSelected) {
            selectedFriendsAdapter.add(friend)
            friendsCallingAdapter.selectedCount = selectedFriendsAdapter.itemCount
        } else {
            selectedFriendsAdapter.remove(friend)
            friendsCallingAdapter.selectedCount = selectedFriendsAdapter.itemCount
        }
        for (user in defaultUserList) {
            if (user.memberId == friend.memberId) {
                user.isSelected = friend.isSelected
            }
        }
        // With no selection, the strip, its divider and the start button are hidden. Otherwise
        // they are shown.
        if (selectedFriendsAdapter.itemCount == 0) {
            getBindView()?.filteredRecyclerView?.gone()
            getBindView()?.filterRecyclerDivider?.invisible()
            getBindView()?.startButton?.gone()

        } else {
            getBindView()?.startButton?.visible()
            getBindView()?.filterRecyclerDivider?.visible()
            getBindView()?.filteredRecyclerView?.visible()
                // Only on an add does the strip scroll to its last position, where the new member
                // sits.
                if (friend.isSelected) {
                    getBindView()?.filteredRecyclerView?.scrollToPosition(selectedFriendsAdapter.itemCount - 1);
                }
                getBindView()?.filteredRecyclerView?.visible()
        }
        updateStartCallText(selectedFriendsAdapter.itemCount)
    }

    /**
     * Called from the selected strip. Visibility is decided from that adapter's current count. The
     * main list then clears the member by memberId, and the button label is refreshed.
     */
    override fun onClickFriendSelected(memberId: String) {
        if (selectedFriendsAdapter.itemCount == 0) {
            getBindView()?.filteredRecyclerView?.gone()
            getBindView()?.filterRecyclerDivider?.invisible()
            getBindView()?.startButton?.gone()
        } else {
            getBindView()?.startButton?.visible()
            getBindView()?.filteredRecyclerView?.visible()
            getBindView()?.filterRecyclerDivider?.visible()
        }
        friendsCallingAdapter.deSelect(memberId)
        updateStartCallText(selectedFriendsAdapter.itemCount)
    }

    private fun updateStartCallText(itemCount: Int) {
        // Formats R.string.start_call with the selected count using the default locale. For
        // example, 2 selected members put 2 into the string.
        getBindView()?.startButton?.text =  String.format(Locale.getDefault(), getString(R.string.start_call), itemCount)
    }
}
