/*
 * Shows one tab of notifications, built through newInstance, which packs a post type, the
 * notification list and the user into the fragment arguments. When the view is created those
 * arguments are read back, the list is filtered by post type and handed to handleList. handleList
 * either shows the empty view or builds a fresh adapter. Row clicks and the mark-all-read button
 * go to the hosting NotificationActivity, and clearList and setNewList write their list back into
 * the arguments before redrawing.
 */
package app.mobi.getassist.v2.ui.notification

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.mobi.getassist.R
import app.mobi.getassist.databinding.FragmentNotificationBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.invisible
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.Notification
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.ui.base.BaseFragment

class NotificationFragment : BaseFragment<FragmentNotificationBinding>(),
    NotificaitonAdapter.NotificationListener {


    override fun getLayoutId(): Int {
        return R.layout.fragment_notification
    }

    var type: String? = null
    private var notificationList: List<Notification>? = null
    private var notificaitonAdapter: NotificaitonAdapter? = null
    private var loggedInUser: User? = null


    companion object {
        /**
         * The argument keys here must match the ones onViewCreated reads; type is always stored,
         * which the non-null assertions on type rely on.
         */
        fun newInstance(
            type: String,
            data: ArrayList<Notification>?,
            user: User
        ): NotificationFragment {
            val fragmentNotification = NotificationFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putParcelableArrayList("itemList", data)
            bundle.putParcelable("user", user)
            fragmentNotification.arguments = bundle
            return fragmentNotification
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        type = arguments?.getString("type")
        loggedInUser = arguments?.getParcelable("user")

        bindView?.viewEmpty?.setEmptyImage(
            ContextCompat.getDrawable(
                context!!,
                R.drawable.notification_empty
            )!!
        )
        bindView?.viewEmpty?.setEmptyMessage("You have no new Notifications")

        val data = arguments?.getParcelableArrayList<Notification>("itemList")

        // An empty type shows every notification, otherwise only those of that post type
        notificationList = if (type!!.isNotEmpty()) {
            data?.filter {
                it.postType == type
            }
        } else {
            data
        }

        handleList(notificationList)

        // The button marks all as read for this tab's type, so an empty type passes the empty
        // string for all notifications.
        bindView?.markAllReadButton?.setOnClickListener {
            (activity as NotificationActivity).onClickMarkAllAsRead(type!!)
        }

    }

    /**
     * Each non-empty call replaces the adapter and layout manager; the last argument tells the
     * adapter whether this tab shows every type.
     */
    private fun handleList(data: List<Notification>?) {
        if (data!!.isEmpty()) {
            showEmpty(true)
        } else {
            showEmpty(false)
            notificaitonAdapter =
                NotificaitonAdapter(context!!, data, type!!.isBlank())
            notificaitonAdapter?.setNotificationListener(this)
            bindView?.notificationRecyclerView?.layoutManager = LinearLayoutManager(context)
            bindView?.notificationRecyclerView?.adapter = notificaitonAdapter
        }
    }

    /**
     * Keeps the mark-all button in step with the list: it is hidden whenever the empty view is
     * shown.
     */
    private fun showEmpty(flag: Boolean) {
        if (flag) {
            changeMarkButtonFlag(false)
            bindView?.notificationRecyclerView?.gone()
            bindView?.viewEmpty?.visible()
        } else {
            changeMarkButtonFlag(true)
            bindView?.notificationRecyclerView?.visible()
            bindView?.viewEmpty?.gone()
        }
    }


    /**
     * Re-checks the button each time the tab becomes visible, because the list may have been
     * replaced or cleared since the view was built.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && activity != null) {
            val empty = notificationList!!.isEmpty()
            if (empty) {
                changeMarkButtonFlag(false)
            } else {
                changeMarkButtonFlag(true)
            }
        }
    }

    /**
     * Uses invisible rather than gone, so the button keeps its layout space while hidden.
     */
    private fun changeMarkButtonFlag(isAcvite: Boolean) {
        if (isAcvite) {
            bindView?.markAllReadButton?.visible()
        } else {
            bindView?.markAllReadButton?.invisible()
        }
    }

    override fun onClickNotification(notification: Notification) {
        (activity as NotificationActivity).markItemRead(notification)
    }

    /**
     * The empty list is also written to the arguments, so a view rebuilt from the arguments shows
     * it as empty.
     */
    fun clearList() {
        arguments?.putParcelableArrayList("itemList", ArrayList(listOf()))
        notificationList = listOf()
        handleList(notificationList)
    }

    /**
     * The new list goes into the arguments as well, so onViewCreated reads it again if the view is
     * rebuilt.
     */
    fun setNewList(notificaionListOriginal: ArrayList<Notification>) {
        arguments?.putParcelableArrayList("itemList", notificaionListOriginal)
        notificationList = notificaionListOriginal.toList()
        handleList(notificaionListOriginal)

    }


}
