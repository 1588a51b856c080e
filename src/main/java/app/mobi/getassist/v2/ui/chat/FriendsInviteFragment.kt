/*
 * Lets the user pick chat partners from a friend list passed in through the arguments or found by
 * a debounced server search, or add someone by email address, and then start a one-to-one chat,
 * send an email invitation, or create a group. onViewCreated reads the list, builds a vertical
 * adapter for the candidates and a horizontal adapter for the current selection, wires the click
 * listeners and LiveData observers, and requests the logged-in user. Every selection change ends
 * in monitorSelectedList, which sets chatType from the size and origin of the selection, and the
 * two start buttons act on that value. loggedUser, filled by the userLiveData observer, supplies
 * the sender and owner fields for invitations and groups. An email lookup goes through
 * userDetailsLiveData into addEmailMemberToGroup, which puts the new entry into defaultUserList,
 * invitedUserArray and the selection.
 */
package app.mobi.getassist.v2.ui.chat

import android.os.Bundle
import android.view.View
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import app.mobi.getassist.R
import app.mobi.getassist.databinding.FragmentFriendsInviteBinding
import app.mobi.getassist.remote.ApiResponse
import app.mobi.getassist.remote.Caller
import app.mobi.getassist.utils.Util
import app.mobi.getassist.utils.WrapContentLinearLayoutManager
import app.mobi.getassist.v2.framework.extension.filter
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.hideKeyboard
import app.mobi.getassist.v2.framework.extension.invisible
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.request.AddGroupRequest
import app.mobi.getassist.v2.interactor.model.request.UserDetails
import app.mobi.getassist.v2.interactor.model.request.UserDetailsQuery
import app.mobi.getassist.v2.interactor.model.response.ChatGroups
import app.mobi.getassist.v2.interactor.model.response.EmailDataItem
import app.mobi.getassist.v2.interactor.model.response.InviteChatDataModel
import app.mobi.getassist.v2.interactor.model.response.MemberInfo
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.ui.base.BaseFragment
import app.mobi.getassist.v2.ui.chat.creategroup.CreateGroupCallingAdapter
import app.mobi.getassist.v2.ui.chat.creategroup.CreateGroupSelectedCallingAdapter
import app.mobi.getassist.v2.ui.chat.creategroup.CreateGroupViewModel
import app.mobi.getassist.v2.ui.response.Resource
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.ws.data.UserLoggedData

import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Registers itself with both adapters through the three listener interfaces, so taps on list rows
 * and on selected chips call back into onClickFriend and onClickFriendSelected.
 */
