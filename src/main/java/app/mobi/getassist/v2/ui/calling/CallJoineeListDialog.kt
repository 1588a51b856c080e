/*
 * Shows the members of a call as a vertical list in a dialog and keeps each row's mute and calling
 * flags in step with audio-state events from RxBus. newInstance stores the current user id and the
 * member list in the arguments. onViewCreated reads them back, marks the user's own entry and
 * hands the list to JoineeAdapter. The bus subscription opens at the end of onViewCreated and
 * closes in onDestroy. The show overloads remove any earlier fragment under the same tag before
 * showing.
 */
package app.mobi.getassist.v2.ui.calling

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import app.mobi.getassist.R
import app.mobi.getassist.databinding.FragmentJoineeListLayoutBinding
import app.mobi.getassist.utils.WrapContentLinearLayoutManager
import app.mobi.getassist.v2.interactor.model.response.CallingUser
import app.mobi.getassist.v2.models.AudioState
import app.mobi.getassist.v2.ui.calling.adapters.JoineeAdapter
import app.mobi.getassist.v2.util.RxBus

class CallJoineeListDialog : DialogFragment() {
    /**
     * Filled from the arguments in onViewCreated; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var defaultUserList: ArrayList<CallingUser>
    private lateinit var friendsAdapter: JoineeAdapter
    lateinit var bindView : FragmentJoineeListLayoutBinding
    /**
     * Starts as the initial list size and is reset after each full refresh in the event handler.
     */
    var preArrayCount : Int = 0
    private var userid = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindView = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_joinee_list_layout,
            container,false
        )

        return bindView.root
    }

    /**
     * The keys written here must match the ones onViewCreated reads; a null userid makes the !!
     * throw a NullPointerException.
     */
    fun newInstance(userid: Int?,userList: ArrayList<CallingUser>): CallJoineeListDialog {
        val frag = CallJoineeListDialog()
        val args = Bundle()
        args.putInt("userid", userid!!)
        args.putParcelableArrayList("userList", userList)
        frag.arguments = args
        return frag
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        savedInstanceState?.putBoolean("nofullscreen", true)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing userid key falls back to 0, so no entry is marked as self unless some member
        // has memberId 0.
        userid = arguments?.getInt("userid", 0)!!
        // If the list key is absent, the call returns null and the !! throws.
        defaultUserList = arguments?.getParcelableArrayList<CallingUser>("userList")!!
        preArrayCount = defaultUserList.size
        // Only entries whose memberId equals userid get isUserSelf true; every other entry is set
        // to false.
        defaultUserList.forEach {
            it.isUserSelf =it.memberId == userid
        }
        friendsAdapter = JoineeAdapter(this, defaultUserList)
        bindView.joineeRecyclerView?.run {
            val layoutManager = WrapContentLinearLayoutManager(
                context!!,
                LinearLayoutManager.VERTICAL, false
            )
            setLayoutManager(layoutManager)
            adapter = friendsAdapter
        }
        bindView.dialogCloseImageView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Closes the dialog directly, so none of the tag-based removal in dismissDialog
                // runs here.
                dialog?.dismiss()
            }
        })
        subscribeForEventBus()
    }


    fun show(
        fragmentManager: FragmentManager
    ) {
        // Fixed tag, so a repeat call finds and removes the earlier instance in the overload
        // below.
        val tag = "ContentValues"
        show(fragmentManager, tag)
    }

    override fun show(fragmentManager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = fragmentManager.beginTransaction()
        // Removing the old fragment in the same transaction means a second show replaces the first
        // dialog instead of stacking another.
        val prev: Fragment? = fragmentManager.findFragmentByTag(tag)
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        show(ft, tag)
    }

    fun dismissDialog(fragmentManager: FragmentManager, tag: String) {
        dismiss()
        // Any fragment still under tag is removed at once with commitNow and slide animations,
        // with no back stack entry.
        onFragmentDetached(fragmentManager, tag)
    }

    private fun onFragmentDetached(fragmentManager: FragmentManager, tag: String) {
        val fragment: Fragment? = fragmentManager.findFragmentByTag(tag)
        if(fragment != null) {
            fragmentManager.beginTransaction().disallowAddToBackStack().setCustomAnimations(
                R.anim.slide_in_up,
                 R.anim.slide_out_down
                ).remove(fragment).commitNow()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the subscribe made from onViewCreated, so the bus stops delivering to this
        // fragment.
        RxBus.unregister(this)
    }

    // Refreshes the list when a member's audio state changes
    private fun subscribeForEventBus(){
        // The second Consumer handles errors and does nothing with them.
        RxBus.subscribe(RxBus.EVENT_BUS_AUIDO_STATE_CHANGED,this,io.reactivex.functions.Consumer {
                action->run {
            // Events carrying anything other than AudioState are ignored.
            if(action is AudioState){
                // When the fragment has no activity, the event is dropped.
                activity?.runOnUiThread {
                    // preArrayCount holds the list size at the last full redraw. If the size has
                    // changed since, the rows are still updated but one full refresh replaces the
                    // per-row redraws for this event, because stored row indexes may no longer match.
                    val sizeChanged = preArrayCount != defaultUserList.size
                    // Every entry with a matching memberId is updated. The data changes and the
                    // redraws both run on the UI thread.
                    defaultUserList.forEachIndexed { index, it ->
                       if(it.memberId == action.memberId){
                           // Example: with three rows and preArrayCount 3, an event for the member
                           // in row 1 updates those flags and redraws only row 1; if the list had
                           // grown to four, no single row is redrawn and one full refresh follows.
                           it.isMuteAudio = action.isMuted
                           it.isCalling = action.isCalling
                           if(!sizeChanged) friendsAdapter.notifyItemChanged(index)
                       }
                    }
                    if(sizeChanged){
                        preArrayCount = defaultUserList.size
                        friendsAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
        },io.reactivex.functions.Consumer { run {  } })
    }
}
