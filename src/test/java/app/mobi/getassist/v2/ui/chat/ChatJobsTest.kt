/*
 * Holds the chat helpers that ChatGroupJobsTest borrows and the tests for the chat list, its
 * shortcut, search, a disabled community, live one-to-one messaging and starting chats from Find
 * friends. Tests run against a stub backend started once for the class, log a user in through a
 * stored session and the splash screen, and then launch each screen from the intent the previous
 * step started. until polls by advancing the main looper's clock while real time passes, so
 * network and socket threads can answer. connected, join and ana give a second user a socket
 * connection of their own through the app's SocketManager.
 */
package app.mobi.getassist.v2.ui.chat

import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.Backend
import app.mobi.getassist.R
import app.mobi.getassist.SplashScreenActivity
import app.mobi.getassist.StartApp
import app.mobi.getassist.remote.Caller
import app.mobi.getassist.v2.util.SocketManager
import java.time.Duration
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.backend.BackendServer

/** The chat jobs, from the wall's chat button, as mia with ana on the other side. */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {

    companion object {
        lateinit var backend: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Started once for the class, and read by the tests that check stored rows.
            backend = Backend.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        Backend.stopApp()
    }

    /** Logged in as this user: the splash opens the wall. */
    fun wall(user: String): Activity {
        // The device id is set up before the session is stored and the splash is launched.
        Backend.deviceId(app)
        StartApp.storeSession(app, user, "$user-pass-1")
        StartApp.launch(Intent(app, SplashScreenActivity::class.java))
        // The splash starts the next screen, and that started intent is launched as the wall.
        return StartApp.launch(StartApp.awaitStartedActivity(app)!!)
    }

    /** Clicks the view and opens the screen it starts. */
    fun open(view: View): Activity {
        view.performClick()
        // Throws when the click started nothing, instead of passing a null intent on.
        val next = StartApp.awaitStartedActivity(app) ?: throw AssertionError("nothing opened")
        return StartApp.launch(next)
    }

    fun texts(screen: Activity): List<String> = texts(screen.window.decorView)

    fun texts(view: View): List<String> {
        val out = ArrayList<String>()
        // StartApp.collectTexts fills the list from the view and what it holds, and the screen
        // overload reads from the window's decor view.
        StartApp.collectTexts(view, out)
        return out
    }

    /** Runs the main looper, its clock advancing (delays and debounces pass), until the condition holds. */
    fun until(done: () -> Boolean) {
        // The budget is 15 s of real time. Each round advances the looper's clock by 50 ms and
        // then sleeps 10 ms so other threads can run, so a condition met after three rounds has
        // seen 150 ms of looper time.
        val end = System.currentTimeMillis() + 15000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        // The condition is checked once more after the loop, so a condition that becomes true at
        // the deadline still passes.
        assertTrue("no answer in time", done())
    }

    /** The shown row of this list that reads this text. */
    fun row(list: RecyclerView, text: String): View {
        until {
            (0 until (list.adapter?.itemCount ?: 0)).any { n ->
                list.scrollToPosition(n)
                shadowOf(Looper.getMainLooper()).idle()
                (0 until list.childCount).any { texts(list.getChildAt(it)).contains(text) }
            }
        }
        // When several shown rows carry the text, the first child in layout order is returned.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }
    }

    fun chatList(user: String): Activity {
        val list = open(wall(user).findViewById(R.id.gotToChatButton))
        // The list counts as ready once its active-chat adapter has at least one row.
        until { list.findViewById<RecyclerView>(R.id.activeChatRecyclerView).adapter?.itemCount!! > 0 }
        return list
    }

    fun search(list: Activity, text: String) {
        // Results follow as the screen reacts to the text, so callers wait through row or until.
        list.findViewById<EditText>(R.id.searchEditText).setText(text)
    }

    @Test
    fun theWallsChatButtonListsTheUsersChats() {
        val list = open(wall("mia").findViewById(R.id.gotToChatButton))
        val rows = list.findViewById<RecyclerView>(R.id.activeChatRecyclerView)
        // mia has two chats, her friend chat with ana and the Chelsea Neighbours community.
        until { rows.adapter?.itemCount == 2 }
        row(rows, "ana")
        row(rows, "Chelsea Neighbours")
    }

    @Test
    fun theWallPinsAMessengerShortcutThatOpensTheChatList() {
        wall("mia")
        val shortcuts = app.getSystemService(ShortcutManager::class.java).pinnedShortcuts
        // Opening the wall leaves exactly one pinned shortcut, labelled Messenger, and its intent
        // opens the chat list.
        assertEquals(listOf("Messenger"), shortcuts.map { it.shortLabel.toString() })
        val list = StartApp.launch(shortcuts[0].intent!!)
        val rows = list.findViewById<RecyclerView>(R.id.activeChatRecyclerView)
        until { rows.adapter?.itemCount == 2 }
        row(rows, "ana")
    }

    @Test
    fun searchShowsMatchingChatsCommunitiesAndFriendsElseOffersAnInvitation() {
        val list = chatList("mia")
        search(list, "Chel")
        val communities = list.findViewById<RecyclerView>(R.id.communityRecyclerView)
        row(communities, "Chelsea Neighbours")
        row(list.findViewById(R.id.recentRecyclerView), "Chelsea Neighbours")
        // While a search is shown, the active chat list is hidden.
        assertTrue(list.findViewById<View>(R.id.activeChatRecyclerView).visibility != View.VISIBLE)

        search(list, "ana")
        row(list.findViewById(R.id.friendsRecyclerView), "Ana Park")

        // An address that matches no one shows the no-result message and the invite button, and
        // hides the friends list.
        search(list, "nobody@example.org")
        until { list.findViewById<View>(R.id.addToGroupNonRegisterButton).isShown }
        assertTrue(list.findViewById<View>(R.id.noResultMessage).isShown)
        assertTrue(!list.findViewById<View>(R.id.friendsRecyclerView).isShown)
    }

    @Test
    fun aDisabledCommunityChatOpensOnlyAfterItIsEnabledAgain() {
        // Community g-201 is disabled for member 101, mia, before her chat list opens. test()
        // subscribes, and the wait ends once a value has come.
        val off = Caller(app).disableChat("g-201", false, "101").test()
        until { off.valueCount() > 0 }
        val list = chatList("mia")
        row(list.findViewById(R.id.activeChatRecyclerView), "Chelsea Neighbours").performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The click on the disabled community must start nothing and only show the dialog.
        // nextStartedActivity also takes the started intent off Robolectric's list.
        assertEquals(null, org.robolectric.Shadows.shadowOf(app).nextStartedActivity)
        assertTrue(texts(dialog.window!!.decorView).contains(list.getString(R.string.enable_community)))
        // Confirming enables the community again, which stores isActive true and then opens its
        // chat.
        dialog.findViewById<View>(R.id.positiveButton).performClick()
        val chat = StartApp.awaitStartedActivity(app)
        assertEquals(ChattingActivity::class.java.name, chat?.component?.className)
        assertEquals(true, backend.store().rows("groups").first { it["groupId"] == "g-201" }["isActive"])
    }

    /** A second user's own connection through the app's SocketManager, once it is up. */
    internal fun connected(): SocketManager {
        val manager = SocketManager()
        manager.initSocket()
        val up = LinkedBlockingQueue<Boolean>()
        // The listener is registered before setupSocket so that the connect event cannot come
        // before anyone listens.
        manager.registerBaseSocketListeners(object : SocketManager.BaseSocketListeners {
            override fun onConnect(data: JSONObject?) { up.add(true) }
            override fun onDisconnect() {}
            override fun onConnectError(data: JSONObject?) {}
        })
        manager.setupSocket()
        // Fails the test when no connect comes within 15 s.
        assertTrue(up.poll(15, TimeUnit.SECONDS) != null)
        return manager
    }

    /** That connection's member joins the group, as the chat screen does. */
    internal fun join(manager: SocketManager, memberId: String, groupId: String): SocketManager {
        val joined = LinkedBlockingQueue<Any>()
        // The success listener is attached before the first emit so that a fast answer is not
        // missed.
        manager.mSocket!!.on("joinGroupSuccess") { joined.add(it[0]) }
        // A join with no answer within 3 s is sent again, up to five times, so the whole wait is
        // about 15 s.
        for (i in 0 until 5) {
            manager.mSocket!!.emit("joinGroup", JSONObject().put("memberId", memberId).put("groupId", groupId))
            if (joined.poll(3, TimeUnit.SECONDS) != null) return manager
        }
        throw AssertionError("$memberId could not join")
    }

    /** Ana, on her own connection through the app's SocketManager, in a chat with mia (their friend chat unless another is named). */
    internal fun ana(received: LinkedBlockingQueue<JSONObject>, groupId: String = "g-202"): SocketManager {
        val manager = connected()
        // The message listener is attached before joining, so messages mia sends after the join
        // reach the queue.
        manager.mSocket!!.on("newChatMessage") { received.add(it[0] as JSONObject) }
        return join(manager, "103", groupId)
    }

    @Test
    fun aOneToOneChatShowsItsHistoryAndExchangesMessagesLive() {
        val received = LinkedBlockingQueue<JSONObject>()
        // ana's connection joins before mia's screen opens, so the message mia sends reaches her.
        val ana = ana(received)
        try {
            val list = chatList("mia")
            row(list.findViewById(R.id.activeChatRecyclerView), "ana").performClick()
            val chat = StartApp.launch(StartApp.awaitStartedActivity(app)!!)
            assertEquals(ChattingActivity::class.java, chat.javaClass)
            val messages = chat.findViewById<RecyclerView>(R.id.chattingRecyclerView)
            row(messages, "Is the ladder still free?")

            chat.findViewById<EditText>(R.id.writeMessageEditText).setText("Yes, take it Saturday")
            chat.findViewById<View>(R.id.sendButton).performClick()
            val got = received.poll(15, TimeUnit.SECONDS) ?: throw AssertionError("ana got nothing")
            assertEquals("Yes, take it Saturday", got.getString("message"))
            // The message ana receives carries mia's member id, 101.
            assertEquals("101", got.getString("memberId"))
            row(messages, "Yes, take it Saturday")
            assertTrue(backend.store().rows("messages").any { it["message"] == "Yes, take it Saturday" && it["groupId"] == "g-202" })

            // ana sends over her socket with the fields of a friend-chat message, and the line
            // must then show on mia's screen.
            ana.mSocket!!.emit("chatMessageV1", JSONObject().put("_id", UUID.randomUUID().toString()).put("groupId", "g-202")
                .put("memberId", "103").put("memberName", "ana").put("message", "Thanks, see you then")
                .put("messageType", "MESSAGE").put("messageTypeCode", 100).put("groupType", "FRIEND"))
            row(messages, "Thanks, see you then")
        } finally {
            ana.disconnect()
        }
    }

    /** Find friends, opened from the chat list's new-chat button; the result it hands back opens the chat. */
    private fun pick(list: Activity, tab: Int, text: String, start: Boolean): Intent? {
        val find = open(list.findViewById(R.id.addNewChatButton)) as FindFriendsListingActivity
        // Tab 0 holds the friends fragment and any other tab the community fragment. The wait
        // below needs that fragment to exist before its tab is selected.
        val kind = if (tab == 0) FriendsInviteFragment::class.java else CommunityChatFragment::class.java
        until { find.supportFragmentManager.fragments.any { kind.isInstance(it) } }
        find.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).getTabAt(tab)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val page = find.supportFragmentManager.fragments.first { kind.isInstance(it) }.requireView()
        row(page.findViewById(R.id.defaultRecyclerView), text).performClick()
        // Only the friends tab needs the start button. A community row starts the chat with the
        // click alone.
        if (start) page.findViewById<View>(R.id.startChatButton).performClick()
        until { find.isFinishing }
        val result = shadowOf(find).resultIntent
        // Find friends is handed its result through the intent the list started for result, and
        // the list then starts the chat screen.
        shadowOf(list).receiveResult(shadowOf(list).nextStartedActivityForResult.intent, shadowOf(find).resultCode, result)
        assertEquals(ChattingActivity::class.java.name, StartApp.awaitStartedActivity(app)?.component?.className)
        return result
    }

    @Test
    fun aChatStartsWithAFriendOrACommunityFromFindFriends() {
        val list = chatList("mia")
        val friend = pick(list, 0, "Ana Park", true)!!
        // A friend row hands back type FRIEND and ana's friend chat, g-202. The community row
        // below hands back COMMUNITY and g-201.
        assertEquals("FRIEND", friend.getStringExtra("type"))
        assertEquals("g-202", friend.getStringExtra("groupId"))
        val community = pick(list, 1, "Chelsea Neighbours", false)!!
        assertEquals("COMMUNITY", community.getStringExtra("type"))
        assertEquals("g-201", community.getStringExtra("groupId"))
    }
}