class FriendsInviteFragment : BaseFragment<FragmentFriendsInviteBinding>(),
    FriendsAdapter.FriendClickListener,
    CreateGroupSelectedCallingAdapter.FriendsSelectedCalingClickListener,
    CreateGroupCallingAdapter.FriendCalingClickListener {

    /**
     * Its selectedList is what monitorSelectedList, the start-chat handler and startGroupChat read
     * to decide and build every request.
     */
    private lateinit var selectedFriendsAdapter: CreateGroupSelectedCallingAdapter
    /**
     * Its originalList is switched between defaultUserList and the latest search results.
     */
    lateinit var friendsCallingAdapter: CreateGroupCallingAdapter
    /**
     * Quiet period in milliseconds that typing must pause for before a search is issued.
     */
    private val DELAY_IN_MILLIS: Long = 800
    /**
     * Created in onViewCreated from the fragment context, before the search stream is attached,
     * and used by that stream to query friends.
     */
    private var caller: Caller? = null
    /**
     * Search text shorter than this sends no request; for example "ab" maps to an empty
     * Observable, while "abc" calls findFriendForChat.
     */
    internal val MIN_LENGTH_TO_START = 3
    /**
     * Holds the search subscription and is cleared in onDestroyView.
     */
    private val compositeDisposable = CompositeDisposable()
    val chatViewModel: ChatViewModel by viewModel()
    val groupViewModel: CreateGroupViewModel by viewModel()
    /**
     * Null until userLiveData reports SUCCESS; the invitation and group requests read their sender
     * and owner fields from it.
     */
    private var loggedUser: User? = null
    /**
     * Entries added by email lookup. It is created on first use in addEmailMemberToGroup and is
     * used to reject duplicate lookups and to recognise email entries when they are clicked.
     */
    private var invitedUserArray: ArrayList<UserDetails>? = null
    /**
     * Addresses invited successfully during this fragment's life; the start-chat handler refuses
     * to invite any of them again.
     */
    private val invitedList: ArrayList<String> = ArrayList()
    /**
     * Starts as the list from the arguments; email-added entries are inserted at its front.
     */
    var defaultUserList: ArrayList<UserLoggedData> = ArrayList()

    /**
     * Values of chatType. GROUPCHAT is a var holding 0, which keeps it distinct from 1, 2 and -1.
     * The start-chat button acts only on INVITE and ONE2ONE, and group creation goes through
     * startChatBigButton instead.
     */
    private val ONE2ONE = 1
    private val INVITE = 2
    private val DO_NOTHING = -1
    private var GROUPCHAT = 0

    /**
     * Stays DO_NOTHING until monitorSelectedList first runs.
     */
    private var chatType = DO_NOTHING

    override fun getLayoutId(): Int {
        return R.layout.fragment_friends_invite
    }

    companion object {
        /**
         * Stores the list as a Serializable under "friendList", the key onViewCreated reads it
         * back from.
         */
        fun newInstance(friendList:ArrayList<UserLoggedData>) =
            FriendsInviteFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("friendList",friendList)
                }
            }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When arguments are present, the list from newInstance replaces the initial empty list.
        if (arguments != null) {
            val data  = arguments?.getSerializable("friendList")
            defaultUserList = data as ArrayList<UserLoggedData>
        }

        caller = Caller(context)

        // The empty view is set up here, but it is shown only when no default friends were passed
        // in.
        getBindView()?.viewEmpty?.setEmptyImage(ContextCompat.getDrawable(context!!,R.drawable.no_friend_community)!!)
        getBindView()?.viewEmpty?.setEmptyMessage("You have no friends")

        if(defaultUserList.isEmpty()){
            getBindView()?.defaultRecyclerView?.gone()
            getBindView()?.viewEmpty?.visible()
        }else{
            getBindView()?.defaultRecyclerView?.visible()
            getBindView()?.viewEmpty?.gone()
        }

        // The selection starts empty, so the chips row and the start buttons begin hidden once
        // monitorSelectedList runs.
        selectedFriendsAdapter = CreateGroupSelectedCallingAdapter(activity!!, ArrayList())
            .apply {
                setListener(this@FriendsInviteFragment)
            }

        friendsCallingAdapter = CreateGroupCallingAdapter(activity!!, defaultUserList, ArrayList(), ArrayList())
            .apply {
                setListener(this@FriendsInviteFragment)
            }

        getBindView()?.defaultRecyclerView?.apply {
            layoutManager =
                WrapContentLinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)
            adapter = friendsCallingAdapter
        }

        getBindView()?.filteredRecyclerView?.apply {
            layoutManager =
                WrapContentLinearLayoutManager(context!!, LinearLayoutManager.HORIZONTAL, false)
            adapter = selectedFriendsAdapter
        }

        // The list stays hidden behind the progress bar until the logged-in user request answers.
        // The userLiveData observer then hides the bar and shows the list again, but only if the
        // list has entries.
        getBindView()?.progressBar?.visible()
        getBindView()?.defaultRecyclerView?.gone()

        // The observers are registered before getUserDetails is called, and that request's result
        // is what brings the list back.
        setListener()
        setObserver()

        chatViewModel.getUserDetails()
    }

    private fun setListener() {
        // Checks the typed text, then looks the user up by email. The answer arrives in the
        // userDetailsLiveData observer, not here.
        getBindView()?.inviteButton?.setOnClickListener {
           val searchText = getBindView()?.searchEditText?.text.toString()
            // Blank input and malformed addresses get the same message. The lookup uses the
            // trimmed text.
            if(searchText.trim().isEmpty()){
                hideKeyboard(getBindView()!!.searchEditText)
                snack().error("Please enter valid Email Address.")
            }else if(!Util.isValidEmail(searchText.trim())){
                hideKeyboard(getBindView()!!.searchEditText)
                snack().error("Please enter valid Email Address.")
            } else {
                val param = HashMap<String, String>()
                // The lookup is keyed by "user.EMAIL" with the trimmed address, so surrounding
                // spaces do not affect the query.
                param["user.EMAIL"] = searchText.trim()
                val userDetailsQuery = UserDetailsQuery(param)
                chatViewModel.getUserDetails(userDetailsQuery)
            }
        }

        getBindView()?.clearSearchButton?.setOnClickListener {
            // With text present, the clear button hides the keyboard and restores the default
            // list. With no text, it only hides the keyboard.
            if (getBindView()?.searchEditText?.text.toString() != "") {
                getBindView()?.searchEditText?.let { it1 -> hideKeyboard(it1) }
                resetSearch()
            } else {
                getBindView()?.searchEditText?.let { it1 -> hideKeyboard(it1) }
            }
        }

        getBindView()?.searchEditText?.let { addOnAutoCompleteChangedObserver(it) }

        // In INVITE mode the address comes from the selected entry whose invitedBy is "EMAIL"; if
        // several matched, the last one would win. An empty sendTo means no such entry was found,
        // and nothing is sent.
        getBindView()?.startChatButton?.setOnClickListener {
            if (chatType == INVITE) {
                var sendTo = ""
                for (i in selectedFriendsAdapter.selectedList) {
                    if(i.invitedBy == "EMAIL"){
                        sendTo = i.email
                    }
                }
                if (sendTo.isNotEmpty()) {
                    // Guards against a second invite to an address already recorded in invitedList
                    // by the invite SUCCESS handler.
                    if (invitedList.contains(sendTo)) {
                        hideKeyboard(getBindView()!!.searchEditText)
                        resetSearch()
                        snack().custom("Invitation already sent.")
                    } else {
                        // The sender fields come from loggedUser, so they are null if the user
                        // request has not succeeded.
                        val fromUserID = loggedUser?.userId
                        val fromUserName = loggedUser?.memberName
                        val fromUserImage = loggedUser?.profileImageUrl
                        val memberInfo = MemberInfo(
                            memberName = fromUserName,
                            memberProfileImage = fromUserImage,
                            memberId = fromUserID
                        )
                        val emailDataItem =
                            listOf(
                                EmailDataItem(
                                    email = sendTo
                                )
                            )
                        val inviteChatDataModel = InviteChatDataModel(memberInfo, emailDataItem)
                        chatViewModel.inviteForChat(inviteChatDataModel)
                    }

                }
            } else if (chatType == ONE2ONE) {
                val selectedMember = selectedFriendsAdapter.selectedList[0]
                (activity as FindFriendsListingActivity).onClickFriend(selectedMember)
            }
        }
        // The large button is visible only in GROUPCHAT mode, which means at least two selected
        // members.
        getBindView()?.startChatBigButton?.setOnClickListener {
            startGroupChat()
        }
    }

    /**
     * Builds one UserDetails per selected member. Email entries pass their displayName, which is
     * the email address, as the fourth argument; friends pass their numeric userid as text, so
     * userid 42 becomes "42".
     */
    private fun startGroupChat() {
        val array = ArrayList<UserDetails>()
        for (i in selectedFriendsAdapter.selectedList) {
            val userName = when (i.invitedBy) {
                "EMAIL" -> {
                    i.displayName
                }
                else -> {
                    i.userid.toString()
                }
            }
            array.add(
                UserDetails(
                    i.profileImgUrl,
                    i.displayName,
                    i.role,
                    userName,
                    i.invitedBy
                )
            )
        }

        // The logged-in user is sent as adminInfo and groupOwner, not as part of memberInfo.
        val profileOwner = UserDetails(
            loggedUser?.profileImageUrl,
            loggedUser?.memberName,
            loggedUser?.role,
            loggedUser?.userId.toString()
        )

        // The name and id are sent empty with type "GROUP". The result comes back through
        // onCreateChatGroupLiveData.
        val addGroupRequest =
            AddGroupRequest(
                groupName = "",
                groupType = "GROUP",
                groupId = "",
                memberInfo = array,
                memberProfileImage = loggedUser?.profileImageUrl,
                groupOwner = loggedUser?.userId,
                adminInfo = profileOwner,
                memberId = "",
                memberRole = 0,
                memberName = ""
            )
        groupViewModel.createChatGroup(addGroupRequest)
    }

    /**
     * Puts the default list back into the main adapter, hides all search-result UI and recomputes
     * chatType from the current selection.
     */
    private fun resetSearch() {
        getBindView()?.searchEditText?.setText("")
        friendsCallingAdapter.originalList = defaultUserList
        friendsCallingAdapter.notifyDataSetChanged()
        getBindView()?.progressBar?.invisible()
        getBindView()?.defaultRecyclerView?.visible()
        getBindView()?.filteredRecyclerView?.gone()
        getBindView()?.oopsErrorMessage?.gone()
        getBindView()?.inviteButton?.gone()
        getBindView()?.placeholderImage?.gone()
        monitorSelectedList()
    }

    /**
     * Derives chatType and the button state from the selection. With 0 entries it becomes
     * DO_NOTHING with everything hidden. With 2 or more it becomes GROUPCHAT and shows the big
     * button. With exactly 1, the result is ONE2ONE ("Start Chat", green) for a friend or INVITE
     * ("Invite", primary colour) for an email entry.
     */
    public fun monitorSelectedList() {
        val selectedArray = selectedFriendsAdapter.selectedList
        // Text and tint are reset first, so that leaving INVITE mode always restores the "Start
        // Chat" look.
        getBindView()?.startChatButton?.text = "Start Chat"
        getBindView()?.startChatButton?.backgroundTintList =
            ContextCompat.getColorStateList(context!!, R.color.ColorPrimaryGreen)
        if (selectedArray.isEmpty()) {
            getBindView()?.filteredRecyclerView?.gone()
            getBindView()?.startChatButton?.gone()
            getBindView()?.startChatBigButton?.gone()
            getBindView()?.filterRecyclerDivider?.gone()
            chatType = DO_NOTHING
        } else if (selectedArray.size > 1) {
            getBindView()?.filteredRecyclerView?.visible()
            getBindView()?.startChatButton?.gone()
            getBindView()?.startChatBigButton?.visible()
            getBindView()?.filterRecyclerDivider?.visible()
            chatType = GROUPCHAT
        } else {
            getBindView()?.filteredRecyclerView?.visible()
            getBindView()?.filterRecyclerDivider?.visible()
            var isFromEmail = false
            for (i in selectedArray) {
                if (i.invitedBy == "EMAIL") {
                    isFromEmail = true
                }
            }
            if (!isFromEmail && selectedArray.size == 1) {
                getBindView()?.startChatButton?.visible()
                getBindView()?.startChatBigButton?.gone()
                chatType = ONE2ONE
            } else if (isFromEmail && selectedArray.size == 1) {
                getBindView()?.startChatButton?.visible()
                getBindView()?.startChatBigButton?.gone()
                getBindView()?.startChatButton?.text = "Invite"
                getBindView()?.startChatButton?.backgroundTintList =
                    ContextCompat.getColorStateList(context!!, R.color.ColorPrimary)
                chatType = INVITE
            } else {
                getBindView()?.startChatButton?.gone()
                getBindView()?.startChatBigButton?.visible()
                chatType = GROUPCHAT
            }
        }
    }

    private fun setObserver() {
        // Whether the request succeeds or fails, the progress bar is hidden and the list is shown
        // again if it has entries; only SUCCESS sets loggedUser.
        chatViewModel.userLiveData.observe(viewLifecycleOwner, Observer<Resource<User>> { resource ->
            resource?.apply {
                when (status) {
                    ResourceState.SUCCESS -> {
                        loggedUser = data
                        getBindView()?.progressBar?.invisible()
                        if (defaultUserList.isNotEmpty()) getBindView()?.defaultRecyclerView?.visible()
                    }
                    ResourceState.ERROR -> {
                        getBindView()?.progressBar?.invisible()
                        if (defaultUserList.isNotEmpty()) getBindView()?.defaultRecyclerView?.visible()
                        snack().error(e?.filter(context)?.message)
                    }
                    else -> {
                    }
                }
            }
        })

        /**
         * Email member Invite
         */
        chatViewModel.inviteForChatLiveData.observe(viewLifecycleOwner,
            Observer<Resource<InviteChatDataModel>?> { resource ->
                resource?.apply {
                    when (status) {
                        ResourceState.LOADING -> {
                            getBindView()?.progressBar?.visible()
                        }
                        ResourceState.SUCCESS -> {
                            getBindView()?.progressBar?.invisible()
                            snack().success("Invitation sent successfully")
                            // lastOrNull picks the same email entry that the start-chat loop chose
                            // as sendTo, since that loop also keeps the last "EMAIL" match.
                            val invitedMember = selectedFriendsAdapter.selectedList.lastOrNull { it.invitedBy == "EMAIL" }
                            invitedMember?.let { invitedList.add(it.email) }
                            // Clearing invitedUserArray lets the same address be looked up again
                            // later. invitedList still blocks a second invitation to it.
                            selectedFriendsAdapter.clear()
                            invitedUserArray?.clear()
                            // addEmailMemberToGroup inserts the invited entry into defaultUserList,
                            // so that entry is removed from it once the invitation succeeds.
                            invitedMember?.let { defaultUserList.remove(it) }
                            friendsCallingAdapter.notifyDataSetChanged()
                            // The selection is empty at this point, so resetSearch sets chatType
                            // back to DO_NOTHING and hides the start buttons.
                            resetSearch()

                        }
                        ResourceState.ERROR -> {
                            getBindView()?.progressBar?.invisible()
                            snack().error(e?.filter(context)?.message)
                        }
                        else -> {
                        }
                    }
                }
            })

        chatViewModel.userDetailsLiveData.observe(viewLifecycleOwner, Observer<Resource<User>?> { resource ->
            resource?.apply {
                when (status) {
                    ResourceState.SUCCESS -> {
                        val user = data
                        // A lookup counts as a duplicate when an entry already in invitedUserArray
                        // has a memberName equal to the returned username.
                        val isAlreadyAdded =
                            invitedUserArray?.find { it.memberName == user?.username }
                        if (isAlreadyAdded != null) {
                            snack().error("Email already exist")
                        } else {
                            // The user is rejected only when isGloballySearchable is exactly 0; a
                            // null or any other value lets the email be added.
                            if (user?.isGloballySearchable != null && user.isGloballySearchable == 0) {
                                snack().error("This email is not available for chat")
                            } else {
                                addEmailMemberToGroup(user)
                            }
                        }
                    }
                    ResourceState.ERROR -> {
                        getBindView()?.progressBar?.invisible()
                        snack().error(e?.filter(context)?.message)
                    }
                    else -> {
                    }
                }
            }
        })

        // LOADING hides the lists and both start buttons so no second group can be requested.
        // SUCCESS passes the new groupId to the host activity. ERROR restores the views and
        // recomputes the buttons from the selection, which is kept.
        groupViewModel.onCreateChatGroupLiveData.observe(viewLifecycleOwner, Observer<Resource<ChatGroups>> { resource ->
            resource?.apply {
                when (status) {
                    ResourceState.LOADING -> {
                        getBindView()?.progressBar?.visible()
                        getBindView()?.defaultRecyclerView?.gone()
                        getBindView()?.filterRecyclerDivider?.gone()
                        getBindView()?.filteredRecyclerView?.gone()
                        getBindView()?.startChatButton?.gone()
                        getBindView()?.startChatBigButton?.gone()
                    }
                    ResourceState.SUCCESS -> {
                        (activity as FindFriendsListingActivity).apply {
                            createChatGroup(resource.data?.groupId)
                        }
                    }
                    ResourceState.ERROR -> {
                        getBindView()?.progressBar?.gone()
                        getBindView()?.defaultRecyclerView?.visible()
                        getBindView()?.filterRecyclerDivider?.visible()
                        getBindView()?.filteredRecyclerView?.visible()
                        // Clearing the text emits a change to the search stream, which sends no
                        // request for text under three characters.
                        getBindView()?.searchEditText?.setText("")
                        monitorSelectedList()
                        snack().error(e?.filter(context)?.message)
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * Creates two records for the address. A UserDetails with role 1 and "EMAIL" goes into
     * invitedUserArray, and a preselected UserLoggedData goes into the lists.
     */
    private fun addEmailMemberToGroup(user: User?) {
        val selectedMember = UserDetails(
            "",
            user?.email,
            1,
            user?.email,
            "EMAIL"
        )
        if (invitedUserArray == null) {
            invitedUserArray = ArrayList()
        }
        invitedUserArray?.add(selectedMember)

        val userLoggedData = UserLoggedData().apply {
            displayName = user?.email
            email = user?.email
            invitedBy = "EMAIL"
            role = 1
            profileImgUrl = ""
            isSelected = true
            // The id is the selection count plus one, so with two chips already selected the new
            // entry gets 3.
            setLoggedUserId(selectedFriendsAdapter.itemCount + 1)
        }

        // Inserting at index 0 puts the email entry at the top of the default list. The invite
        // SUCCESS handler removes it again.
        defaultUserList.add(0, userLoggedData)

        friendsCallingAdapter.originalList = defaultUserList
        friendsCallingAdapter.notifyDataSetChanged()
        selectedFriendsAdapter.add(userLoggedData)
        monitorSelectedList()
        // The search text is cleared so the next address can be typed.
        getBindView()?.searchEditText?.setText("")
        getBindView()?.viewEmpty?.gone()
        getBindView()?.defaultRecyclerView?.visible()
        getBindView()?.inviteButton?.gone()
        getBindView()?.oopsErrorMessage?.gone()
        getBindView()?.filteredRecyclerView?.visible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here ends the search subscription along with the view it watches.
        compositeDisposable.clear()
    }

    /**
     * The row's isSelected is already set when this is called; it decides whether the friend is
     * added to or removed from the chips.
     */
    override fun onClickFriend(friend: UserLoggedData) {
        if (friend.isSelected) {
            selectedFriendsAdapter.add(friend)
        } else {
            selectedFriendsAdapter.remove(friend)
        }
        var isEmailMember = false
        invitedUserArray?.apply {
            for (i in this) {
                // For email entries, displayName holds the address, which is also what
                // addEmailMemberToGroup stored in the compared field.
                if (i.memberId == friend.displayName.toString()) {
                    isEmailMember = true
                }
            }
        }
        if (isEmailMember) {
            // A tapped email entry is dropped from the main list. For a friend, the matching
            // defaultUserList item gets the same isSelected value, so the state survives
            // resetSearch putting that list back.
            friendsCallingAdapter.remove(friend.userid)
        } else {
            for (i in defaultUserList) {
                if (i.userid == friend.userid) {
                    i.isSelected = friend.isSelected
                }
            }
        }

        if (selectedFriendsAdapter.itemCount == 0) {
            getBindView()?.filteredRecyclerView?.gone()
            getBindView()?.filterRecyclerDivider?.invisible()
        } else {
            getBindView()?.filterRecyclerDivider?.visible()
            getBindView()?.filteredRecyclerView?.visible()
            if (friend.isSelected) {
                // Scrolls to the newest chip so the member just added is visible.
                getBindView()?.filteredRecyclerView?.scrollToPosition(selectedFriendsAdapter.itemCount - 1)
            }
            getBindView()?.filteredRecyclerView?.visible()
        }
        monitorSelectedList()
    }

    private fun addOnAutoCompleteChangedObserver(autoCompleteTextView: EditText) {
        // Text changes are debounced by DELAY_IN_MILLIS. switchMap drops any search still running
        // when newer text arrives, so only results for the latest text reach the list.
        val disposable = RxTextView.textChangeEvents(autoCompleteTextView)
            .debounce(DELAY_IN_MILLIS, TimeUnit.MILLISECONDS)
            .map { it.text().toString() }
            // debounce emits off the main thread, so the progress indicator is shown on the UI thread
            .doOnNext { activity?.runOnUiThread { getBindView()?.progressBar?.visible() } }
            .switchMap(Function<String, ObservableSource<ApiResponse<ArrayList<UserLoggedData>>>> {
                if (it.isNotEmpty() && it.length >= MIN_LENGTH_TO_START) {
                    caller?.findFriendForChat(it, loggedUser?.userId)
                } else {
                    return@Function Observable.empty()
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnEach {
                // Runs for every notification on the main thread, so the progress bar shown in
                // doOnNext is hidden whether a result or an error arrives.
                getBindView()?.progressBar?.invisible()
            }
            .doOnError { it ->
                getBindView()?.progressBar?.invisible()
                // An interrupted read, such as one from a search that was cancelled, clears the
                // field error instead of showing one. Any other error shows its filtered message,
                // and retry then resubscribes so the search keeps working.
                if (it is InterruptedIOException) {
                    autoCompleteTextView.error = null
                } else {
                    val errorMessage = it.filter(context).message
                    if (errorMessage?.isNotEmpty()!!) {
                        autoCompleteTextView.error = errorMessage
                    } else {
                        autoCompleteTextView.error = null
                    }
                }
            }
            .retry()
            .subscribe({ it ->
                getBindView()?.progressBar?.invisible()
                autoCompleteTextView.error = null
                val friends = it.content
                // Marks results that are already in the selection as selected, so their rows match
                // the chips.
                for (j in selectedFriendsAdapter.selectedList) {
                    friends?.forEach {
                        if (it.userid == j.userid) it.isSelected = true
                    }
                }

                    // Found results replace the list contents. With no results, the
                    // invite-by-email button and the error message are shown, and the selection
                    // views and start buttons are hidden, while chatType is left unchanged.
                    if (friends.isNotEmpty()) {
                        friendsCallingAdapter.originalList = friends
                        friendsCallingAdapter.notifyDataSetChanged()
                        getBindView()?.viewEmpty?.gone()
                        getBindView()?.defaultRecyclerView?.visible()
                        getBindView()?.inviteButton?.gone()
                        getBindView()?.oopsErrorMessage?.gone()
                        manageFilter()
                    } else {
                        getBindView()?.viewEmpty?.gone()
                        getBindView()?.defaultRecyclerView?.gone()
                        getBindView()?.inviteButton?.visible()
                        getBindView()?.oopsErrorMessage?.visible()
                        getBindView()?.startChatBigButton?.gone()
                        getBindView()?.startChatButton?.gone()
                        getBindView()?.filteredRecyclerView?.gone()
                        getBindView()?.filterRecyclerDivider?.gone()
                    }
                }
                , {
                    getBindView()?.viewEmpty?.setEmptyMessage("No result found")
                    getBindView()?.defaultRecyclerView?.gone()
                    getBindView()?.viewEmpty?.visible()
                    getBindView()?.progressBar?.gone()
                    getBindView()?.inviteButton?.gone()
                    getBindView()?.oopsErrorMessage?.gone()
                })
        // Added to compositeDisposable so onDestroyView disposes it.
        compositeDisposable.add(disposable)
    }

    /**
     * Shows the chips row and its divider only while at least one member is selected.
     */
    private fun manageFilter() {
        if (selectedFriendsAdapter.itemCount == 0) {
            getBindView()?.filteredRecyclerView?.gone()
            getBindView()?.filterRecyclerDivider?.invisible()
        } else {
            getBindView()?.filteredRecyclerView?.visible()
            getBindView()?.filterRecyclerDivider?.visible()
        }
    }

    /**
     * Called when a chip is tapped. Visibility follows the count the selection adapter reports at
     * that moment.
     */
    override fun onClickFriendSelected(member: UserLoggedData) {
        if (selectedFriendsAdapter.itemCount == 0) {
            getBindView()?.filteredRecyclerView?.gone()
            getBindView()?.filterRecyclerDivider?.invisible()
        } else {
           getBindView()?.filteredRecyclerView?.visible()
            getBindView()?.filterRecyclerDivider?.visible()
        }

        var isEmailMember = false
        invitedUserArray?.apply {
            for (i in this) {
                if (i.memberId == member.displayName.toString()) {
                    isEmailMember = true
                }
            }
        }
        // An email entry is removed from the main list entirely; a friend is only deselected
        // there, so it stays available to pick again.
        if (isEmailMember) {
            friendsCallingAdapter.remove(member.userid)
        } else {
            friendsCallingAdapter.deSelect(member.userid)
        }
        monitorSelectedList()
    }
}
