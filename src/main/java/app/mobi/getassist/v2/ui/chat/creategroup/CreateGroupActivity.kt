/*
 * Screen for picking chat friends and e-mail invitees, then either creating a new group or adding
 * them to an existing one, depending on the "isNew" extra. onCreate reads the extras, wires the
 * click listeners and LiveData observers, and asks the view model for the logged-in user. When
 * that user arrives, the friends list is fetched into defaultUserList and the friend passed in is
 * preselected. Debounced search text queries the server and replaces the list adapter's items,
 * while selectedFriendsAdapter keeps the picks across searches and invitedUserArray records the
 * e-mail invitees. The add button turns the picks into a request, and the result (groupId and
 * userId) goes back through setResult.
 */
package app.mobi.getassist.v2.ui.chat.creategroup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import app.mobi.getassist.R
import app.mobi.getassist.databinding.ActivityCreateGroupBinding
import app.mobi.getassist.remote.ApiResponse
import app.mobi.getassist.remote.Caller
import app.mobi.getassist.utils.Util
import app.mobi.getassist.utils.WrapContentLinearLayoutManager
import app.mobi.getassist.v2.framework.extension.filter
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.hideKeyboard
import app.mobi.getassist.v2.framework.extension.invisible
import app.mobi.getassist.v2.framework.extension.toast
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.request.AddGroupRequest
import app.mobi.getassist.v2.interactor.model.request.AddMemberToGroupRequest
import app.mobi.getassist.v2.interactor.model.request.UserDetails
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.remote.DefaultError
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.ws.data.UserLoggedData

import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Quiet time after the last keystroke before the search text is emitted; typing "abcd" quickly
 * yields a single emission of "abcd", 800 ms after the last key.
 */
private const val DELAY_IN_MILLIS = 800L

/**
 * Queries shorter than this are not sent: "ab" only hides the progress bar, while "abc" triggers a
 * lookup.
 */
private const val MIN_LENGTH_TO_START = 3

/**
 * Implements both adapters' click listeners, so taps in the friends list and in the selected strip
 * both come back to this activity.
 */
class CreateGroupActivity : BaseActivity<ActivityCreateGroupBinding>(), CreateGroupSelectedCallingAdapter.FriendsSelectedCalingClickListener, CreateGroupCallingAdapter.FriendCalingClickListener {

    /**
     * Friend to preselect, taken from the launch extras; friendId is a string and is parsed to Int
     * whenever it is compared with user ids.
     */
    private var friendId: String? = null
    private var friendName: String? = null
    private var friendProfileImage: String? = null
    private var friendRole: Int? = null

    /**
     * groupId is used only when adding to an existing group; isNew is read with a default of
     * false, so it is non-null once onCreate has run.
     */
    private var groupId: String? = null
    private var groupName: String? = null
    private var isNew: Boolean? = null
    /**
     * The two id lists are only handed to the list adapter at construction.
     */
    private var invitedMemberIdList: ArrayList<String>? = null
    /**
     * Set when userLiveData reports success; the friends fetch, the search and both requests read
     * its id, name, role and image.
     */
    private var loggeduser: User? = null
    private var presentMemberIdList: ArrayList<String>? = null

    lateinit var caller: Caller
    lateinit var friendsCallingAdapter: CreateGroupCallingAdapter
    /**
     * Full friends list: it is filled by setDefaultUserList and gets e-mail invitees inserted at
     * index 0, and it is reinstated as the adapter's list when the search is cleared.
     */
    internal var defaultUserList = arrayListOf<UserLoggedData>()

    lateinit var selectedFriendsAdapter: CreateGroupSelectedCallingAdapter

    val groupViewModel: CreateGroupViewModel by viewModel<CreateGroupViewModel>()


    /**
     * E-mail invitees added through the non-register button; null until the first one. Their
     * memberId holds the address, which lets the click callbacks recognise an entry as an invitee
     * by its display name.
     */
    private var invitedUserArray: ArrayList<UserDetails>? = null

    /**
     * Holds the friends request and the search subscription so that onDestroy can cancel both.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Pre-decremented on each invite, so the first invitee gets id -1 and the second -2, which
     * keeps the invitees distinct from one another.
     */
    private var nextInviteeId = 0


