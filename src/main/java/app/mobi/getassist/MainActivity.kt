/*
 * Serves as the app's home screen: it hosts a navigation drawer and a fragment container, keeps
 * the user's chat socket presence in step with the app's foreground state, and routes launch
 * extras from notifications or email links to the right screen. onCreate builds the toolbar and
 * drawer, connects the socket, schedules the calendar alarm, and sets support identity and push
 * tags. It then passes extras through setBundleValue, which stores user_id, wall_id, wall_type and
 * postOwnerId so that redirectNotification or displayView(0) can open an activity or a filtered
 * GrapevineFragments. Email links wait in the shared CommonConstants.emailBundle, are checked
 * through verifyIsLinkedUser and redirectViaEmail, and are cleared once used or cancelled. Picking
 * another account in the drawer takes the user offline, calls logoutUser with that account's
 * token, and leaves onRefreshListView to rebuild the drawer and re-route once the switchAccount
 * flag is set.
 */
package app.mobi.getassist

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import app.mobi.getassist.adapters.SwitchAccountsListAdapter
import app.mobi.getassist.backgroundworkers.CalenderAsyncReciever
import app.mobi.getassist.baseclasses.GABaseActivity
import app.mobi.getassist.commons.CommonConstants
import app.mobi.getassist.commons.CommonConstants.getLoggedUser
import app.mobi.getassist.commons.CommonConstants.getUseridString
import app.mobi.getassist.customuicontrols.CustomTextView
import app.mobi.getassist.customuicontrols.RoundedImageBorderView
import app.mobi.getassist.drawers.DrawerAdapter
import app.mobi.getassist.drawers.DrawerItem
import app.mobi.getassist.fragments.CommunitiesFragment
import app.mobi.getassist.fragments.GrapevineFragments
import app.mobi.getassist.fragments.JobSearch
import app.mobi.getassist.fragments.SettingsFragment
import app.mobi.getassist.fragments.YourJobsFragment
import app.mobi.getassist.remote.ApiResponse
import app.mobi.getassist.remote.Caller
import app.mobi.getassist.services.NotificationCriticalUpdateAlert
import app.mobi.getassist.utils.AlertDialogManager
import app.mobi.getassist.v2.cache.PreferencesHelper
import app.mobi.getassist.v2.framework.extension.toast
import app.mobi.getassist.v2.interactor.model.response.SwitchUserModel
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.interactor.model.response.VerifyLinkedUserResponse
import app.mobi.getassist.v2.ui.MembershipExpiredActivity
import app.mobi.getassist.v2.ui.chat.ActiveChatListingActivity
import app.mobi.getassist.v2.ui.chat.ChatImageHandler
import app.mobi.getassist.v2.ui.chat.ChattingActivity
import app.mobi.getassist.v2.ui.filebox.FileBoxActivity
import app.mobi.getassist.v2.ui.notification.NotificationActivity
import app.mobi.getassist.v2.ui.projectlogs.InvoiceActivity
import app.mobi.getassist.v2.ui.projectlogs.ProjectLogsFragment
import app.mobi.getassist.v2.util.AppShortcutHandler
import app.mobi.getassist.v2.util.CommonMethods
import app.mobi.getassist.v2.util.SocketManager
import app.mobi.getassist.walkthrough.WalkThroughActivity
import app.mobi.getassist.ws.response.WSCheckAppVersionResponse
import app.mobi.getassist.ws.servicecaller.WSServiceCaller

import com.amazonaws.mobileconnectors.s3.transferutility.TransferService
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.onesignal.OneSignal

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.socket.emitter.Emitter

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject

import zendesk.core.AnonymousIdentity
import zendesk.core.Identity
import zendesk.core.Zendesk
import zendesk.support.Support
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.request.RequestActivity

/**
 * As a RefreshListListener it gets onRefreshListView. As a LifecycleObserver it is registered on
 * the process lifecycle, not on this activity's own. As a socket listener it gets connect,
 * connect-error and disconnect callbacks from the injected SocketManager.
 */
class MainActivity : GABaseActivity(), GABaseActivity.RefreshListListener, LifecycleObserver, SocketManager.BaseSocketListeners {

    private var mDrawerLayout: DrawerLayout? = null
    private var titleTxt: TextView? = null
    /**
     * Linked accounts shown in the drawer's account list; it is replaced by the getUserList
     * callback, and a tapped row index i is used directly as an index into this list to pick the
     * switch token.
     */
    private var mListUsers: ArrayList<SwitchUserModel>? = null
    private var mDrawerContainerRelativeView: RelativeLayout? = null
    private var mDrawerSwitchMenuRelativeView: RelativeLayout? = null
    private var member_userImage: RoundedImageBorderView? = null
    /**
     * Routing state for the notification or email that opened the screen; setBundleValue,
     * redirectViaEmail and onActivityResult write it, redirectNotification and displayView(0) read
     * it, and clearFilter resets it.
     */
    private var user_id: String? = null
    private var wall_id: String? = null
    private var wall_type: String? = null
    private var postOwnerId: String? = null
    private var imgUserphotoLayout: LinearLayout? = null
    private var mTitle: CharSequence? = null
    private var menu: Menu? = null
    /**
     * Readable from outside the class but assigned only in onCreate; hideCommunitySpinner looks up
     * toolbar child views through it.
     */
    var toolBar: Toolbar? = null
        private set
    private var logOutButton: TextView? = null
    private var manageAccounts: TextView? = null
    private var userName: TextView? = null
    /**
     * Copied into the arguments of every GrapevineFragments built by displayView(0) and by
     * redirectNotification.
     */
    private var fromSignup = false
    private var viaNotification = false
    private var mAddUserLayout: LinearLayout? = null

    private var navMenuTitles: Array<String>? = null
    private var mDrawerToggle: ActionBarDrawerToggle? = null
    private var angleLeftText: CustomTextView? = null
    private var angleRightText: CustomTextView? = null
    private var switchMenuText: TextView? = null
    /**
     * Means "the next setSwitchMenuLayout call shows the menu list": when true that call shows the
     * menu and sets it false, and when false it shows the account list and sets it true.
     */
    private var isShowMenu = false
    private var mDrawerMenuListView: ListView? = null
    private var mDrawerUserListView: ListView? = null
    private var business_userImage: ImageView? = null
    /**
     * Both are kept so stopCalenderSync can cancel the alarm with the same PendingIntent that
     * startCalenderSync registered; setupBackgroundService must fill pendingIntent first.
     */
    private var manager: AlarmManager? = null
    private var pendingIntent: PendingIntent? = null
    /**
     * When set, it takes over the back button completely in onBackPressed; set it to null to get
     * the default behaviour back.
     */
    private var onFragmentBackPressedListener: OnFragmentBackPressedListener? = null

    /**
     * Koin injections are lazy, so each dependency is resolved the first time it is read, which
     * here happens inside onCreate.
     */
    val chatImageHandler: ChatImageHandler by inject()
    val preferencesHelper: PreferencesHelper by inject()
    val socketManager: SocketManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Permissions Required
        val permissionList = arrayListOf(
            Manifest.permission.POST_NOTIFICATIONS
        )

