/*
 * Tests calls between mia, driven through the app's screens, and ana, who has a second socket
 * connection from chat.connected and her own WorkerThread media engine. A call starts either from
 * mia's screens or from ana's initCall. When mia starts it, runService builds the CallingService
 * the app asked for and launches the screen that service starts. When ana starts it, ring delivers
 * the resulting push to mia through OneSignal.receive. Tests read call rows, statuses and pushes
 * from the BackendServer store, waiting through chat.until. tearDown drains the looper, makes ana
 * leave and disconnect, destroys the RtcEngine and resets the shared calling state.
 */
package app.mobi.getassist.v2.ui.calling

import android.Manifest
import android.app.Activity
import android.app.KeyguardManager
import android.content.Intent
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.Backend
import app.mobi.getassist.LoginJobsTest
import app.mobi.getassist.R
import app.mobi.getassist.StartApp
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.model.request.AddGroupRequest
import app.mobi.getassist.v2.interactor.model.request.UserDetails
import app.mobi.getassist.v2.interactor.model.response.CallingUser
import app.mobi.getassist.v2.interactor.model.response.UserSetting
import app.mobi.getassist.v2.ui.chat.ChatJobsTest
import app.mobi.getassist.v2.ui.chat.ChattingActivity
import app.mobi.getassist.v2.util.AppConstants
import app.mobi.getassist.v2.util.RxBus
import app.mobi.getassist.v2.util.calling.CallingService
import app.mobi.getassist.v2.util.calling.WorkerThread
import com.onesignal.OSNotification
import com.onesignal.OSNotificationPayload
import com.onesignal.OneSignal
import io.agora.rtc.RtcEngine
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.ShadowDialog
import stub.backend.BackendServer

/** Calls: mia in the app, ana on the other side through the app's socket and calling classes. */
@RunWith(RobolectricTestRunner::class)
class CallJobsTest {

