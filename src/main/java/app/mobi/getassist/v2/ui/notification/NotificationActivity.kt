/*
 * Loads its data in a chain of calls, each started by the previous observer: user details, then
 * per-type unread counts, then the notification list, and only then builds the pager. A failed
 * count still loads the list, and a failed list still builds the pages from whatever notifications
 * were already held. Opening an item waits for the mark-read call to succeed before the result is
 * set. Mark-all-as-read instead updates the local list and the pages at once, and its observer
 * only reports errors.
 */
package app.mobi.getassist.v2.ui.notification

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ActivityNotificationBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.Notification
import app.mobi.getassist.v2.interactor.model.response.NotificationLabelCount
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.GetAssistFragmentSateAdapter
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Notification centre: one NotificationFragment page for all items and one per post type that
 * has unread items. Opening an item marks it read and hands its post back to MainActivity
 * (request code 15932), which shows it in the wall.
 */
class NotificationActivity : BaseActivity<ActivityNotificationBinding>() {

    companion object {
        /**
         * Page size passed with every list request.
         */
        private const val LIMIT = 50

        fun newInstance(context: Context): Intent {
            return Intent(context, NotificationActivity::class.java)
        }
    }

    private val notificaitonViewModel: NotificaitonViewModel by viewModel()
    private var loggedInUser: User? = null
    /**
     * One tab is built per entry that has a type; stays empty when the count request fails,
     * leaving only the All tab.
     */
    private var labelCounts: List<NotificationLabelCount> = listOf()
    private var notifications = ArrayList<Notification>()
    /**
     * Kept so mark-all-as-read can update the fragments already shown; cleared and refilled on
     * each showPages.
     */
    private val pages = ArrayList<NotificationFragment>()
    private lateinit var progressBar: ProgressBar

    override fun getLayoutId(): Int {
        return R.layout.activity_notification
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before the observers run, since their LOADING branches use it.
        progressBar = findViewById(R.id.notificationProgressBar)
        setUpObservers()
        notificaitonViewModel.getUserDetails()
    }

    private fun setUpObservers() {
        notificaitonViewModel.userLiveData.observe(this, Observer {
            if (it?.status == ResourceState.SUCCESS && it.data != null) {
                loggedInUser = it.data
                // A null userId is sent as an empty string.
                notificaitonViewModel.getCount(it.data.userId ?: "")
            }
        })
        notificaitonViewModel.notificationCountLiveData.observe(this, Observer {
            when (it?.status) {
                ResourceState.LOADING -> progressBar.visible()
                ResourceState.SUCCESS -> {
                    labelCounts = it.data ?: listOf()
                    notificaitonViewModel.getNotifications("", loggedInUser?.userId ?: "", LIMIT)
                }
                // The list still loads without counts; labelCounts keeps its earlier value.
                ResourceState.ERROR -> notificaitonViewModel.getNotifications("", loggedInUser?.userId ?: "", LIMIT)
                else -> {}
            }
        })
        notificaitonViewModel.notificationListLiveData.observe(this, Observer {
            when (it?.status) {
                ResourceState.LOADING -> progressBar.visible()
                ResourceState.SUCCESS -> {
                    progressBar.gone()
                    // A null list is treated as empty.
                    notifications = it.data ?: ArrayList()
                    showPages()
                }
                ResourceState.ERROR -> {
                    progressBar.gone()
                    snack().error(it.e?.message ?: getString(R.string.something_went_wrong))
                    // Pages are still built so the screen has tabs, using the previously held
                    // notifications (empty on first load).
                    showPages()
                }
                else -> {}
            }
        })
        notificaitonViewModel.markNotifcationReadLiveData.observe(this, Observer {
            when (it?.status) {
                ResourceState.SUCCESS -> it.data?.let { notification -> openNotification(notification) }
                ResourceState.ERROR -> snack().error(it.e?.message ?: getString(R.string.something_went_wrong))
                else -> {}
            }
        })
        notificaitonViewModel.markAllReadLiveData.observe(this, Observer {
            if (it?.status == ResourceState.ERROR) {
                snack().error(it.e?.message ?: getString(R.string.something_went_wrong))
            }
        })
    }

    private fun showPages() {
        // Without a user no pages are built, since each fragment needs one.
        val user = loggedInUser ?: return
        // A new adapter each time replaces all earlier pages rather than adding to them.
        val adapter = GetAssistFragmentSateAdapter(supportFragmentManager)
        pages.clear()
        val all = NotificationFragment.newInstance("", notifications, user)
        pages.add(all)
        adapter.addFragment(all, getString(R.string.all))
        labelCounts.forEach { label ->
            val type = label.type ?: return@forEach
            val page = NotificationFragment.newInstance(type, notifications, user)
            pages.add(page)
            // For a label with type "A" and count 3 the tab reads "A (3)"; a null count shows 0.
            adapter.addFragment(page, "$type (${label.count ?: 0})")
        }
        val viewPager = findViewById<ViewPager>(R.id.notificationViewPager)
        viewPager.adapter = adapter
        findViewById<TabLayout>(R.id.notificationTabLayout).setupWithViewPager(viewPager)
    }

    /**
     * Called by a page when an item is tapped.
     */
    fun markItemRead(notification: Notification) {
        // The item opens only when the observer gets SUCCESS with data; on error the screen stays
        // and shows a snackbar.
        notificaitonViewModel.markNotifcationRead(loggedInUser?.userId ?: "", notification)
    }

    /**
     * Called by a page's "mark all as read" button; an empty type marks every item read.
     */
    fun onClickMarkAllAsRead(type: String) {
        notificaitonViewModel.markAllAsRead(loggedInUser?.userId ?: "", type)
        // Filtered locally without waiting for the server: with items of types A, A, B, marking
        // "A" leaves only the B item, and an empty type leaves nothing.
        val left = if (type.isEmpty()) ArrayList() else ArrayList(notifications.filter { it.postType != type })
        notifications = left
        // Pages of the marked type (every page when the type is empty) are cleared; the All page,
        // whose type is empty, gets the remaining list; other typed pages are left as they were.
        pages.forEach { page ->
            if (type.isEmpty() || page.type == type) {
                page.clearList()
            } else if (page.type.isNullOrEmpty()) {
                page.setNewList(left)
            }
        }
    }

    private fun openNotification(notification: Notification) {
        val bundle = Bundle()
        // The extras carry the post reference, its action type and owner, the notification subject
        // and the user id back to the caller.
        bundle.putBoolean("VIA_NOTIFICATION", true)
        bundle.putString("WALLID", notification.referenceId)
        bundle.putString("USERID", loggedInUser?.userId)
        bundle.putString("WALLTYPE", notification.actionType)
        bundle.putString("NOTIFICATION_MSG", notification.subject)
        bundle.putString("POST_OWNER_ID", notification.postOwnerId)
        setResult(Activity.RESULT_OK, Intent().putExtras(bundle))
        finish()
    }
}