        // Asks for the notification permission through Dexter; both callbacks are empty, so
        // startup goes on the same way whether it is granted or not.
        Dexter.withActivity(this)
            .withPermissions(permissionList)
            .withListener(
                object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    }

                    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>, token: PermissionToken) {

                    }
                }
            )
            .check()

        // Keeps the activity's label so the custom header text can show it, because the built-in
        // action bar title is turned off below.
        mTitle = title
        // Listeners are registered before connect so that onConnect can announce this user's
        // presence on the first connection.
        socketManager.registerBaseSocketListeners(this@MainActivity)
        socketManager.connect()
        toolBar = findViewById(R.id.tool_bar)
        toolBar?.findViewById<ImageView>(R.id.headerBackArrow)?.visibility = View.GONE
        titleTxt = toolBar?.findViewById(R.id.headerText)
        mAddUserLayout = findViewById(R.id.adduser_layout)
        setSupportActionBar(toolBar)
        // Home-as-up must be on for the ActionBarDrawerToggle, created later in initDrawer, to
        // draw its hamburger indicator.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        titleTxt?.text = mTitle

        // init nav drawer & its listener
        initDrawer()
        // Must run after initDrawer, since every click handler is attached to a view that
        // initDrawer looked up.
        setListeners()
        val bundle = intent.extras
        // With a valid membership, launch extras are routed; with no extras at all, the shared
        // email-link bundle is tried instead, so a pending email deep link still opens its target.
        if (checkMembershipValidation()) {
            if (bundle == null) {
                setBundleValue(CommonConstants.emailBundle)
            } else {
                setBundleValue(bundle)
            }
        }

        // Only on first creation; after a configuration change the fragment manager restores the
        // old fragment, and adding the home fragment again would stack a duplicate.
        if (savedInstanceState == null) {
            if (checkMembershipValidation()) {
                displayView(0)
            } else {
                // Both branches open position 0. For a business user (role 2) whose membership
                // check fails, displayView opens MembershipExpiredActivity, and the drawer
                // indicator is hidden so the menu can't be reached.
                displayView(0)
                mDrawerToggle?.isDrawerIndicatorEnabled = false
            }
        }

        // Attaches to mSocket as it stands now; if the socket object does not exist yet, the safe
        // call skips registration.
        registerSocketListener()

        // Initial service to upload file large size

        applicationContext.startService(Intent(applicationContext, TransferService::class.java))

        // Schedule calendar sync every 15 minutes
        setupBackgroundService()
        // Depends on setupBackgroundService having just built pendingIntent; the alarm fires
        // CalenderAsyncReciever about every fifteen minutes.
        startCalenderSync()

        // for zendesk view
        val loggedUser = getLoggedUser(this)
        // Zendesk gets an anonymous identity built from the user's email and full name, and
        // Support is initialised only after that identity is set.
        if (loggedUser != null) {
            val identity: Identity = AnonymousIdentity.Builder()
                .withEmailIdentifier(loggedUser.email)
                .withNameIdentifier(loggedUser.userfullname).build()
            Zendesk.INSTANCE.setIdentity(identity)
            Support.INSTANCE.init(Zendesk.INSTANCE)
        }
        // When the socket is already live, it asks the server for the group notification count at
        // once; otherwise setupSocket prepares a new connection.
        if (socketManager.isConnected()) {
            val json = JSONObject()
            json.put("memberId", loggedUser?.useridString)
            socketManager.mSocket?.emit("getCallGroupNotificationCount", json)
        } else {
            socketManager.setupSocket()
        }

        // add onesignal tag: userGUID
        if (loggedUser != null) try {
            // Tags the OneSignal player with user id, GUID, role and fixed platform and device
            // labels so pushes can be targeted; a JSONException from put is only logged.
            val tags = JSONObject()
            tags.put("userId", loggedUser.userid)
            tags.put("userGUID", loggedUser.guid)
            tags.put("platform", "android")
            tags.put("usertype", loggedUser.role)
            tags.put("device", "MOBILE")
            OneSignal.sendTags(tags, object : OneSignal.ChangeTagsUpdateHandler {
                override fun onSuccess(values: JSONObject?) {
                }

                override fun onFailure(error: OneSignal.SendTagsError?) {
                }
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The or_request extra opens the "your requests" Grapevine view, replacing the fragment
        // that displayView(0) just added.
        if (bundle != null && bundle.getBoolean("or_request")) {
            loadYourRequestData()
        }
        // Reset to an empty list here; it is filled only when the user opens the account list,
        // because initDrawer showed the menu list first.
        mListUsers = ArrayList()

        //upload pending chat images on s3 or socket
        uploadPendingImagesChat()
        val lifecycleOwner = ProcessLifecycleOwner.get()
        // Because the process lifecycle is observed, onMoveToForeground and onMoveToBackground
        // fire when the whole app changes state, not on every activity switch; onDestroy removes
        // the observer.
        lifecycleOwner.lifecycle.addObserver(this)

        //Adding Shortcuts to our app
        if (preferencesHelper.isFirstTime) {
            // The flag is cleared first, so the shortcut is created only once while the preference
            // stays false.
            preferencesHelper.isFirstTime = false
            AppShortcutHandler.createShortcut(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Asks for the group notification count again each time the screen resumes, but only if
        // the socket is already connected.
        if (socketManager.isConnected()) {
            val json = JSONObject()
            json.put("memberId", getUseridString(this))
            socketManager.mSocket?.emit("getCallGroupNotificationCount", json)
        }
        resetBadgeCount()
    }

    private fun resetBadgeCount() {
        // Asks the server, through Caller, to reset the app badge count for the current user id.
        Caller(this).resetBadgeCount(getUseridString(this))
    }

    private fun uploadPendingImagesChat() {
        // Only the first entry of each pending list is handed over: entries under "s3Array" go to
        // upload, and entries under "socketArray" go to sendMessage.
        val s3List = preferencesHelper.getPendingImageList("s3Array")
        if (s3List != null && s3List.size > 0) {
            chatImageHandler.upload(s3List[0])
        }

        val socketList = preferencesHelper.getPendingImageList("socketArray")
        if (socketList != null && socketList.size > 0) {
            chatImageHandler.sendMessage(socketList[0])
        }
    }

    private fun checkAppVersion() {
        // The two strings become params[0] and params[1] in CheckAppVersionAsych.doInBackground.
        CheckAppVersionAsych().execute("ANDROID", CommonConstants.buildVersion)
    }

    /**
     * Dismissing calls updateAppUpdatesPref(true); CheckAppVersionAsych shows this alert only
     * while appUpdatesPrefValue is true.
     */
    override fun showNormalUpdateAlert() {
        showAlertDialog(
            resources.getString(R.string.normal_update_msg),
            resources.getString(R.string.go_to_playstore),
            resources.getString(R.string.dismiss),
            object :
                GABaseActivity.OnCustomDialogClicklistenr {
                override fun onPositiveClick() {
                    goToPlayStore(this@MainActivity)
                }

                override fun onNegativeClick() {
                    sessionManager.updateAppUpdatesPref(true)
                }
            })
    }

    /**
     * Central router for extras: a null bundle does nothing. An IsLogin flag triggers the version
     * check. VIA_NOTIFICATION extras are handled first; otherwise a pending
     * CommonConstants.emailBundle is handled.
     */
    private fun setBundleValue(bundleValues: Bundle?) {
        if (bundleValues != null) {
            fromSignup = bundleValues.getBoolean("fromSignup")
            val loginAccount = bundleValues.getBoolean("IsLogin", false)
            if (loginAccount) {
                checkAppVersion()
            }
            viaNotification = bundleValues.getBoolean("VIA_NOTIFICATION", false)
            if (viaNotification) {
                // Missing keys fall back to "0" for ids and "" for types, so later string
                // comparisons get a non-null value.
                user_id = bundleValues.getString("USERID", "0")
                wall_id = bundleValues.getString("WALLID", "0")
                wall_type = bundleValues.getString("WALLTYPE", "")
                postOwnerId = bundleValues.getString("POST_OWNER_ID", "")
                val jobType = bundleValues.getString("groupId")
                val jobDomain = bundleValues.getString("groupType")
                val notificationMsg = bundleValues.getString("NOTIFICATION_MSG", "")

                // remove notification data
                intent.removeExtra("VIA_NOTIFICATION")
                // The notification keys are removed from the activity's intent so that
                // onRefreshListView, which re-reads intent.extras, does not route the same
                // notification a second time.
                intent.removeExtra("WALLID")
                intent.removeExtra("USERID")
                intent.removeExtra("WALLTYPE")
                intent.removeExtra("NOTIFICATION_MSG")
                intent.removeExtra("POST_OWNER_ID")
                intent.removeExtra("groupId")
                intent.removeExtra("groupType")
                // Without a stored user id, the notification can't be opened: the user is sent to
                // LoginActivity and this activity finishes.
                if (getUseridString(this) != null) {
                    val isChatMessage = wall_type?.equals("chatMessage", ignoreCase = true)!!
                    // Chat message notifications open the conversation directly, passing the
                    // groupId and groupType extras to ChattingActivity.
                    if (isChatMessage) {
                        val gson = Gson()
                        val user = gson.fromJson(gson.toJson(getLoggedUser(this)), User::class.java)
                        startActivity(
                            ChattingActivity.newInstance(
                                this,
                                jobType,
                                jobDomain,
                                true,
                                null
                            )
                        )
                    } else {
                        // fromEmail is false, so wall types that belong to Grapevine are not
                        // opened here. In onCreate, displayView(0) runs right after this and
                        // builds the filtered Grapevine from the fields just set.
                        redirectNotification(notificationMsg, false)
                    }
                } else {
                    val intent = Intent()
                    intent.setClass(this, LoginActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    finish()
                }
            } else if (CommonConstants.emailBundle != null) {
                // GUID holds the email address the link was meant for; it is compared with the
                // logged-in user's email below.
                val guid = CommonConstants.emailBundle.getString("GUID", "0")
                val wallId = CommonConstants.emailBundle.getString("WALLID", "")
                val wallType = CommonConstants.emailBundle.getString("WALLTYPE", "")
                val callGuid = CommonConstants.emailBundle.getString("CGUID", "")
                val isChatInvite = wallType?.equals("inviteChat", ignoreCase = true)!!
                // A chat invite opens the active chat list only when GUID matches the signed-in
                // email; otherwise a dialog offers to log out with logout type 3 and that GUID.
                if (isChatInvite) {
                    val loggedUser = getLoggedUser(this)
                    if (guid == loggedUser.email) {
                        startActivity(
                            ActiveChatListingActivity.newInstance(
                                this,
                                true
                            )
                        )
                    } else {
                        val message = "Don't worry, just Log Out and log back in with '" + guid +
                                "' and you will be all set."
                        alertDialogManager.showAlertDialog(
                            "Oops! We have a problem", message, "Log Out", "Cancel",
                            object : AlertDialogManager.OnCustomDialogClicklistenr {
                                override fun onPositiveClick() {
                                    doLogout(getUseridString(this@MainActivity), 3, guid)
                                }

                                override fun onNegativeClick() {
                                    // Cancelling drops the pending email bundle so it is not
                                    // handled again on the next routing pass.
                                    CommonConstants.emailBundle = null
                                }
                            }
                        )
                    }
                } else if (wallType?.equals("communityDetails", ignoreCase = true)!!) {
                    // A community link opens CommunityDetailActivity, marked VIA_GRAPEVINE, for
                    // the given community and call GUID.
                    val intent = Intent(this@MainActivity, CommunityDetailActivity::class.java)
                    val bundle = Bundle()
                    bundle.putBoolean("VIA_GRAPEVINE", true)
                    bundle.putString("COMMUNITYID", wallId)
                    bundle.putString("CGUID", callGuid)
                    bundle.putString("USERID", sessionManager.userId)
                    intent.putExtras(bundle)
                    startActivity(intent)
                } else {
                    // Any other email link asks the server whether GUID belongs to a linked
                    // account; the answer continues in redirectViaEmail.
                    this.verifyIsLinkedUser(guid)
                }
            }
        }
    }

    /**
     * Handles three cases. If the email's USERID is the current user, the bundle is used up and
     * its target opened. If the target is a linked account, switching accounts is offered using
     * the server token. Otherwise, when a useremail is present, logging out is offered with text
     * that depends on WALLTYPE.
     */
    private fun redirectViaEmail(isLinkedUser: Boolean, token: String?) {
        if (CommonConstants.emailBundle != null) {
            user_id = CommonConstants.emailBundle.getString("USERID", "0")
            val notificationMsg = CommonConstants.emailBundle.getString("NOTIFICATION_MSG", "")
            if (user_id != null) {
                if (user_id?.equals(getUseridString(this), ignoreCase = true)!!) {
                    wall_id = CommonConstants.emailBundle.getString("WALLID", "0")
                    wall_type = CommonConstants.emailBundle.getString("WALLTYPE", "")
                    postOwnerId = CommonConstants.emailBundle.getString("POST_OWNER_ID", "")
                    // Cleared before redirecting so the same email link is handled only once.
                    CommonConstants.emailBundle = null
                    // fromEmail is true, so Grapevine-type walls are pushed as a filtered fragment
                    // here instead of waiting for displayView(0).
                    redirectNotification(notificationMsg, true)
                } else if (isLinkedUser) {
                    wall_id = CommonConstants.emailBundle.getString("WALLID", "0")
                    wall_type = CommonConstants.emailBundle.getString("WALLTYPE", "")
                    postOwnerId = CommonConstants.emailBundle.getString("POST_OWNER_ID", "")
                    alertDialogManager.showAlertDialog(
                        "Oops! We have a problem",
                        "Don't worry, just Switch Accounts and you will be all set.",
                        "Switch Accounts",
                        "Cancel",
                        object : AlertDialogManager.OnCustomDialogClicklistenr {
                            override fun onPositiveClick() {
                                // The values are read again at click time from emailBundle, which
                                // this branch has not cleared.
                                wall_id = CommonConstants.emailBundle.getString("WALLID", "0")
                                wall_type = CommonConstants.emailBundle.getString("WALLTYPE", "")
                                if (token != null) {
                                    // These flags are set before the logout so that
                                    // onRefreshListView, which acts only while switchAccount is
                                    // true, rebuilds the drawer for the new account.
                                    CommonConstants.loginAccount = false
                                    CommonConstants.switchAccount = true
                                    if (mDrawerLayout != null) {
                                        mDrawerLayout?.closeDrawer(mDrawerContainerRelativeView!!)
                                    }
                                    // The target account's token is stored first, then the current
                                    // user goes offline and the socket is closed before logoutUser
                                    // is called with the same token.
                                    sessionManager.profileTokenValue = token
                                    socketManager.goOffline(memberId!!)
                                    socketManager.disconnect()
                                    logoutUser(
                                        FirebaseInstanceId.getInstance().token,
                                        "1.2.5", token, CommonConstants.getUserid(this@MainActivity)
                                    )
                                }
                            }

                            override fun onNegativeClick() {
                                CommonConstants.emailBundle = null
                            }
                        })
                } else {
                    val emailId = CommonConstants.emailBundle.getString("useremail")
                    if (emailId != null) {
                        wall_id = CommonConstants.emailBundle.getString("WALLID", "0")
                        wall_type = CommonConstants.emailBundle.getString("WALLTYPE", "")
                        postOwnerId = CommonConstants.emailBundle.getString("POST_OWNER_ID", "")
                        var message = ""
                        // WALLTYPE "1" or "2" gets the sign-up message; any other value names
                        // emailId as the account to log back in with. For example, "2" gives "Log
                        // Out and Sign Up".
                        message = if (!wall_type?.equals("1", ignoreCase = true)!! &&
                            !wall_type?.equals("2", ignoreCase = true)!!
                        ) {
                            "Don't worry, just Log Out and log back in with '" + emailId +
                                    "' and you will be all set."
                        } else {
                            "Don't worry, just Log Out and Sign Up you will be all set."
                        }
                        alertDialogManager.showAlertDialog(
                            "Oops! We have a problem",
                            message,
                            "Log Out",
                            "Cancel",
                            object : AlertDialogManager.OnCustomDialogClicklistenr {
                                override fun onPositiveClick() {
                                    // Type "1" logs out with logout type 1. Type "2" needs an
                                    // emailurl, turns every "getassistapp" substring into "https",
                                    // and logs out with type 2 and that URL, or shows a toast if
                                    // the URL is missing. Any other type uses a plain logout.
                                    if (wall_type?.equals("1", ignoreCase = true)!!) {
                                        doLogout(getUseridString(this@MainActivity), wall_type!!.toInt())
                                    } else if (wall_type?.equals("2", ignoreCase = true)!!) {
                                        var url = CommonConstants.emailBundle.getString("emailurl")
                                        if (url != null) {
                                            url = url.replace("getassistapp", "https")
                                            doLogout(getUseridString(this@MainActivity), wall_type!!.toInt(), url)
                                        } else {
                                            Toast.makeText(this@MainActivity, "Invalid url", Toast.LENGTH_SHORT).show()
                                        }
                                    } else {
                                        doLogout(getUseridString(this@MainActivity))
                                    }
                                }

                                override fun onNegativeClick() {
                                    CommonConstants.emailBundle = null
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Turns wall_type into a destination. Community invites, chat invites and update notices each
     * start their own activity and return. Job types open JobDetailsActivity. The listed request,
     * post and report types open a filtered Grapevine only when fromEmail is true. Unlisted types
     * and a null wall_type do nothing.
     */
    private fun redirectNotification(
        notificationMsg: String,
        fromEmail: Boolean
    ) {
        val intent = Intent()
        val bundle = Bundle()

        if (wall_type != null) {
            val isShowJobDetails: Boolean
            // Every branch either assigns isShowJobDetails or returns, which is why the val can be
            // read after the when.
            when (wall_type) {
                "communityInvitaton" -> {
                    intent.setClass(this, CommunityDetailActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("VIA_NOTIFICATION", true)
                    intent.putExtra("COMMUNITYID", wall_id)
                    intent.putExtra("USERID", user_id)
                    startActivity(intent)
                    return
                }
                "inviteChat" -> {
                    startActivity(
                        ActiveChatListingActivity.newInstance(
                            this,
                            true
                        )
                    )
                    return
                }
                "jobAppointmentAccepted", "jobCreate", "jobSelectCandidate" -> isShowJobDetails = true
                "requestCreate" -> isShowJobDetails = false
                "AbuseReport" -> isShowJobDetails = false
                "createDiscussionPost" -> isShowJobDetails = false
                "requestAppointmentAccepted" -> isShowJobDetails = false
                "requestAppointmentClosed" -> isShowJobDetails = false
                "requestAppointmentDecline" -> isShowJobDetails = false
                "requestAppointmentSelected" -> isShowJobDetails = false
                "requestAppointmentApplied" -> isShowJobDetails = false
                "requestAppointmentReply" -> isShowJobDetails = false
                "projectLogInvoice" -> isShowJobDetails = false
                "CommentAbuseReport" -> isShowJobDetails = false

                "updateNotification" -> {
                    // Critical update notices go to NotificationCriticalUpdateAlert with the same
                    // routing extras plus the notification text.
                    intent.setClass(this, NotificationCriticalUpdateAlert::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("VIA_NOTIFICATION", true)
                    intent.putExtra("WALLID", wall_id)
                    intent.putExtra("USERID", user_id)
                    intent.putExtra("WALLTYPE", wall_type)
                    intent.putExtra("NOTIFICATION_MSG", notificationMsg)
                    startActivity(intent)
                    return
                }
                else -> return
            }

            if (isShowJobDetails) {
                // Job notifications open JobDetailsActivity in a new task, with wall_id as JOBID.
                intent.setClass(this, JobDetailsActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                bundle.putBoolean("VIA_NOTIFICATION", true)
                bundle.putString("JOBID", wall_id)
                bundle.putString("USERID", user_id)
                intent.putExtras(bundle)
                startActivity(intent)
            } else {
                // The email path pushes a filtered GrapevineFragments onto the back stack; the
                // notification path adds nothing here.
                if (fromEmail) {
                    val args = Bundle()
                    val fragment: Fragment = GrapevineFragments()

                    args.putBoolean("VIA_NOTIFICATION", true)
                    args.putString("USERID", user_id)
                    args.putString("WALLID", wall_id)
                    args.putString("WALLTYPE", wall_type)
                    args.putBoolean("FILTEREDFLAG", true)
                    args.putString("POST_OWNER_ID", postOwnerId)
                    args.putBoolean("fromSignup", fromSignup)
                    fragment.setArguments(args)
                    val fragmentManager = supportFragmentManager
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit()
                }
            }
        }
    }

    /**
     * Runs the received notification bundle through the same router used at launch, but only while
     * the membership check passes.
     */
    override fun onGetNotification(bundle: Bundle) {
        super.onGetNotification(bundle)
        if (checkMembershipValidation()) {
            setBundleValue(bundle)
        }
    }

    private fun setupBackgroundService() {
        // The request code, receiver and category together identify this PendingIntent, so the
        // later cancel call matches the alarm that was set.
        val syncIntent = Intent(this, CalenderAsyncReciever::class.java)
        syncIntent.addCategory("app.mobi.getassist.CATEGORY_BACKGROUND")
        // FLAG_MUTABLE is given explicitly because Android 12 and later require each PendingIntent
        // to state its mutability.
        pendingIntent = PendingIntent.getBroadcast(
            this, 2389,
            syncIntent, PendingIntent.FLAG_MUTABLE
        )
    }

    private fun startCalenderSync() {
        manager = getSystemService(ALARM_SERVICE)
            as AlarmManager
        // The first run is now and repeats are inexact, so the system may batch them; RTC_WAKEUP
        // can wake the device for each run.
        manager?.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            System.currentTimeMillis(),
            AlarmManager.INTERVAL_FIFTEEN_MINUTES, pendingIntent
        )
    }

    private fun stopCalenderSync() {
        if (manager != null) {

            // If the alarm has been set, cancel it.
            if (manager != null) {
                // Cancels whatever alarm matches pendingIntent; onDestroy calls this so the sync
                // stops when the screen is destroyed.
                manager?.cancel(pendingIntent)
            }
        }
    }

    private fun initDrawer() {
        // find listview's and set Adapters
        imgUserphotoLayout = findViewById(R.id.imgUserphotoLayout)
        mDrawerLayout = findViewById(R.id.drawer_layout)
        mDrawerContainerRelativeView = findViewById(R.id.navigation_drawer)
        mDrawerSwitchMenuRelativeView = findViewById(R.id.switchMenuLayout)
        mDrawerMenuListView = findViewById(R.id.menuListView)
        mDrawerUserListView = findViewById(R.id.userAccountListView)
        // Passes this activity as the callback; it implements RefreshListListener, whose
        // onRefreshListView rebuilds the drawer.
        setCallback(this)
        logOutButton = findViewById(R.id.btnLogOut)
        member_userImage = findViewById(R.id.imgUserphotoM)
        business_userImage = findViewById(R.id.imgUserphotoB)
        manageAccounts = findViewById(R.id.txtManageAccounts)
        userName = findViewById(R.id.txtUsername)
        angleLeftText = findViewById(R.id.angleLeftText)
        angleRightText = findViewById(R.id.angleRightText)
        switchMenuText = findViewById(R.id.txtSwitchMenu)
        // Set true just before setSwitchMenuLayout, so the drawer opens on the menu list and the
        // flag ends up false.
        isShowMenu = true
        setSwitchMenuLayout()
        loadDrawerItems()
        showHideDrawer(true)
        // The toggle is created last because it needs mDrawerLayout and toolBar to be looked up
        // already.
        setActionBarDrawerToggle()
    }

    /**
     * Picks the drawer titles by role and plan, loads the profile photo into the matching avatar
     * view, and builds the list with "new" badges. Any exception is caught and logged, which
     * leaves the earlier adapter in place.
     */
    private fun loadDrawerItems() {
        try {
            if (getLoggedUser(this) != null) {
                if (userName != null) {
                    userName?.text = if (getLoggedUser(this).userfullname != null) getLoggedUser(this).userfullname else ""
                }
                var imageLink = getLoggedUser(this).profileImgUrl

                // Cache busting, for example: a URL ending in "?cacheId=0" loses that suffix and
                // gets "?cacheId=N", where N is the counter's current value, and the counter then
                // goes up by one. URLs with any other ending are left as they are.
                if (imageLink.endsWith("?cacheId=0")) {
                    imageLink = imageLink.substring(0, imageLink.length - "?cacheId=0".length)
                    imageLink = "$imageLink?cacheId=${CommonConstants.cacheCounter++}"
                }

                // Role 2 gets the basic or full business list depending on businessPlan, and role
                // 1 the member list; for any other role navMenuTitles keeps whatever value it had
                // before.
                if (getLoggedUser(this).role == 2) {
                    navMenuTitles = if (getLoggedUser(this).businessPlan.equals("basic", ignoreCase = true)) {
                        resources.getStringArray(R.array.business_nav_drawer_items_basic)
                    } else {
                        resources.getStringArray(R.array.business_nav_drawer_items)
                    }
                    business_userImage?.setImageBitmap(null)
                    loadImageAsync(this.business_userImage, imageLink, R.drawable.avatar)
                    business_userImage?.visibility = View.VISIBLE
                    member_userImage?.visibility = View.GONE
                } else if (getLoggedUser(this).role == 1) {
                    navMenuTitles = resources.getStringArray(R.array.member_nav_drawer_items)
                    member_userImage?.setImageBitmap(null)
                    loadImageAsync(this.member_userImage, imageLink, R.drawable.avatar)
                    business_userImage?.visibility = View.GONE
                    member_userImage?.visibility = View.VISIBLE
                }
            } else {
                // With no logged-in user, the business titles and the app icon are shown.
                navMenuTitles = resources.getStringArray(R.array.business_nav_drawer_items)
                business_userImage?.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.appicon))
                business_userImage?.visibility = View.VISIBLE
                member_userImage?.visibility = View.GONE
            }
            val navDrawerItems = ArrayList<DrawerItem>()
            for (naneTitles in navMenuTitles!!) {
                // adding nav drawer items to array
                if (naneTitles.equals("FileBox", ignoreCase = true) && !sessionManager.fileboxnNewFlag) {
                    val drawerItem = DrawerItem(naneTitles, 0)
                    drawerItem.isNew = true
                    navDrawerItems.add(drawerItem)
                } else if (naneTitles.equals("Business Directory", ignoreCase = true)) {
                    val drawerItem = DrawerItem(naneTitles, 0)
                    drawerItem.isNew = true
                    navDrawerItems.add(drawerItem)
                } else {
                    navDrawerItems.add(DrawerItem(naneTitles, 0))
                }
            }
            // setting the nav drawer list adapter
            val adapter = DrawerAdapter(applicationContext, navDrawerItems)
            mDrawerMenuListView?.adapter = adapter
            // A row's position is passed straight to displayView, so each title array's order must
            // match the position branches there for the same role and plan.
            mDrawerMenuListView?.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->

                val item = navDrawerItems[position]
                if (item.title.equals("FileBox", ignoreCase = true)) {
                    // Opening FileBox saves the flag so the badge stays off on later loads, and
                    // clears it in the visible list right away.
                    sessionManager.updateFileboxNewFlag(true)
                    val drawerItem = adapter.getItem(position) as DrawerItem
                    drawerItem.isNew = false
                    adapter.notifyDataSetChanged()
                }
                // Choosing from the menu ends the notification context, but wall_type is kept, so
                // position 0 can still open filtered.
                viaNotification = false
                displayView(position)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resets routing so the next displayView(0) shows an unfiltered Grapevine, because "" matches
     * none of the filtered wall types, and drops any pending email link.
     */
    fun clearFilter() {
        wall_id = ""
        wall_type = ""
        CommonConstants.emailBundle = null
        viaNotification = false
    }

    private fun setActionBarDrawerToggle() {
        // Refreshing the options menu each time the drawer opens or closes makes
        // onCreateOptionsMenu run again.
        mDrawerToggle = object : ActionBarDrawerToggle(this@MainActivity, mDrawerLayout, toolBar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            override fun onDrawerClosed(view: View) {
                super.onDrawerClosed(view)
                this@MainActivity.supportInvalidateOptionsMenu()
            }

            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                this@MainActivity.supportInvalidateOptionsMenu()
            }
        }

        mDrawerLayout?.addDrawerListener(mDrawerToggle!!)
    }

    private fun setListeners() {
        // Tapping the profile photo opens ProfileActivity with request code 5005, the same code
        // drawer entries use for the profile.
        imgUserphotoLayout?.setOnClickListener {
            if (getLoggedUser(this) != null) {
                if (mDrawerLayout != null) {
                    mDrawerLayout?.closeDrawer(mDrawerContainerRelativeView!!)
                }
                val intent = Intent(applicationContext, ProfileActivity::class.java)
                startActivityForResult(intent, 5005)
            }
        }
        // The switch header flips between the menu list and the account list; see
        // setSwitchMenuLayout for the flag rule.
        mDrawerSwitchMenuRelativeView?.setOnClickListener { setSwitchMenuLayout() }
        manageAccounts?.setOnClickListener {
            if (mDrawerLayout != null) {
                mDrawerLayout?.closeDrawer(mDrawerContainerRelativeView!!)
            }
            // setSwitchMenuLayout is called before leaving, so the drawer is on the other list
            // when the user comes back.
            setSwitchMenuLayout()
            startActivity(Intent(this, ManageAccountsActivity::class.java))
        }
        logOutButton?.setOnClickListener {
            // Logging out drops any pending email link first, so it is not replayed for the next
            // user.
            CommonConstants.emailBundle = null
            if (mDrawerLayout != null) {
                mDrawerLayout?.closeDrawer(mDrawerContainerRelativeView!!)
            }
            if (getLoggedUser(this) != null) {
                // Facebook permissions are revoked before the app logout so a later Facebook login
                // starts again.
                disconnectFromFacebook()
                doLogout(getUseridString(this))
            }
        }
        // Switching account: set the switch flags, close the drawer, take the current member
        // offline, close the socket, then log out with the chosen account's token. A null memberId
        // throws at the `!!`.
        mDrawerUserListView?.onItemClickListener = AdapterView.OnItemClickListener { _, _, i, _ ->
            CommonConstants.loginAccount = false
            CommonConstants.switchAccount = true
            if (mDrawerLayout != null) {
                mDrawerLayout?.closeDrawer(mDrawerContainerRelativeView!!)
            }
            socketManager.goOffline(memberId!!)
            socketManager.disconnect()
            logoutUser(FirebaseInstanceId.getInstance().token, "1.2.5", mListUsers?.get(i)?.token, CommonConstants.getUserid(this))
        }
        mAddUserLayout?.setOnClickListener {
            if (mDrawerLayout != null) {
                mDrawerLayout?.closeDrawer(mDrawerContainerRelativeView!!)
            }
            setSwitchMenuLayout()
            val addUserIntent = Intent(this, ManageAccountsActivity::class.java)
            addUserIntent.putExtra("add_new_user", true)
            startActivity(addUserIntent)
        }
    }

    fun disconnectFromFacebook() {
        // Without a current Facebook token there is nothing to revoke.
        if (AccessToken.getCurrentAccessToken() == null) {
            return  // already logged out
        }
        // A DELETE on the Graph API /me/permissions/ path revokes this app's permissions for the
        // user; the empty callback ignores the result.
        GraphRequest(
            AccessToken.getCurrentAccessToken(),
            "/me/permissions/",
            null,
            HttpMethod.DELETE,
            GraphRequest.Callback { }
        ).executeAsync()
    }

    /**
     * Logged in: the flag decides which list is shown and is then inverted. For example, if it is
     * true the menu list, logout button and "switch user" label appear; if it is false the account
     * list is fetched and shown with "Manage Accounts". Logged out: only the menu list and logout
     * are shown, with the switch header hidden.
     */
    private fun setSwitchMenuLayout() {
        if (getLoggedUser(this) != null) {
            if (isShowMenu) {
                isShowMenu = false
                mDrawerMenuListView?.visibility = View.VISIBLE
                mDrawerUserListView?.visibility = View.GONE
                logOutButton?.visibility = View.VISIBLE
                manageAccounts?.visibility = View.GONE
                switchMenuText?.text = resources.getString(R.string.switch_user)
                mAddUserLayout?.visibility = View.GONE
                angleRightText?.visibility = View.VISIBLE
                angleLeftText?.visibility = View.INVISIBLE
            } else {
                // The progress overlay is shown before the request; the account list adapter is
                // filled later in the callback through setUsersFilteredList.
                showTransparentProgress()
                getUserList(this.sessionManager.loggedUserData?.userid.toString(), this.sessionManager.loggedUserId,
                        object : GABaseActivity.UserListListener {
                            override fun onFetchUserList(listUsers: ArrayList<SwitchUserModel>?) {
                                this@MainActivity.mListUsers = listUsers
                                setUsersFilteredList()
                            }
                        })

                isShowMenu = true
                mDrawerMenuListView?.visibility = View.GONE
                mDrawerUserListView?.visibility = View.VISIBLE

                logOutButton?.visibility = View.GONE
                manageAccounts?.visibility = View.VISIBLE
                switchMenuText?.text = resources.getString(R.string.menu)
                angleRightText?.visibility = View.INVISIBLE
                angleLeftText?.visibility = View.VISIBLE
            }
        } else {
            mDrawerMenuListView?.visibility = View.VISIBLE
            mDrawerUserListView?.visibility = View.GONE
            logOutButton?.visibility = View.VISIBLE
            manageAccounts?.visibility = View.GONE
            switchMenuText?.visibility = View.GONE
            angleRightText?.visibility = View.GONE
            angleLeftText?.visibility = View.GONE
        }
    }

    /**
     * Maps a drawer position to a screen by role and plan. Role 1 and the basic business plan
     * share positions 0 to 12 and differ only at 7. The full business plan has 0 to 14, with
     * project logs at 9 and invoices at 10. Positions that start activities leave fragment null. A
     * fragment replaces the container on the back stack and takes navMenuTitles[position] as its
     * title.
     */
    private fun displayView(position: Int) {
        var fragment: Fragment? = null
        if (getLoggedUser(this) != null) {
            if (getLoggedUser(this).role == 1) {
                var bundle: Bundle?
                when (position) {
                    0 -> {
                        fragment = GrapevineFragments()
                        bundle = Bundle()
                        // When the current wall_type is one of these, the home Grapevine opens
                        // filtered to that wall. For example, wall_type "createDiscussionPost"
                        // with wall_id "42" adds VIA_NOTIFICATION, WALLID "42" and FILTEREDFLAG to
                        // its arguments.
                        if (wall_type != null && (wall_type == "requestCreate"
                                    || wall_type == "requestAppointmentAccepted"
                                    || wall_type == "requestAppointmentSelected"
                                    || wall_type == "createWhatsNewPost"
                                    || wall_type == "createBulletinBoardPost"
                                    || wall_type == "createDiscussionPost"
                                    || wall_type == "commentWhatsNewPost"
                                    || wall_type == "commentBulletinBoardPost"
                                    || wall_type == "commentDiscussionPost"
                                    || wall_type == "requestAppointmentReply"
                                    || wall_type == "requestAppointmentDecline"
                                    || wall_type == "requestAppointmentClosed"
                                    || wall_type == "requestAppointmentApplied"
                                    || wall_type == "AbuseReport"
                                    || wall_type == "projectLogInvoice")
                        ) {
                            bundle.putBoolean("VIA_NOTIFICATION", true)
                            bundle.putString("USERID", user_id)
                            bundle.putString("WALLID", wall_id)
                            bundle.putString("WALLTYPE", wall_type)
                            bundle.putBoolean("FILTEREDFLAG", true)
                            bundle.putString("POST_OWNER_ID", postOwnerId)
                        }
                        bundle.putBoolean("fromSignup", fromSignup)
                        fragment.setArguments(bundle)
                    }
                    // Request code 15932 is matched in onActivityResult, which routes the
                    // notification the user picked.
                    1 -> startActivityForResult(NotificationActivity.newInstance(this), 15932)
                    2 -> startActivity(Intent(this, GetAssistRequestStep1::class.java))
                    3 -> loadYourRequestData()
                    4 -> loadAssistRequest()
                    5 -> {
                        // The options menu is cleared before showing a fragment that does not use
                        // the make-request button.
                        menu?.clear()
                        fragment = CommunitiesFragment()
                    }
                    6 -> startActivity(FileBoxActivity.newInstance(this, false, null, null))
                    7 -> {
                        menu?.clear()
                        // Only members get JobSearch at position 7; both business plans get
                        // YourJobsFragment there.
                        fragment = JobSearch()
                    }
                    8 -> openBusinessDirectoryInBrowser()
                    9 -> startActivityForResult(Intent(applicationContext, ProfileActivity::class.java), 5005)
                    10 -> fragment = SettingsFragment()
                    11 -> {
                        val supportBuilder = RequestActivity.builder().withRequestSubject("Android ticket")
                            .withTags("android", "mobile").config()
                        HelpCenterActivity.builder().show(this, supportBuilder)
                    }
                    12 -> startActivity(Intent(this, WalkThroughActivity::class.java))
                }
            } else if (getLoggedUser(this).role == 2) {
                // Expired business memberships can't reach any drawer entry; every position opens
                // MembershipExpiredActivity instead.
                if (checkMembershipValidation()) {
                    if (getLoggedUser(this).businessPlan.equals("basic", ignoreCase = true)) {
                        when (position) {
                            0 -> {
                                fragment = GrapevineFragments()
                                val bundle: Bundle?
                                bundle = Bundle()
                                if (wall_type != null && (wall_type == "requestCreate"
                                            || wall_type == "requestAppointmentAccepted"
                                            || wall_type == "requestAppointmentSelected"
                                            || wall_type == "createWhatsNewPost"
                                            || wall_type == "createBulletinBoardPost"
                                            || wall_type == "createDiscussionPost"
                                            || wall_type == "commentWhatsNewPost"
                                            || wall_type == "commentBulletinBoardPost"
                                            || wall_type == "commentDiscussionPost"
                                            || wall_type == "requestAppointmentReply"
                                            || wall_type == "requestAppointmentDecline"
                                            || wall_type == "requestAppointmentClosed"
                                            || wall_type == "requestAppointmentApplied"
                                            || wall_type == "AbuseReport"
                                            || wall_type == "projectLogInvoice")
                                ) {
                                    bundle.putBoolean("VIA_NOTIFICATION", true)
                                    bundle.putString("USERID", user_id)
                                    bundle.putString("WALLID", wall_id)
                                    bundle.putString("WALLTYPE", wall_type)
                                    bundle.putBoolean("FILTEREDFLAG", true)
                                    bundle.putString("POST_OWNER_ID", postOwnerId)
                                }
                                bundle.putBoolean("fromSignup", fromSignup)
                                fragment.setArguments(bundle)
                            }
                            1 -> startActivityForResult(NotificationActivity.newInstance(this), 15932)
                            2 -> startActivity(Intent(this, GetAssistRequestStep1::class.java))
                            3 -> loadYourRequestData()
                            4 -> loadAssistRequest()
                            5 -> {
                                menu?.clear()
                                fragment = CommunitiesFragment()
                            }
                            6 -> startActivity(FileBoxActivity.newInstance(this, false, null, null))
                            7 -> {
                                menu?.clear()
                                fragment = YourJobsFragment()
                            }
                            8 -> openBusinessDirectoryInBrowser()
                            9 -> startActivityForResult(Intent(applicationContext, ProfileActivity::class.java), 5005)
                            10 -> fragment = SettingsFragment()
                            11 -> {
                                val supportBuilder = RequestActivity.builder().withRequestSubject("Android ticket").withTags("android", "mobile").config()
                                HelpCenterActivity.builder().show(this, supportBuilder)
                            }
                            12 -> startActivity(Intent(this, WalkThroughActivity::class.java))
                        }
                    } else {
                        when (position) {
                            0 -> {
                                fragment = GrapevineFragments()
                                val bundle: Bundle?
                                bundle = Bundle()
                                if (wall_type != null && (wall_type == "requestCreate"
                                            || wall_type == "requestAppointmentAccepted"
                                            || wall_type == "requestAppointmentSelected"
                                            || wall_type == "createWhatsNewPost"
                                            || wall_type == "createBulletinBoardPost"
                                            || wall_type == "createDiscussionPost"
                                            || wall_type == "commentWhatsNewPost"
                                            || wall_type == "commentBulletinBoardPost"
                                            || wall_type == "commentDiscussionPost"
                                            || wall_type == "requestAppointmentReply"
                                            || wall_type == "requestAppointmentDecline"
                                            || wall_type == "requestAppointmentClosed"
                                            || wall_type == "requestAppointmentApplied"
                                            || wall_type == "AbuseReport"
                                            || wall_type == "projectLogInvoice")
                                ) {
                                    bundle.putBoolean("VIA_NOTIFICATION", true)
                                    bundle.putString("USERID", user_id)
                                    bundle.putString("WALLID", wall_id)
                                    bundle.putString("WALLTYPE", wall_type)
                                    bundle.putBoolean("FILTEREDFLAG", true)
                                    bundle.putString("POST_OWNER_ID", postOwnerId)
                                }
                                bundle.putBoolean("fromSignup", fromSignup)
                                fragment.setArguments(bundle)
                            }
                            1 -> startActivityForResult(NotificationActivity.newInstance(this), 15932)
                            2 -> startActivity(Intent(this, GetAssistRequestStep1::class.java))
                            3 -> loadYourRequestData()
                            4 -> loadAssistRequest()
                            5 -> {
                                menu?.clear()
                                fragment = CommunitiesFragment()
                            }
                            6 -> startActivity(FileBoxActivity.newInstance(this, false, null, null))
                            7 -> {
                                menu?.clear()
                                fragment = YourJobsFragment()
                            }
                            8 -> openBusinessDirectoryInBrowser()
                            9 -> {
                                fragment = ProjectLogsFragment.newInstance()
                            }
                            // Opens the invoice screen with an empty first argument, the user's
                            // zip and user id, and a final true flag.
                            10 -> startActivity(
                                InvoiceActivity.newInstance(
                                    this,
                                    "",
                                    getLoggedUser(this).zip,
                                    getLoggedUser(this).userid.toString(),
                                    true
                                )
                            )
                            11 -> startActivityForResult(Intent(applicationContext, ProfileActivity::class.java), 5005)
                            12 -> fragment = SettingsFragment()
                            13 -> {
                                val supportBuilder = RequestActivity.builder()
                                    .withRequestSubject("Android ticket")
                                    .withTags("android", "mobile")
                                    .config()
                                HelpCenterActivity.builder().show(this, supportBuilder)
                            }
                            14 -> startActivity(Intent(this, WalkThroughActivity::class.java))
                        }
                    }
                } else {
                    // The item check and drawer close below still run after this activity is
                    // started.
                    startActivity(MembershipExpiredActivity.newInstance(this))
                }
            }
            mDrawerMenuListView?.setItemChecked(position, true)
            if (mDrawerLayout != null) {
                mDrawerLayout?.closeDrawer(mDrawerContainerRelativeView!!)
            }
        }
        // Activity-launching positions skip this block, so the title and container stay on the
        // current screen.
        if (fragment != null) {
            val fragmentManager = supportFragmentManager
            fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit()
            mDrawerMenuListView?.setItemChecked(position, true)
            title = navMenuTitles!![position]
            if (mDrawerLayout != null) {
                mDrawerLayout?.closeDrawer(mDrawerContainerRelativeView!!)
            }
        }
    }

    private fun openBusinessDirectoryInBrowser() {
        // Without a browser, a toast is shown instead of starting an intent that could not be
        // resolved.
        if (CommonMethods.isBrowserInstalled(this)) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://app.directory-host.example/v2/business-directory")
            startActivity(intent)
        } else {
            toast("Unable to detect browser")
        }
    }

    /**
     * Returns the toolbar to its plain-title state: it hides the community spinner, collapses and
     * hides the search view, and shows the header text again.
     */
    fun hideCommunitySpinner() {
        val spinner: View? = toolBar?.findViewById(R.id.toolbar_spinner)
        val searchView: SearchView? = toolBar?.findViewById(R.id.toolbar_SearchView)
        spinner?.visibility = View.GONE
        titleTxt?.visibility = View.VISIBLE
        searchView?.onActionViewCollapsed()
        searchView?.visibility = View.GONE
    }

    /**
     * Returns true unless the logged-in user is flagged isMembershipExpired = "1". In that case it
     * is true only while now is before expiryDate, parsed as yyyy-MM-dd at midnight UTC, so the
     * expiry day itself already counts as expired. An unparsable date gives false, and no
     * logged-in user gives true.
     */
    private fun checkMembershipValidation(): Boolean {
        if (getLoggedUser(this) != null && getLoggedUser(this).isMembershipExpired != null && getLoggedUser(this).isMembershipExpired.equals("1", ignoreCase = true)
        ) {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            try {
                val expirationDate = simpleDateFormat.parse(getLoggedUser(this).expiryDate)
                val currentDate = Date()
                return currentDate.before(expirationDate)
            } catch (e: ParseException) {
                e.printStackTrace()
                return false
            }
        }
        return true
    }

    /**
     * The built-in title display is off, so every title change, such as `title = ...` in
     * displayView, is sent to the custom header text.
     */
    override fun setTitle(title: CharSequence) {
        mTitle = title
        titleTxt?.text = mTitle
    }

    private fun showHideDrawer(enable: Boolean) {
        // Besides the up indicator, the lock mode decides whether the drawer can be swiped open:
        // LOCK_MODE_LOCKED_CLOSED keeps it shut.
        supportActionBar?.setDisplayHomeAsUpEnabled(enable)
        supportActionBar?.setHomeButtonEnabled(enable)
        if (enable) {
            mDrawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        } else {
            mDrawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.main, menu)
        // Kept so displayView can clear the menu when it swaps in fragments that don't use it.
        this.menu = menu
        // Only the first menu item is configured; its action view holds the make-request button.
        val item = menu.getItem(0)
        val actionView = item.actionView
        val menuRightButton = actionView?.findViewById<TextView>(R.id.menuRightButton)
        menuRightButton?.background = ContextCompat.getDrawable(this, R.drawable.makerequest_white_border)
        // With an expired membership the button gets no text or click handler, and the item is
        // hidden.
        if (checkMembershipValidation()) {
            menuRightButton?.text = getString(R.string.make_get_assist_request)
            menuRightButton?.setOnClickListener {
                val intent = Intent(this, GetAssistRequestStep1::class.java)
                startActivity(intent)
            }
        } else {
            // the toolbar shows an item's action view again, so the item itself is hidden
            item.isVisible = false
        }
        return true
    }

    private fun verifyIsLinkedUser(guid: String) {
        // The progress overlay is hidden on both success and error, so the screen is never left
        // blocked.
        showTransparentProgress()

        val caller = Caller(this)
        caller.verifyIsLinkedUser(this.sessionManager.loggedUserData?.userid.toString(), guid)
            .subscribe(object : SingleObserver<ApiResponse<VerifyLinkedUserResponse>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(verifyLinkedUserResponse: ApiResponse<VerifyLinkedUserResponse>) {
                    hideTransparentProgress()
                    // The linked flag and switch token from the server decide which branch of
                    // redirectViaEmail runs.
                    redirectViaEmail(verifyLinkedUserResponse.content.isIsLinked, verifyLinkedUserResponse.content.token)
                }

                override fun onError(e: Throwable) {
                    hideTransparentProgress()
                    // The error dialog shows the message that Caller derives from the throwable
                    // for this call.
                    alertDialogManager.showAlertDialog(resources.getString(R.string.error), caller.getErrorMessage(e, "verifyIsLinkedUser"), false)
                }
            })

    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Syncing after restore makes the hamburger indicator match whether the drawer is
        // currently open.
        mDrawerToggle?.syncState()
    }

    /**
     * Shows the GIVE_ASSIST_REQUEST Grapevine listing. Unlike displayView it replaces the
     * container without adding to the back stack, so back does not return to the previous
     * fragment.
     */
    private fun loadAssistRequest() {
        val bundle = Bundle()
        bundle.putString("LOADTYPE", "GIVE_ASSIST_REQUEST")
        bundle.putBoolean("FILTEREDFLAG", true)
        bundle.putBoolean("ISYOURREQUEST", true)
        val fragment: Fragment = GrapevineFragments()
        fragment.setArguments(bundle)
        val fragmentManager = supportFragmentManager
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        title = "Grapevine"
        if (mDrawerLayout != null) {
            mDrawerLayout?.closeDrawer(mDrawerContainerRelativeView!!)
        }
    }

    /**
     * Same as loadAssistRequest but with LOADTYPE YOUR_REQUEST; it is used by drawer position 3
     * and by the or_request launch extra.
     */
    private fun loadYourRequestData() {
        val bundle = Bundle()
        bundle.putString("LOADTYPE", "YOUR_REQUEST")
        bundle.putBoolean("FILTEREDFLAG", true)
        bundle.putBoolean("ISYOURREQUEST", true)
        val fragment: Fragment = GrapevineFragments()
        fragment.setArguments(bundle)
        val fragmentManager = supportFragmentManager
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        title = "Grapevine"
        if (mDrawerLayout != null) {
            mDrawerLayout?.closeDrawer(mDrawerContainerRelativeView!!)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Pass any configuration change to the drawer toggle
        mDrawerToggle?.onConfigurationChanged(newConfig)
    }

    /**
     * The "add user" row appears only when the fetched list is empty, and a new adapter is set
     * each time the list is fetched.
     */
    private fun setUsersFilteredList() {
        if (mListUsers != null) {
            if (mListUsers!!.size == 0) {
                mAddUserLayout?.visibility = View.VISIBLE
            } else {
                mAddUserLayout?.visibility = View.GONE
            }
            val userAdapter = SwitchAccountsListAdapter(this)
            userAdapter.setUsersData(mListUsers)
            mDrawerUserListView?.adapter = userAdapter
        }
    }

    /**
     * Runs the post-switch steps only while switchAccount is set, then clears that flag. It resets
     * the drawer to the menu list, reloads items for the new user, opens home, announces presence
     * if connect returns true, and re-routes the current intent's extras. The drawer is unlocked
     * in every case.
     */
    override fun onRefreshListView() {
        if (CommonConstants.switchAccount) {
            // Set true so the following setSwitchMenuLayout shows the menu list instead of
            // fetching accounts.
            isShowMenu = true
            setSwitchMenuLayout()
            loadDrawerItems()
            CommonConstants.switchAccount = false
            displayView(0)
            if (socketManager.connect()) {
                val loggedUser = getLoggedUser(this)
                socketManager.comeOnline(loggedUser?.userid.toString(), this.memberName!!, loggedUser?.profileImgUrl!!, loggedUser.role)
            }

            val bundle = intent.extras
            setBundleValue(bundle)
        }

        mDrawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    /**
     * Undoes the work started in onCreate: the calendar alarm, TransferService, the socket event
     * listener and the process lifecycle observer.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopCalenderSync()
        applicationContext.stopService(Intent(applicationContext, TransferService::class.java))
        unregisterSocketListener()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        // On API 23 and later, the socket is closed only when no status bar notifications are
        // active; on older versions it is always closed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            val statusBarNotifications = manager!!.activeNotifications
            if (statusBarNotifications.size == 0) {
                socketManager.disconnect()
            }
        } else {
            socketManager.disconnect()
        }
    }

    fun setOnFragmentBackPressedListener(listener: OnFragmentBackPressedListener?) {
        onFragmentBackPressedListener = listener
    }

    fun exit() {
        finish()
    }

    override fun onBackPressed() {
        if (onFragmentBackPressedListener != null) {
            onFragmentBackPressedListener?.doBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Handles the notification chosen in NotificationActivity. Grapevine-type walls restart
     * MainActivity in a new task carrying the returned extras, so its onCreate routes them into
     * the home fragment. Any other type goes straight to setBundleValue.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 15932 && resultCode == Activity.RESULT_OK) {
            wall_type = data?.extras?.getString("WALLTYPE", "")
            when (wall_type) {
                "requestCreate",
                "requestAppointmentAccepted",
                "requestAppointmentSelected",
                "createWhatsNewPost",
                "createBulletinBoardPost",
                "createDiscussionPost",
                "commentWhatsNewPost",
                "commentBulletinBoardPost",
                "commentDiscussionPost",
                "requestAppointmentReply",
                "requestAppointmentDecline",
                "requestAppointmentClosed",
                "requestAppointmentApplied",
                "AbuseReport",
                "CommentAbuseReport",
                "projectLogInvoice" -> {
                    val grapevineIntent = Intent()
                    grapevineIntent.setClass(applicationContext, MainActivity::class.java)
                    grapevineIntent.putExtras(data?.extras!!)
                    // CLEAR_TASK together with NEW_TASK clears the current task, so the restarted
                    // MainActivity becomes the only screen and this one finishes.
                    grapevineIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    grapevineIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    grapevineIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(grapevineIntent)
                    finish()
                    return
                }
            }
            setBundleValue(data?.extras)
        }
    }

    /**
     * Runs when any part of the app comes to the foreground; any exception, including a missing
     * user or name, is swallowed so startup is not interrupted.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        val loggedUser = getLoggedUser(this)

        try {
            socketManager.comeOnline(loggedUser?.userid.toString(), this.memberName!!, loggedUser?.profileImgUrl!!, loggedUser.role)
        } catch (e: Exception) {
            // Just ignore catching null pointer exception
        }
    }

    /**
     * Runs when the whole app goes to the background; a missing member id is swallowed the same
     * way.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        try {
            socketManager.goOffline(memberId!!)
        } catch (e: Exception) {
            // Just ignore catching null pointer exception
        }
    }

    /**
     * The presence display name: company name for business users (role 2), full name for any other
     * logged-in user, and null when logged out.
     */
    private val memberName: String?
        get() {
            val loggedUser = getLoggedUser(this)

            return when {
                loggedUser?.role == 2 -> loggedUser.companyname
                loggedUser != null -> loggedUser.userfullname
                else -> null
            }
        }

    private val memberId: String?
        get() = getUseridString(this)

    /**
     * Presence is announced on every socket connection, so reconnects restore the online state;
     * missing user fields are ignored.
     */
    override fun onConnect(data: JSONObject?) {
        val loggedUser = getLoggedUser(this)
        try {
            socketManager.comeOnline(loggedUser?.userid.toString(), memberName!!, loggedUser?.profileImgUrl!!, loggedUser.role)
        } catch (e: Exception) {
            // Just ignore catching null pointer exception
        }

    }

    override fun onConnectError(data: JSONObject?) {
    }

    override fun onDisconnect() {
    }

    /**
     * onCallGroupNotification is a single stored instance, so the off call in
     * unregisterSocketListener removes the same listener that on registered.
     */
    private fun registerSocketListener() {
        socketManager.mSocket?.on("getCallGroupNotificationCountSuccess",
            onCallGroupNotification
        )
    }

    private fun unregisterSocketListener() {
        socketManager.mSocket?.off("getCallGroupNotificationCountSuccess",
            onCallGroupNotification
        )
    }

    private val onCallGroupNotification = Emitter.Listener { }

    /**
     * Runs the version check off the main thread and shows its alerts on the main thread. A
     * critical update whose server build differs from the fixed build string opens the critical
     * update screen. Otherwise a required update shows the normal alert only while
     * appUpdatesPrefValue is true. Exceptions there are only logged.
     */
    private inner class CheckAppVersionAsych : AsyncTask<String, Void, WSCheckAppVersionResponse>() {
        override fun onPreExecute() {}
        override fun doInBackground(vararg params: String): WSCheckAppVersionResponse {
            return WSServiceCaller.getInstance(this@MainActivity).checkAppVersion(params[0], params[1])
        }

        override fun onPostExecute(result: WSCheckAppVersionResponse) {
            val appVersionInfo = result.appVersionInfoData
            try {
                if (appVersionInfo.isCriticalUpdate && !"1.2.5".equals(appVersionInfo.buildVersion, ignoreCase = true)) {
                    callCriticalUpdateAlert()
                } else if (appVersionInfo.isUpdateRequire && sessionManager.appUpdatesPrefValue) {
                    showNormalUpdateAlert()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