    companion object {
        lateinit var backend: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = Backend.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A ChatJobsTest instance used for its helpers: until, row, texts, chatList, open and
     * connected.
     */
    private val chat = ChatJobsTest()
    /**
     * JUnit builds a new instance per test, so ana connects and announces herself online before
     * every test.
     */
    private val ana = Ana()
    /**
     * mia's main screen, kept after the first ring so that a second ring in the same test does not
     * log in again.
     */
    private var wall: Activity? = null

    @After
    fun tearDown() {
        // a notification's image load still under way answers within this test, not in the next one's start
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // Leaving comes before the disconnect, so her leaveCallGroup still goes out on the open
        // socket.
        ana.leave()
        ana.manager.disconnect()
        // Clears the media engine and the call state that CallingSharedInstance keeps across
        // activities, so the next test starts without a call.
        RtcEngine.destroy()
        CallingSharedInstance.instance.resetInstance()
        AppConstants.isCallingActive = AppConstants.INACTIVE_CALL
        LoginJobsTest.stopApp()
    }

    /** Ana, online on her own connection through the app's SocketManager, with her own calling engine. */
    inner class Ana {
        /**
         * Her own socket, separate from mia's. Every event she emits carries memberId 103.
         */
        val manager = chat.connected()
        val heard = LinkedBlockingQueue<JSONObject>()
        var channel: String? = null
        private var worker: WorkerThread? = null

        init {
            // Registered before she emits anything, so no status sent to her connection is missed;
            // only each event's data object is queued.
            manager.mSocket!!.on("updateCallGroupUserStatusSuccess") { heard.add((it[0] as JSONObject).getJSONObject("data")) }
            emit("onlineUser", "memberName", "ana")
        }

        fun emit(event: String, vararg kv: Any?) {
            val body = JSONObject().put("memberId", "103")
            // kv alternates keys and values, so emit("onlineUser", "memberName", "ana") sends
            // {memberId: "103", memberName: "ana"}. An odd count throws on kv[n + 1].
            for (n in kv.indices step 2) body.put(kv[n] as String, kv[n + 1])
            manager.mSocket!!.emit(event, body)
        }

        /** Ana's answer or hang-up, as the calling screens send it. */
        fun status(status: String, ended: Boolean) =
            emit("updateCallGroupUserStatus", "channel", channel, "memberName", "ana", "memberRole", 1, "callStatus", status, "isCallEnded", ended)

        /** Joins the call's socket group and its media channel, as the calling screens do. */
        fun join(channel: String, token: String) {
            this.channel = channel
            emit("joinCallGroup", "channel", channel)
            // The worker is started and waited on until ready before joinChannel is called on it.
            worker = WorkerThread(app).apply { start(); waitForReady() }
            // 103 is her media uid, the memberId that mia's userItemList is checked for.
            worker!!.joinChannel(token, channel, 103)
        }

        fun leave() {
            // Only after a join does she leave both the socket group and the media channel. worker
            // is null if she never joined, so exit is skipped then.
            channel?.let { emit("leaveCallGroup", "channel", it); worker?.leaveChannel(it) }
            worker?.exit()
        }

        /** Ana calls mia from their chat; the push the stand-in keeps for mia. */
        fun call(type: String): JSONObject {
            val started = LinkedBlockingQueue<JSONObject>()
            manager.mSocket!!.once("initCallSuccess") { started.add((it[0] as JSONObject).getJSONObject("data")) }
            // as join() in ChatJobsTest, the event is sent again while the stand-in has stored no new call of ana's
            val calls = backend.store().rows("calls").size
            var data: JSONObject? = null
            // Up to five tries. Each waits 3 s for initCallSuccess and otherwise takes her newest
            // call row stored since; the loop stops once either source gives a channel and token.
            for (i in 0 until 5) {
                emit("initCall", "memberName", "ana", "callType", type, "callCategory", "FRIEND", "memberList", JSONArray().put(103).put(101))
                data = started.poll(3, TimeUnit.SECONDS) ?: backend.store().rows("calls").drop(calls).lastOrNull { it["createdBy"] == "103" }?.let { JSONObject().put("channel", it["channel"]).put("token", it["token"]) }
                if (data != null) break
            }
            if (data == null) throw AssertionError("no call started")
            join(data.getString("channel"), data.getString("token"))
            // Returns the newest push for mia (101) on this channel, which ring then delivers.
            return JSONObject(backend.store().rows("pushes").last { it["to"] == "101" && it["channel"] == channel })
        }

        fun heard(status: String, member: String) {
            while (true) {
                // Skips events for other states or members, and fails if 15 s pass with no match.
                val got = heard.poll(15, TimeUnit.SECONDS) ?: throw AssertionError("ana did not hear $status")
                if (got.getString("callStatus") == status && got.getString("memberId") == member) return
            }
        }
    }

    /**
     * first throws NoSuchElementException when no call row has this channel.
     */
    private fun call(channel: String?): Map<String, Any?> = backend.store().rows("calls").first { it["channel"] == channel }

    @Suppress("UNCHECKED_CAST")
    private fun statusOf(channel: String?, member: String) = ((call(channel)["status"] as Map<String, Any?>)[member] as Map<String, Any?>?)?.get("callStatus")

    /**
     * The call's duration timer reposts itself with no delay, which a device's looper interleaves with
     * other work but Robolectric's paused looper runs forever: here it runs on a looper that doesn't loop.
     */
    private fun holdTimer() {
        var looper: Looper? = null
        // The thread prepares a Looper and ends without ever looping, so posts to a Handler on it
        // never run. join makes `looper` set before it is read.
        Thread { Looper.prepare(); looper = Looper.myLooper() }.apply { start(); join() }
        CallingSharedInstance.instance.customHandler = Handler(looper!!)
    }

    /** The service the app started runs its start command; the screen it opens is built. */
    private fun runService(): Activity {
        val name = CallingService::class.java.name
        chat.until {
            // Services started earlier are discarded one by one until the CallingService intent is
            // at the head of the queue.
            val next = shadowOf(app).peekNextStartedService()
            if (next != null && next.component?.className != name) shadowOf(app).nextStartedService
            next?.component?.className == name
        }
        val intent = shadowOf(app).nextStartedService
        // startCommand makes the service start its screen. The handler is replaced right after,
        // before that screen is built.
        Robolectric.buildService(CallingService::class.java, intent).create().startCommand(0, 1)
        holdTimer()
        return StartApp.launch(StartApp.awaitStartedActivity(app)!!)
    }

    /** The incoming call's push reaches mia's device, as OneSignal hands it on. */
    private fun ring(push: JSONObject): IncomingCallingActivity {
        // Logs in once per test; later rings reuse the same screen.
        if (wall == null) wall = LoginJobsTest.mainScreen(app, "mia", "mia-pass-1")
        LoginJobsTest.dropPermissionRequest()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        // The device reports a locked keyguard while the call arrives.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        // additionalData is the push JSON the backend stored, handed to the app as a received
        // notification.
        OneSignal.receive(OSNotification().apply { payload = OSNotificationPayload().apply { additionalData = push } })
        val incoming = runService() as IncomingCallingActivity
        StartApp.awaitStartedActivity(app)?.let { StartApp.launch(it) } // Dexter's permission check
        // Waits until the view model has loaded the caller's data that the tests read from the
        // screen.
        chat.until { incoming.callingViewModel.userLiveData.value?.data != null }
        return incoming
    }

    /** Drags a slider of the incoming screen from the left edge to x. */
    private fun drag(view: View, x: Float) {
        // Only a DOWN at the left edge and a single MOVE to x are sent, with no UP. The tests pass
        // the full answer width, or just over half the decline width.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 0f, 0))
    }

    @Test
    fun aCallFromTheChatRingsAnaWhoAnswersAndItEndsWhenMiaHangsUp() {
        val list = chat.chatList("mia")
        // Opening the row starts ChattingActivity. Its call buttons are used only once the joined
        // group info has loaded.
        chat.row(list.findViewById(R.id.activeChatRecyclerView), "ana").performClick()
        val chatting = StartApp.launch(StartApp.awaitStartedActivity(app)!!)
        chat.until { (chatting as ChattingActivity).joinedGroupResponse?.groupInfo != null }
        chatting.findViewById<View>(R.id.callAudioTextView).performClick()
        // The call goes through CallingService, whose start command opens OngoingCallActivity for
        // mia.
        val screen = runService() as OngoingCallActivity
        // this call's push: another test's call from mia may have left one for ana in the store before
        chat.until { backend.store().rows("pushes").any { it["to"] == "103" && it["channel"] == screen.channelName } }
        // Once a push for this screen's channel exists, the newest push to 103 is taken as that
        // push.
        val push = backend.store().rows("pushes").last { it["to"] == "103" }
        assertEquals("mia", push["callerName"])
        assertEquals("AUDIO", push["callType"])
        assertTrue(chat.texts(screen).contains("ana"))

        ana.join(push["channel"] as String, push["token"] as String)
        ana.status("ANSWER", false)
        // mia sees ana from the media channel at once; ana's answer, and the joinCallGroup she sent before it, are with the
        // stand-in once her status is stored: she is then in the call's room to hear mia's END, and her status is read below
        chat.until { CallingSharedInstance.instance.userItemList.any { it.memberId == 103 } && statusOf(ana.channel, "103") == "ANSWER" }
        screen.findViewById<View>(R.id.endCallButton).performClick()
        // Blocks until ana's connection hears mia (101) end the call.
        ana.heard("END", "101")
        assertTrue(screen.isFinishing)
        assertEquals(0, AppConstants.isCallingActive())
        val stored = call(ana.channel)
        // The call was made on the mia and ana chat, which is stored under g-202.
        assertEquals("g-202", stored["groupId"])
        assertEquals(true, stored["isCallEnded"])
        assertEquals("END", statusOf(ana.channel, "101"))
        assertEquals("ANSWER", statusOf(ana.channel, "103"))

        // ana turns her calls off: mia's audio and video buttons say so and ring no one
        anaAllowsCalls(false)
        chat.row(list.findViewById(R.id.activeChatRecyclerView), "ana").performClick()
        val again = StartApp.launch(StartApp.awaitStartedActivity(app)!!) as ChattingActivity
        chat.until { again.joinedGroupResponse?.groupInfo != null }
        // The push count is taken before the taps, so an unchanged count afterwards shows neither
        // button sent a push.
        val pushes = backend.store().rows("pushes").size
        for (button in listOf(R.id.callAudioTextView, R.id.callVideoTextView)) {
            again.findViewById<View>(button).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(chat.texts(dialog.window!!.decorView).containsAll(listOf("Not available for call", "Ok")))
            // Each dialog is closed through its Ok button before the next tap, so getLatestDialog
            // finds the new one.
            dialog.findViewById<View>(R.id.positiveButton).performClick()
        }
        assertEquals(pushes, backend.store().rows("pushes").size)
        // Calls are turned back on, so later tests can still reach ana.
        anaAllowsCalls(true)
    }

    /** Ana's chat settings, saved through the app's chat repository as her settings screen saves them. */
    private fun anaAllowsCalls(allow: Boolean) {
        // The app's ChatRepository comes from Koin and saves as ana; blockingGet waits until the
        // settings are saved.
        GlobalContext.get().koin.get<ChatRepository>().updateChatSettings(CallingUser(memberName = "ana", memberId = 103)
            .apply { userSetting = UserSetting(isAllowNotification = true, isAllowCall = allow) }).blockingGet()
    }

    @Test
    fun anIncomingCallRingsAndIsAnsweredUntilAnaHangsUp() {
        // ana.call returns the push for mia, which ring then delivers.
        val incoming = ring(ana.call("AUDIO"))
        assertTrue(chat.texts(incoming).containsAll(listOf("ana", "INCOMING VOICE CALL...")))
        val answer = incoming.findViewById<View>(R.id.answerButton)
        // The answer slider is dragged across the full width of its layout.
        drag(answer, incoming.findViewById<View>(R.id.answerLayout).width.toFloat())
        ana.heard("ANSWER", "101")
        assertEquals("ANSWER", statusOf(ana.channel, "101"))
        // The system destroys the finished ringing screen, whose onDestroy takes its socket listeners off.
        assertTrue(incoming.isFinishing)
        // Robolectric leaves a finishing activity alive, so performDestroy is invoked by
        // reflection to run its onDestroy as a device would.
        Activity::class.java.getDeclaredMethod("performDestroy").apply { isAccessible = true }.invoke(incoming)
        val screen = StartApp.launch(StartApp.awaitStartedActivity(app)!!) as OngoingCallActivity
        chat.until { CallingSharedInstance.instance.userItemList.any { it.memberId == 103 } }
        assertTrue(chat.texts(screen).contains("ana"))

        // Ana ends the call with isCallEnded true, then leaves the group and the media channel.
        ana.status("END", true)
        ana.leave()
        chat.until { screen.isFinishing }
        // the screen sends mia's END and finishes at once, before the stand-in has stored it
        chat.until { statusOf(ana.channel, "101") == "END" }
    }

    @Test
    fun anIncomingCallDeclinedIsRejectedAndOneNotAnsweredIsMissed() {
        var incoming = ring(ana.call("VIDEO"))
        assertTrue(chat.texts(incoming).contains("INCOMING VIDEO CALL..."))
        // The slider is dragged just past half the decline layout's width.
        drag(incoming.findViewById(R.id.slideView), incoming.findViewById<View>(R.id.declineLayout).width / 2f + 1)
        ana.heard("REJECT", "101")
        assertTrue(incoming.isFinishing)
        // The declined call is stored as ended.
        assertEquals(true, call(ana.channel)["isCallEnded"])
        ana.leave()

        // The second call is never answered: ana ends it while it rings, which leaves mia's status
        // as MISS.
        incoming = ring(ana.call("AUDIO"))
        ana.status("END", true)
        chat.until { incoming.isFinishing && statusOf(ana.channel, "101") == "MISS" }
    }

    @Test
    fun anIncomingGroupCallShowsMiaItsParticipants() {
        // ana makes a group with mia and bob through the app's chat repository, and calls it
        val group = GlobalContext.get().koin.get<ChatRepository>().createChatGroup(AddGroupRequest(groupName = "Ladder club", groupType = "GROUP",
            memberId = "103", memberName = "ana", memberInfo = listOf(UserDetails(memberName = "mia", memberId = "101"), UserDetails(memberName = "bob", memberId = "102"))))
            .blockingGet().groupId
        ana.emit("initCall", "memberName", "ana", "callType", "AUDIO", "callCategory", "GROUP", "groupId", group)
        chat.until { backend.store().rows("pushes").any { it["to"] == "101" && it["callCategory"] == "GROUP" } }
        // The newest push to 101 is the group call's, which was waited for just above.
        val incoming = ring(JSONObject(backend.store().rows("pushes").last { it["to"] == "101" }))
        val joined = incoming.findViewById<TextView>(R.id.joinedUserTextView)
        // Three participants: ana and the two members she added.
        assertEquals("3 Participants", joined.text.toString())
        joined.performClick()
        val dialogs = incoming.supportFragmentManager
        // The participants dialog is found by the tag ContentValues once its view exists.
        chat.until { dialogs.findFragmentByTag("ContentValues")?.view != null }
        val list = dialogs.findFragmentByTag("ContentValues")!!.requireView().findViewById<RecyclerView>(R.id.joineeRecyclerView)
        // Each name must appear in the list, with the current user shown as You.
        for (name in listOf("You", "ana", "bob")) chat.row(list, name)
    }

    @Test
    fun theCallLogListsAnOngoingCommunityCallWhichMiaJoinsFromItsParticipants() {
        // ana starts a community call on g-201 and joins it, so mia's history shows the call as
        // ongoing.
        ana.emit("initCall", "memberName", "ana", "callType", "AUDIO", "callCategory", "COMMUNITY", "groupId", "g-201")
        chat.until { backend.store().rows("pushes").any { it["to"] == "101" && it["callCategory"] == "COMMUNITY" } }
        val push = backend.store().rows("pushes").last { it["to"] == "101" }
        ana.join(push["channel"] as String, push["token"] as String)
        val history = chat.open(chat.chatList("mia").findViewById(R.id.chatCallHistoryButton))
        val row = chat.row(history.findViewById(R.id.callingHistoryRecyclerView), "Chelsea Neighbours")
        assertTrue(chat.texts(row).contains("Ongoing audio call"))
        // Opening the history marks mia's (101) entry for the call as seen in the backend.
        @Suppress("UNCHECKED_CAST")
        chat.until { ((call(ana.channel)["status"] as Map<String, Any?>)["101"] as Map<String, Any?>)["seen"] == true }

        // The handler is set before the row is tapped, because Join Call opens OngoingCallActivity
        // directly instead of through runService.
        holdTimer()
        row.performClick()
        val sheets = (history as CallHistoryActivity).supportFragmentManager
        // The participants sheet is found by its tag dialog once its view exists.
        chat.until { sheets.findFragmentByTag("dialog")?.view != null }
        val sheet = sheets.findFragmentByTag("dialog")!!.requireView()
        chat.row(sheet.findViewById(R.id.callParticipantRecycler), "ana")
        assertTrue(chat.texts(sheet).contains("Join Call"))
        sheet.findViewById<View>(R.id.callParticipantActionView).performClick()
        val screen = StartApp.launch(StartApp.awaitStartedActivity(app)!!) as OngoingCallActivity
        chat.until { CallingSharedInstance.instance.userItemList.any { it.memberId == 103 } }
        // Join Call sends mia's ANSWER and opens the screen at once; ana is in the media channel already
        chat.until { statusOf(ana.channel, "101") == "ANSWER" }
        screen.findViewById<View>(R.id.endCallButton).performClick()
        ana.heard("END", "101")
    }

    @Test
    fun anEmptyCallLogListsTheCallsMadeSinceWhenACallEnds() {
        // Removes the calls for g-201 and g-203, so bob's history opens empty whatever earlier
        // tests stored.
        for (group in listOf("g-201", "g-203")) backend.store().removeRows("calls", "groupId", group)
        val history = chat.open(chat.chatList("bob").findViewById(R.id.chatCallHistoryButton))
        chat.until { history.findViewById<View>(R.id.callHistoryEmptyView).visibility == View.VISIBLE }
        // A group call on g-203 is stored while bob's empty history is open.
        ana.emit("initCall", "memberName", "ana", "callType", "AUDIO", "callCategory", "GROUP", "groupId", "g-203")
        chat.until { backend.store().rows("calls").any { it["groupId"] == "g-203" } }
        // as the call screen does when a call ends
        RxBus.publish(RxBus.EVENT_BUS_END_ONGOING_CALL, AppConstants.ACTION_END_ONGOGING_CALL)
        // After that event the list shows a Garden club row, and the empty view is gone.
        chat.row(history.findViewById(R.id.callingHistoryRecyclerView), "Garden club")
        assertEquals(View.GONE, history.findViewById<View>(R.id.callHistoryEmptyView).visibility)
    }

    /** The next event of this name that ana's connection heard, the looper running meanwhile. */
    private fun next(heard: LinkedBlockingQueue<Pair<String, JSONObject>>, event: String): JSONObject {
        var got: JSONObject? = null
        // Queued events are taken in order, and those of another name are dropped for good. The
        // poll runs inside chat.until, so the looper runs between tries.
        chat.until { got = got ?: heard.poll()?.takeIf { it.first == event }?.second; got != null }
        return got!!
    }

    @Test
    fun inACallMiaMutesTurnsTheSpeakerOnSwitchesToVideoWhenAnaAgreesAndSharesHerScreen() {
        val heard = LinkedBlockingQueue<Pair<String, JSONObject>>()
        // The listeners are added before the call, so none of mia's events is missed.
        for (e in listOf("muteAudioSuccess", "switchCallTypeSuccess", "shareScreenSuccess")) ana.manager.mSocket!!.on(e) { heard.add(e to it[0] as JSONObject) }
        val incoming = ring(ana.call("AUDIO"))
        drag(incoming.findViewById(R.id.answerButton), incoming.findViewById<View>(R.id.answerLayout).width.toFloat())
        var screen = StartApp.launch(StartApp.awaitStartedActivity(app)!!) as OngoingCallActivity
        chat.until { CallingSharedInstance.instance.userItemList.any { it.memberId == 103 } }

        screen.findViewById<View>(R.id.muteIconTextView).performClick()
        // mia's mute reaches ana with isMute true.
        assertTrue(next(heard, "muteAudioSuccess").getBoolean("isMute"))
        screen.findViewById<View>(R.id.speakerIconTextView).performClick()
        val audio = screen.getSystemService(AudioManager::class.java)
        // With no Bluetooth device, the first tap turns the speaker on directly.
        assertTrue(audio.isSpeakerphoneOn)
        // with a Bluetooth headset the speaker button offers the routes, and the headset is picked
        shadowOf(audio).setOutputDevices(listOf(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_SCO).build()))
        screen.findViewById<View>(R.id.speakerIconTextView).performClick()
        // Runs the looper so the routes sheet is shown before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val routes = (screen.supportFragmentManager.findFragmentByTag("AudioRoutingBottomSheetDialog") as DialogFragment).requireView()
        chat.row(routes.findViewById(R.id.list), "Bluetooth").performClick()
        assertTrue(audio.isBluetoothScoOn)
        assertFalse(audio.isSpeakerphoneOn)

        screen.findViewById<View>(R.id.videoIconTextView).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton).performClick()
        // Ana agrees by sending the switch request back with requestState true. mia's audio screen
        // then finishes, and a new OngoingCallActivity opens for video.
        ana.manager.mSocket!!.emit("switchCallTypeConfirmation", next(heard, "switchCallTypeSuccess").put("requestState", true))
        chat.until { screen.isFinishing }
        screen = StartApp.launch(StartApp.awaitStartedActivity(app)!!) as OngoingCallActivity
        assertEquals("VIDEO", CallingSharedInstance.instance.incomingCallData?.callType)
        assertTrue(screen.findViewById<View>(R.id.endCallTextView).isShown)
        screen.findViewById<View>(R.id.screenShareTextView).performClick()
        assertEquals("START", next(heard, "shareScreenSuccess").getString("action"))
        // Starting screen share sends START to ana and shows the screen-share layout.
        assertTrue(screen.bindView!!.videoLayout.screenShareActiveLayout.isShown)