    /**
     * Both adapters must exist before groupViewModel.getUserDetails() runs, because its success
     * path calls getFriends, which writes to them; that is why the request is issued last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(bindView?.toolbar as Toolbar)

        enableBack(true)

        caller = Caller(this)

        friendId = intent?.getStringExtra("friendId")
        friendName = intent?.getStringExtra("friendName")
        friendProfileImage = intent?.getStringExtra("friendProfileImage")
        // getIntExtra falls back to 0 when no role was passed.
        friendRole = intent?.getIntExtra("friendRole", 0)

        groupId = intent?.getStringExtra("groupId")
        groupName = intent?.getStringExtra("groupName")
        isNew = intent?.getBooleanExtra("isNew", false)
        invitedMemberIdList = intent?.getStringArrayListExtra("invitedMemberIdList")
        presentMemberIdList = intent?.getStringArrayListExtra("presentMemberIdList") ?: null

        // isNew!! is safe here because getBooleanExtra returns false when the extra is absent.
        title = if (isNew!!) "Create New Group" else "Add to Group"
        setListener()
        setObserver()

        friendsCallingAdapter = CreateGroupCallingAdapter(this, defaultUserList, invitedMemberIdList, presentMemberIdList)
        friendsCallingAdapter.setListener(this)
        // Vertical list of all friends or of search results.
        bindView?.defaultRecyclerView?.let{
            it.layoutManager = WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false)
            it.adapter = friendsCallingAdapter
        }

        selectedFriendsAdapter = CreateGroupSelectedCallingAdapter(this, arrayListOf())
        selectedFriendsAdapter.setListener(this)
        // Horizontal strip of the chosen people, starting empty.
        bindView?.filteredRecyclerView?.let {
            it.layoutManager = WrapContentLinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            it.adapter = selectedFriendsAdapter
        }
        // The spinner stays up until the friends load; only SUCCESS is handled below, so loading
        // and error states leave it showing.
        bindView?.progressBar?.visible()
        bindView?.defaultRecyclerView?.gone()

        groupViewModel.userLiveData.observe(this, {
            when(it?.status) {
                ResourceState.SUCCESS -> {
                    loggeduser = it?.data
                    getFriends()
                }
                else -> {}
            }
        })

        configureAutoComplete()
        groupViewModel.getUserDetails()
    }

    /**
     * Fetches the logged-in user's chat friends, appends them through setDefaultUserList, and then
     * puts the launch friend into the selected strip.
     */
    private fun getFriends() {
        bindView?.progressBar?.visible()
        bindView?.defaultRecyclerView?.gone()
        compositeDisposable.add(caller.GetChatFriends(loggeduser?.userId)
                .subscribeWith(object : DisposableSingleObserver<ApiResponse<ArrayList<UserLoggedData>>>() {
                    override fun onSuccess(t: ApiResponse<ArrayList<UserLoggedData>>) {
                        bindView?.progressBar?.gone()
                        bindView?.defaultRecyclerView?.visible()
                        var filterUser: UserLoggedData? = null
                        setDefaultUserList(t.content)
                        for (user in defaultUserList) {
                            // Marks the list entry whose id matches the launch friend, so its row
                            // shows as selected.
                            if (user.userid == friendId?.toInt()) {
                                user.isSelected = true
                                filterUser = user
                            }
                        }
                        // If the launch friend is not among the friends, an entry is built from
                        // the extras instead; for example, friendId "42" with no user 42 adds an
                        // entry with id 42 and friendName.
                        if (filterUser == null && friendId != null) {
                            filterUser = UserLoggedData()
                            filterUser.displayName = friendName
                            filterUser.role = friendRole!!
                            filterUser.profileImgUrl = friendProfileImage
                            filterUser.setLoggedUserId(friendId?.toInt()!!)
                        }
                        if (filterUser != null) {
                            selectedFriendsAdapter.add(filterUser)

                            // Checked after the add, so in practice the strip is shown and
                            // scrolled to its newest chip.
                            if (selectedFriendsAdapter.itemCount == 0) {
                                bindView?.filteredRecyclerView?.gone()
                                bindView?.filterRecyclerDivider?.invisible()
                            } else {
                                bindView?.filterRecyclerDivider?.visible()
                                bindView?.filteredRecyclerView?.visible()
                                bindView?.filteredRecyclerView?.scrollToPosition(selectedFriendsAdapter.itemCount - 1)
                                bindView?.filteredRecyclerView?.visible()
                            }
                        }
                    }

                    // On failure the list is revealed again without any message.
                    override fun onError(e: Throwable) {
                        bindView?.progressBar?.gone()
                        bindView?.defaultRecyclerView?.visible()
                    }
                }))
    }


