/*
 * Shows one tab of forward targets (recent chat groups, friends, or own and joined communities),
 * chosen by the "type" argument, as ForwardMessageModel rows in a ForwardAdapter that a search box
 * filters. newInstance writes the lists and flags into arguments, and onViewCreated reads them
 * back before building rows, so the keys in both places must match. Row taps are passed to the
 * hosting ForwardListingActivity, which holds the selection. When the tab becomes visible, the
 * fragment copies that selection back into its adapter so ticks match across tabs. It also
 * requests the logged user's details and keeps them when the view model reports success.
 */
package app.mobi.getassist.v2.ui.forwardmessage

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.mobi.getassist.R
import app.mobi.getassist.databinding.FragmentForwardMessageBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.hideKeyboard
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.ChatGroups
import app.mobi.getassist.v2.interactor.model.response.ForwardMessageModel
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.ui.base.BaseFragment
import app.mobi.getassist.v2.ui.chat.ChatViewModel
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.ws.data.CommunityDataParcel
import app.mobi.getassist.ws.data.UserLoggedData
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Implements RowClickListener so that the adapter reports row taps to onClickRow here.
 */
class ChatGroupForwardMessageFragment : BaseFragment<FragmentForwardMessageBinding>(),
    ForwardAdapter.RowClickListener {

    /**
     * Resolved through Koin on first access, which happens in onViewCreated when setObserver and
     * getUserDetails run.
     */
    val chatViewModel: ChatViewModel by lazy { getViewModel<ChatViewModel>() }
    /**
     * Filled only when userLiveData emits SUCCESS; any other status leaves it as it was.
     */
    private var loggedUser: User? = null

    private var forwardAdapter: ForwardAdapter? = null

    private var chatGroups: ArrayList<ChatGroups>? = null
    private var adminCommunities: ArrayList<CommunityDataParcel>? = null
    private var membershipCommunities: ArrayList<CommunityDataParcel>? = null
    private var userList: ArrayList<UserLoggedData>? = null

    private var isCommunity = false
    /**
     * If no arguments arrive, this stays empty, no branch in onViewCreated matches, and the empty
     * view is shown.
     */
    private var type = ""

    override fun getLayoutId(): Int = R.layout.fragment_forward_message

    companion object {
        /**
         * Every key written here is read back under the same name in onViewCreated. userList goes
         * in as Serializable rather than parcelable, so it must be read back with getSerializable.
         */
        fun newInstance(
            groupList: ArrayList<ChatGroups>? = null,
            adminCommunities: ArrayList<CommunityDataParcel>? = null,
            membershipCommunities: ArrayList<CommunityDataParcel>? = null,
            userList: ArrayList<UserLoggedData>? = null,
            isCommunity: Boolean,
            type: String,
        ): ChatGroupForwardMessageFragment {
            val fragment = ChatGroupForwardMessageFragment()
            val args = Bundle()
            args.putParcelableArrayList("chatGroups", groupList)
            args.putParcelableArrayList("adminCommunities", adminCommunities)
            args.putParcelableArrayList("membershipCommunities", membershipCommunities)
            args.putSerializable("userList", userList)
            args.putBoolean("isCommunity", isCommunity)
            args.putString("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            chatGroups = it.getParcelableArrayList("chatGroups")
            adminCommunities = it.getParcelableArrayList("adminCommunities")
            membershipCommunities = it.getParcelableArrayList("membershipCommunities")
            // The stored ArrayList is cast back without a check, so the element type rests on
            // newInstance having written UserLoggedData.
            userList = it.getSerializable("userList") as ArrayList<UserLoggedData>?
            isCommunity = it.getBoolean("isCommunity")
            // Throws if the key is absent; newInstance always writes it because its type parameter
            // is non-null.
            type = it.getString("type")!!
        }

        // The empty message always names friends, whichever tab this is.
        bindView?.emptyView?.setEmptyImage(ContextCompat.getDrawable(requireContext(), R.drawable.no_friend_community)!!)
        bindView?.emptyView?.setEmptyMessage("You have no friends")

        val list = ArrayList<ForwardMessageModel>()
        // Each branch maps its own source list into rows tagged with that classType. Any other
        // type value leaves the list empty.
        when (type) {
            "recent" -> {
                chatGroups?.let {
                    for (chatGroup in it) {
                        list.add(
                            ForwardMessageModel(
                                chatGroup.groupId,
                                null,
                                chatGroup.groupName,
                                chatGroup.memberRole,
                                chatGroup.groupPrivacy,
                                chatGroup.groupProfileImage,
                                chatGroup.groupType,
                                chatGroup.friendId,
                                classType = "recent"
                            )
                        )
                    }
                }
            }

            "friends" -> {
                userList?.let {
                    for (user in it) {

                        // Picks the first usable name. For example, userfullname "" with firstname
                        // "Ana" and lastname "Li" gives "Ana Li", and a missing first name falls
                        // back to username.
                        val fullName = if (!user.userfullname.isNullOrEmpty()) {
                            user.userfullname
                        } else if (!user.firstname.isNullOrEmpty()) {
                            user.firstname + " " + user.lastname
                        } else {
                            user.username
                        }

                        // A friend row uses the user id as both its id and its friendId, with
                        // groupType FRIEND, so the activity can tell it from group and community
                        // rows.
                        list.add(
                            ForwardMessageModel(
                                user.userid.toString(),
                                communityId = null,
                                name = fullName,
                                role = user.role,
                                groupPrivacy = null,
                                imageUrl = user.profileImgUrl,
                                groupType = "FRIEND",
                                friendId = user.userid.toString(),
                                classType = "friends"
                            )
                        )
                    }
                }
            }

            "communities" -> {
                // Builds two sections, each a header followed by its rows or one "empty"
                // placeholder. With no admin communities and two joined ones the list is header,
                // empty, header, row, row, so five items. This tab therefore never shows the empty
                // view.
                list.add(
                    ForwardMessageModel(
                        viewType = "header",
                        headerTitle = "Own Communities",
                        classType = "communities"
                    )
                )

                if (adminCommunities.isNullOrEmpty()) {
                    list.add(
                        ForwardMessageModel(
                            classType = "communities",
                            viewType = "empty"
                        )
                    )
                } else {
                    adminCommunities?.let {
                        for (admin in it) {
                            // Community rows pass communityId both as the id and as communityId,
                            // and carry no role.
                            list.add(
                                ForwardMessageModel(
                                    admin.communityId,
                                    admin.communityId,
                                    admin.name,
                                    null,
                                    admin.privacy.toInt(),
                                    admin.communityImage,
                                    groupType = "COMMUNITY",
                                    classType = "communities"
                                )
                            )
                        }
                    }
                }

                list.add(
                    ForwardMessageModel(
                        viewType = "header",
                        headerTitle = "Joined Communities",
                        classType = "communities"
                    )
                )

                if (membershipCommunities.isNullOrEmpty()) {
                    list.add(
                        ForwardMessageModel(
                            classType = "communities",
                            viewType = "empty"
                        )
                    )
                } else {
                    membershipCommunities?.let {
                        for (member in it) {
                            list.add(
                                ForwardMessageModel(
                                    member.communityId,
                                    member.communityId,
                                    member.name,
                                    null,
                                    member.privacy.toInt(),
                                    member.communityImage,
                                    groupType = "COMMUNITY",
                                    classType = "communities"
                                )
                            )
                        }
                    }
                }
            }
        }

        // Only the recent and friends tabs, or an unknown type, can reach the empty branch.
        if (list.isNullOrEmpty()) {
            bindView?.dataListRecyclerView?.gone()
            bindView?.emptyView?.visible()
        } else {
            bindView?.dataListRecyclerView?.visible()
            bindView?.emptyView?.gone()
        }

        // The same list is given both as the adapter's data and as the source its filter searches.
        forwardAdapter = ForwardAdapter(this, list).apply {
            setFilterList(list)
            setListener(this@ChatGroupForwardMessageFragment)
        }

        bindView?.let {
            it.dataListRecyclerView.layoutManager =
                LinearLayoutManager(it.dataListRecyclerView.context)
            it.dataListRecyclerView.adapter = forwardAdapter
        }

        // The observer is attached before getUserDetails runs, so the result it posts is delivered
        // to it.
        setListener()
        setObserver()

        chatViewModel.getUserDetails()
    }

    private fun setListener() {
        bindView?.clearSearchButton?.setOnClickListener {
            bindView?.searchEditText?.let { hideKeyboard(it) }
            // Clearing the text fires afterTextChanged with an empty query, which refilters the
            // adapter against the full list.
            resetSearch()
        }

        bindView?.let {
            it.searchEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun afterTextChanged(str: Editable?) {
                    // Runs on every edit. The safe call skips filtering if the adapter has not
                    // been built.
                    forwardAdapter?.filter?.filter(str)
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    }

    private fun resetSearch() {
        bindView?.searchEditText?.setText("")
        bindView?.dataListRecyclerView?.visible()
    }

    private fun setObserver() {
        // Null emissions are ignored, and only SUCCESS updates loggedUser; every other status does
        // nothing.
        chatViewModel.userLiveData.observe(this, Observer {
            it?.let { resource ->
                when (resource.status) {
                    ResourceState.SUCCESS -> {
                        loggedUser = resource.data
                    }
                    else -> {

                    }
                }
            }
        })
    }

    /**
     * The activity adds or removes the row from its shared selection. A null model throws, and the
     * cast assumes the host is ForwardListingActivity.
     */
    override fun onClickRow(model: ForwardMessageModel?) {
        (activity as ForwardListingActivity).addRemoveFromArray(model!!)
    }

    /**
     * Called when the tab's visibility changes, possibly before the fragment is attached, hence
     * the activity check. forwardAdapter is null until onViewCreated, so the safe call skips the
     * sync then.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && activity != null) {
            val selectedModal = (activity as ForwardListingActivity).getSelectedList()
            forwardAdapter?.setSelected(selectedModal)
        }
    }

}