        // a phone call rings: the app's call ends
        app.sendBroadcast(Intent("android.intent.action.PHONE_STATE").putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING))
        // A ringing PHONE_STATE broadcast ends the app's call, and mia's END is stored for it.
        chat.until { screen.isFinishing && statusOf(ana.channel, "101") == "END" }
    }

    @Test
    fun aCallFromTheCommunityChatRingsOnlyTheMembersMiaPicks() {
        val list = chat.chatList("mia")
        chat.row(list.findViewById(R.id.activeChatRecyclerView), "Chelsea Neighbours").performClick()
        val chatting = StartApp.launch(StartApp.awaitStartedActivity(app)!!) as ChattingActivity
        chat.until { chatting.joinedGroupResponse?.groupInfo != null }
        chatting.findViewById<View>(R.id.callVideoTextView).performClick()
        val picker = chatting.supportFragmentManager
        // The member picker is a dialog tagged ContentValues in ChattingActivity's fragment
        // manager.
        chat.until { picker.findFragmentByTag("ContentValues")?.view != null }
        val pick = picker.findFragmentByTag("ContentValues")!!.requireView()
        chat.row(pick.findViewById(R.id.defaultRecyclerView), "ana").performClick()
        pick.findViewById<View>(R.id.startButton).performClick()
        val screen = runService() as OngoingCallActivity
        chat.until { backend.store().rows("calls").any { it["createdBy"] == "101" && it["groupId"] == "g-201" } }
        val channel = backend.store().rows("calls").last { it["createdBy"] == "101" }["channel"] as String
        // Only ana (103), the one member picked, got a push on the new channel.
        assertEquals(listOf("103"), backend.store().rows("pushes").filter { it["channel"] == channel }.map { it["to"] })
        assertEquals("VIDEO", call(channel)["callType"])
        // The screen learns its channel asynchronously, and waiting for it ties the END to this
        // call.
        chat.until { screen.channelName == channel }
        screen.findViewById<View>(R.id.endCallTextView).performClick()
        chat.until { statusOf(channel, "101") == "END" }
    }

    @Test
    fun aMissedCallInTheCallLogIsCalledBack() {
        ana.call("AUDIO")
        ana.status("END", true)
        // the log shows a call as missed only once it has ended, and it reads the calls as it opens
        chat.until { call(ana.channel)["isCallEnded"] == true }
        val history = chat.open(chat.chatList("mia").findViewById(R.id.chatCallHistoryButton))
        val row = chat.row(history.findViewById(R.id.callingHistoryRecyclerView), "ana")
        // The call to ana is listed as Missed because mia never answered.
        assertTrue(chat.texts(row).contains("Missed"))
        // The call count is taken before calling back, so the new row can be told apart.
        val calls = backend.store().rows("calls").size
        row.findViewById<View>(R.id.callButton).performClick()
        val screen = runService() as OngoingCallActivity
        chat.until { backend.store().rows("calls").size > calls }
        val back = backend.store().rows("calls").last()
        // The callback is stored as created by mia (101) on the mia and ana chat, g-202.
        assertEquals(listOf("101", "g-202"), listOf(back["createdBy"], back["groupId"]))
        assertEquals(listOf("103"), backend.store().rows("pushes").filter { it["channel"] == back["channel"] }.map { it["to"] })
        chat.until { screen.channelName == back["channel"] }
        screen.findViewById<View>(R.id.endCallButton).performClick()
        chat.until { statusOf(back["channel"] as String, "101") == "END" }
    }
}