    /**
     * Text changes are debounced, mapped to strings and switchMapped to a lookup, so a newer query
     * cancels the one still in flight and only the latest results appear. Work is subscribed on
     * the io scheduler and observed on the main thread. retry() resubscribes the whole chain after
     * an error, so the search keeps working after a failed request.
     */
    private fun configureAutoComplete() {
        val searchView: Disposable =
                RxTextView.textChangeEvents(bindView?.searchEditText as EditText)
                        .debounce(DELAY_IN_MILLIS, TimeUnit.MILLISECONDS)
                        .map { it.text().toString() }
                        // debounce emits off the main thread, so the progress indicator is shown on the UI thread
                        .doOnNext { runOnUiThread { bindView?.progressBar?.visible() } }
                        .switchMap(fun (it: String): Observable<ApiResponse<ArrayList<UserLoggedData>>> {
                            // Below MIN_LENGTH_TO_START the empty Observable emits nothing, so the
                            // list is left unchanged.
                            return if (it.length > 0 && it.length >= MIN_LENGTH_TO_START) {
                                caller.findFriendForChat(it, loggeduser?.userId)
                            } else {
                                runOnUiThread { bindView?.progressBar?.invisible() }
                                Observable.empty()
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnEach { it.run{bindView?.progressBar?.invisible()} }
                        .doOnError {
                            bindView?.progressBar?.invisible()
                            if (it is InterruptedIOException) {
                                bindView?.searchEditText?.error = null
                            } else {
                                val error: DefaultError = it.filter(this)
                                if (error.message?.isNotEmpty()!!) {
                                    bindView?.searchEditText?.error = error.message
                                } else {
                                    bindView?.searchEditText?.error = null
                                }
                            }
                        }.retry()
                        .subscribe(Consumer<ApiResponse<ArrayList<UserLoggedData>>> {
                            bindView?.progressBar?.invisible()
                            bindView?.searchEditText?.error = null
                            val result =  it?.content
                            // Marks result entries that are already in the strip, so their rows
                            // show as selected; this costs selected × results comparisons.
                            for (selectedPerson in selectedFriendsAdapter.selectedList) {
                                for (user in result ?: listOf()) {
                                    if (user.userid == selectedPerson.userid) user.isSelected = true
                                }
                            }
                            // An empty result hides the list and shows the button for inviting the
                            // typed text by e-mail.
                            if (result!!.isNotEmpty()) {
                                friendsCallingAdapter.originalList = result
                                friendsCallingAdapter.notifyDataSetChanged()
                                bindView?.viewEmpty?.gone()
                                bindView?.defaultRecyclerView?.visible()

                                bindView?.addToGroupNonRegisterButton?.gone()
                                bindView?.noResultMessage?.gone()
                                manageFilter()
                            } else {
                                bindView?.viewEmpty?.gone()
                                bindView?.defaultRecyclerView?.gone()

                                bindView?.addToGroupNonRegisterButton?.visible()
                                bindView?.noResultMessage?.visible()
                                manageFilter()
                            }
                        }, Consumer<Throwable> {
                            // Shows the empty view with "No result found" and hides the list,
                            // spinner and invite controls.
                            bindView?.viewEmpty?.setEmptyMessage("No result found")
                            bindView?.defaultRecyclerView?.gone()
                            bindView?.viewEmpty?.visible()
                            bindView?.progressBar?.gone()
                            bindView?.addToGroupNonRegisterButton?.gone()
                            bindView?.noResultMessage?.gone()
                        })
        compositeDisposable.add(searchView)
    }

    /**
     * Shows the strip and its divider only when the strip has items; the divider becomes invisible
     * (still taking space) while the strip is gone.
     */
    private fun manageFilter() {
        if (selectedFriendsAdapter.itemCount != 0) {
            bindView?.filteredRecyclerView?.visible()
            bindView?.filterRecyclerDivider?.visible()
        } else {
            bindView?.filteredRecyclerView?.gone()
            bindView?.filterRecyclerDivider?.invisible()
        }
    }

    private fun setListener() {
        // Hides the keyboard in both cases, but resets the list only when some text was typed.
        bindView?.clearSearchButton?.setOnClickListener {
            val text: CharSequence? = bindView?.searchEditText?.text
            if (text.toString() != "") {
                bindView?.searchEditText?.let { it1 -> hideKeyboard(this, it1) }
                resetSearch()
            }else{
                bindView?.searchEditText?.let { it1 -> hideKeyboard(this, it1) }
            }
        }

        bindView?.addToGroupNonRegisterButton?.setOnClickListener {
            hideKeyboard(this, bindView?.parentLayout!!)
            val text: CharSequence = bindView?.searchEditText?.text.toString()
            val trimmedText = text.toString().trim()
            if (trimmedText.isEmpty()) {
                bindView?.searchEditText?.requestFocus()
                snack().error("Please enter valid text")
            }else if (Util.validateEmail(trimmedText)) {

                var alreadyExist = invitedUserArray?.find{ it.memberName == trimmedText}

                if (alreadyExist != null) {
                    toast("Email already exist")
                    return@setOnClickListener
                }

                // The address serves as both the name and the memberId, with role 1 and the
                // "EMAIL" marker that the add button reads later.
                val temp = UserDetails("", trimmedText, 1, trimmedText,"EMAIL")

                if (invitedUserArray == null) {
                    invitedUserArray = arrayListOf()
                }
                invitedUserArray?.add(temp)

                var user = UserLoggedData()
                user.displayName = trimmedText
                user.invitedBy = "EMAIL"
                user.role = 1
                user.profileImgUrl = ""
                user.isSelected = true
                // temporary id for the e-mail invitee
                user.setLoggedUserId(--nextInviteeId)

                // Inserted at the top of the full list, which is also made the adapter's list, so
                // the invitee shows first and already selected.
                defaultUserList.add(0, user)
                friendsCallingAdapter.originalList = defaultUserList
                friendsCallingAdapter.notifyDataSetChanged()

                selectedFriendsAdapter.add(user)

                // Clearing the text passes an empty query through the search pipeline, which is
                // below the minimum length, so no lookup follows.
                bindView?.searchEditText?.setText("")

                bindView?.viewEmpty?.gone()
                bindView?.defaultRecyclerView?.visible()
                bindView?.addToGroupNonRegisterButton?.gone()
                bindView?.noResultMessage?.gone()
                bindView?.filteredRecyclerView?.visible()

            } else {
                snack().error(getResources()?.getString(R.string.plz_enter_valid_emailAdd))
                bindView?.searchEditText?.requestFocus()
            }
        }

        bindView?.addToGroupButton?.setOnClickListener {
            if (selectedFriendsAdapter.selectedList.isEmpty()) {
                snack().error("Please select at least one friend")
            } else {
                if (isNew!!) {
                    val userArray = ArrayList<UserDetails>()

                    for (person in selectedFriendsAdapter.selectedList) {
                        val memberId = if(person.invitedBy == "EMAIL") person.displayName else person.userid.toString()
                        val temp = UserDetails(person.profileImgUrl, person.displayName, person.role, memberId, person.invitedBy)
                        userArray.add(temp)
                    }

                    // Describes the logged-in user, who goes into the create request as the group
                    // admin.
                    val adminDetail = UserDetails(loggeduser?.profileImageUrl, loggeduser?.memberName, loggeduser?.role ,
                        loggeduser?.userId.toString())

                    // Sends the member list along with the logged-in user's image, id and admin
                    // entry; the other positional values are sent as empty strings or zero.
                    val request = AddGroupRequest("", "GROUP", "", userArray,
                        loggeduser?.profileImageUrl, loggeduser?.userId, adminDetail, "", 0,"")

                    groupViewModel.createChatGroup(request)
                } else {

                    val memberArray = ArrayList<UserDetails>()
                    for (person in selectedFriendsAdapter.selectedList) {
                        val memberId = if(person.invitedBy == "EMAIL") person.displayName else person.userid.toString()
                        val temp = UserDetails(person.profileImgUrl, person.displayName, person.role, memberId, person.invitedBy)
                        memberArray.add(temp)
                    }

                    // Invites the picks to the group named by the groupId extra, sending the
                    // logged-in user's id, role and name as the inviter.
                    val request = AddMemberToGroupRequest("GROUP", groupId, memberArray,
                            loggeduser?.profileImageUrl, memberId = loggeduser?.userId, memberRole = loggeduser?.role ,
                            memberName = loggeduser?.memberName)

                    groupViewModel.inviteToChatGroup(request)
                }
            }
        }

        bindView?.cancelButton?.setOnClickListener {
            finish()
        }
    }

    /**
     * Both operations are handled alike. LOADING hides the lists, ERROR restores them and shows
     * the filtered message, and SUCCESS returns RESULT_OK with groupId and userId and closes the
     * screen.
     */
    fun setObserver() {
        groupViewModel.onCreateChatGroupLiveData.observe(this, {
            when(it?.status) {
                ResourceState.LOADING -> {
                    bindView?.progressBar?.visible()
                    bindView?.defaultRecyclerView?.gone()
                    bindView?.filterRecyclerDivider?.gone()
                    bindView?.filteredRecyclerView?.gone()
                }
                ResourceState.ERROR -> {
                    bindView?.progressBar?.gone()
                    bindView?.defaultRecyclerView?.visible()
                    bindView?.filterRecyclerDivider?.visible()
                    bindView?.filteredRecyclerView?.visible()
                    // Clearing the field also sends an empty query through the search pipeline,
                    // which fetches nothing.
                    bindView?.searchEditText?.setText("")
                    snack().error(it?.e?.filter(this)?.message)
                }
                ResourceState.SUCCESS -> {
                    val intent = Intent()
                    // A new group's id comes from the response data.
                    intent.putExtra("groupId", it.data?.groupId)
                    intent.putExtra("userId", loggeduser?.userId)
                    setResult(RESULT_OK, intent)
                    finish()
                }
                else -> {}
            }
        })
        groupViewModel.onInviteToChatGroupLiveData.observe(this, {
            when(it?.status) {
                ResourceState.LOADING -> {
                    bindView?.progressBar?.visible()
                    bindView?.defaultRecyclerView?.gone()
                    bindView?.filterRecyclerDivider?.gone()
                    bindView?.filteredRecyclerView?.gone()
                }
                ResourceState.ERROR -> {
                    bindView?.progressBar?.gone()
                    bindView?.defaultRecyclerView?.visible()
                    bindView?.filterRecyclerDivider?.visible()
                    bindView?.filteredRecyclerView?.visible()
                    bindView?.searchEditText?.setText("")
                    snack().error(it?.e?.filter(this)?.message)
                }
                ResourceState.SUCCESS -> {
                    val intent = Intent()
                    // When inviting, the group already exists, so the id from the extras is
                    // returned.
                    intent.putExtra("groupId", groupId)
                    intent.putExtra("userId", loggeduser?.userId)
                    setResult(RESULT_OK, intent)
                    finish()
                }
                else -> {}
            }
        })
    }

    /**
     * Brings back the full friends list and the strip state after a search.
     */
    private fun resetSearch() {
        bindView?.searchEditText?.setText("")
        bindView?.progressBar?.invisible()
        bindView?.viewEmpty?.gone()
        manageFilter()
        bindView?.defaultRecyclerView?.visible()
        friendsCallingAdapter.originalList = defaultUserList
        friendsCallingAdapter.notifyDataSetChanged()
    }

    /**
     * The first load refreshes the whole adapter; later loads append and notify only the new
     * range. For example, 5 existing plus 3 new gives notifyItemRangeInserted(5, 3). Empty data
     * shows "No members found" and leaves the list untouched.
     */
    private fun setDefaultUserList(data: ArrayList<UserLoggedData>) {
        if (data.isNotEmpty()) {
            bindView?.defaultRecyclerView?.visible()
            bindView?.viewEmpty?.gone()

            if (defaultUserList.size == 0) {
                defaultUserList.addAll(data)
                friendsCallingAdapter.notifyDataSetChanged()
            } else {
                val startIndex = defaultUserList.size
                defaultUserList.addAll(data)
                friendsCallingAdapter.notifyItemRangeInserted(startIndex, data.size)
            }
        } else {
            bindView?.viewEmpty?.setEmptyMessage("No members found")
            bindView?.defaultRecyclerView?.gone()
            bindView?.viewEmpty?.visible()
        }
    }

    /**
     * Runs on a tap in the selected strip. Strip visibility follows its current item count. An
     * e-mail invitee, recognised by its display name matching a stored memberId, is dropped from
     * invitedUserArray and from the list adapter by id; any other person is only deselected in the
     * list.
     */
    override fun onClickFriendSelected(member: UserLoggedData) {
        if (selectedFriendsAdapter.itemCount == 0) {
            bindView?.filteredRecyclerView?.gone()
            bindView?.filterRecyclerDivider?.invisible()
        } else {
            bindView?.filteredRecyclerView?.visible()
            bindView?.filterRecyclerDivider?.visible()
        }
        var isAlready = false

        if(invitedUserArray != null && invitedUserArray?.isNotEmpty()!!) {
            for(user in invitedUserArray!!) {
                if (user.memberId == member.displayName.toString()) {
                    isAlready = true
                }
            }
        }

        if (isAlready) {
            invitedUserArray?.removeAll { it.memberId == member.displayName.toString() }
            friendsCallingAdapter.remove(member.userid)
        }else {
            friendsCallingAdapter.deSelect(member.userid)
        }
    }

    /**
     * Runs on a tap in the list and reads friend.isSelected to decide whether the person joins or
     * leaves the strip.
     */
    override fun onClickFriend(friend: UserLoggedData) {
        if (friend.isSelected) {
            selectedFriendsAdapter.add(friend)
        } else {
            selectedFriendsAdapter.remove(friend)
        }
        var isAlready = false

        if(invitedUserArray != null && invitedUserArray?.isNotEmpty()!!) {
            for(user in invitedUserArray!!) {
                if (user.memberId == friend.displayName.toString()) {
                    isAlready = true
                }
            }
        }

        // A tapped e-mail invitee is removed entirely; for anyone else the selection is copied
        // into defaultUserList so it survives resetSearch.
        if (isAlready) {
            invitedUserArray?.removeAll { it.memberId == friend.displayName.toString() }
            friendsCallingAdapter.remove(friend.userid)
        }else {
            for (user in defaultUserList) {
                if (user.userid == friend.userid) {
                    user.isSelected = friend.isSelected
                }
            }
        }

        if (selectedFriendsAdapter.itemCount == 0) {
            bindView?.filteredRecyclerView?.gone()
            bindView?.filterRecyclerDivider?.invisible()
        } else {
            bindView?.filterRecyclerDivider?.visible()
            bindView?.filteredRecyclerView?.visible()
            // Scrolls only when a chip was added, so the new chip comes into view.
            if (friend.isSelected) {
                bindView?.filteredRecyclerView?.scrollToPosition(selectedFriendsAdapter.itemCount - 1)
            }
            bindView?.filteredRecyclerView?.visible()
        }
    }

    override fun onDestroy() {
        // Cancels the pending friends request and the search subscription, so their callbacks no
        // longer touch the views after destroy.
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_create_group
    }

    companion object {

        /**
         * Builds the launch Intent with the same keys that onCreate reads; null friend extras mean
         * no preselected friend, and groupId matters only when isNew is false.
         */
        fun newInstance(context: Context, friendName: String?, friendId: String?, friendProfileImage: String?, friendRole: Int?,
                        isNew: Boolean, groupId: String, groupName: String, invitedMemberIdList: ArrayList<String>?, presentMemberIdList: ArrayList<String>?): Intent {
            val intent = Intent(context, CreateGroupActivity::class.java)
            intent.putExtra("friendId", friendId)
            intent.putExtra("friendName", friendName)
            intent.putExtra("friendProfileImage", friendProfileImage)
            intent.putExtra("friendRole", friendRole)
            intent.putExtra("isNew", isNew)
            intent.putExtra("groupId", groupId)
            intent.putExtra("groupName", groupName)
            intent.putExtra("invitedMemberIdList", invitedMemberIdList)
            intent.putExtra("presentMemberIdList", presentMemberIdList)
            return intent
        }
    }
}
