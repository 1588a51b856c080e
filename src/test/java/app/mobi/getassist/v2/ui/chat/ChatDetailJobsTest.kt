/*
 * Drives the chat detail screens end to end under Robolectric against a stub backend that starts
 * once for the whole class, and the app is stopped after each test. The tests work the UI through
 * the shared ChatJobsTest helpers and push messages in as ana over her socket. Results are checked
 * either on screen or in the stub backend's store rows. Tests that change shared backend state,
 * such as disabling g-201 or adding groups, undo it in finally blocks so later tests see the same
 * data. The main looper is idled after clicks so popups, dialogs and started activities exist
 * before they are read.
 */
package app.mobi.getassist.v2.ui.chat

import android.app.Activity
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.Backend
import app.mobi.getassist.JobsJobsTest
import app.mobi.getassist.R
import app.mobi.getassist.StartApp
import app.mobi.getassist.remote.Caller
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.model.request.AddGroupRequest
import app.mobi.getassist.v2.interactor.model.request.UserDetails
import app.mobi.getassist.v2.ui.chat.chatdetails.ChatDetailMediaActivity
import app.mobi.getassist.v2.ui.chat.chatdetails.fragments.FileMediaFragment
import app.mobi.getassist.v2.ui.chat.chatdetails.fragments.ImageMediaFragment
import app.mobi.getassist.v2.ui.chat.chatdetails.fragments.VideoMediaFragment
import app.mobi.getassist.v2.ui.chat.userdetails.ChatUserDetailActivity
import app.mobi.getassist.v2.ui.mediapreview.MediaPreviewActivity
import app.mobi.getassist.v2.util.SocketManager
import app.mobi.getassist.walkthrough.chat.IntroSliderActivity
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.backend.BackendServer

/** A chat's detail screens (community, user, media) and the chat settings, as mia with ana on the other side. */
@RunWith(RobolectricTestRunner::class)
class ChatDetailJobsTest {

    companion object {
        /**
         * Shared by every test in the class and set in startBackend before any test runs.
         */
        lateinit var backend: BackendServer

        /**
         * JvmStatic is needed because BeforeClass requires a static method, and a companion
         * function is not static without it.
         */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = Backend.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Supplies the chat helpers reused here; JUnit builds a new test instance, and so a new
     * helper, for each test.
     */
    private val chat = ChatJobsTest()

    @After
    fun tearDown() {
        // Stops the app so activities and state from one test do not reach the next; the backend
        // keeps running.
        Backend.stopApp()
    }

    /** Ana shares a file in the chat the way the app sends one: a message with its attachment. */
    private fun share(ana: SocketManager, groupId: String, type: String, name: String) {
        // The message text is the file name, which is how lookups in the messages table find it
        // later. ext is the text after the last dot, so "block-rules.pdf" gives "pdf".
        ana.mSocket!!.emit("chatMessageV1", JSONObject().put("_id", UUID.randomUUID().toString()).put("groupId", groupId)
            .put("memberId", "103").put("memberName", "ana").put("message", name).put("messageType", type).put("groupType", "")
            .put("attachment", JSONArray().put(JSONObject().put("type", type).put("guid", UUID.randomUUID().toString())
                .put("fileName", name).put("ext", name.substringAfterLast('.')).put("size", 1200))))
        // Emitting does not wait for the server, so the test holds until the stub has stored a row
        // with this message before callers count or read it.
        chat.until { backend.store().rows("messages").any { it["message"] == name } }
    }

    /** The chat with this name, opened from the chat list; its header opens the chat's details. */
    private fun details(chatName: String, user: String = "mia"): Pair<ChattingActivity, Activity> {
        val list = chat.chatList(user)
        chat.row(list.findViewById(R.id.activeChatRecyclerView), chatName).performClick()
        // The click starts the chatting activity, which the test launches itself.
        val room = StartApp.launch(StartApp.awaitStartedActivity(app)!!) as ChattingActivity
        // A set joinedGroupResponse means the room has loaded, and only then is its header
        // clicked.
        chat.until { room.joinedGroupResponse != null }
        // Returns the room as well as the details activity, because tests that finish the details
        // screen hand its result back to the room.
        return room to chat.open(room.findViewById(R.id.groupInfoLayout))
    }

    /** Clicks the anchor: the list of the popup menu it shows. */
    private fun popup(anchor: View): ListView {
        anchor.performClick()
        // Idling lets the popup show before latestPopupWindow is read.
        shadowOf(Looper.getMainLooper()).idle()
        return JobsJobsTest.find(shadowOf(app).latestPopupWindow.contentView, ListView::class.java)
    }

    /**
     * Reads each menu title by adapter position; every item is cast to MenuItem.
     */
    private fun titles(list: ListView) = (0 until list.adapter.count).map { (list.adapter.getItem(it) as MenuItem).title.toString() }

    private fun menu(anchor: View, title: String) {
        val list = popup(anchor)
        list.performItemClick(null, titles(list).indexOf(title), 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Throws NoSuchElementException if no group with that id is stored.
     */
    private fun group(id: String) = backend.store().rows("groups").first { it["groupId"] == id }

    /** Mia, the community chat's admin, enables it again through the app's Caller. */
    private fun enableCommunityChat() {
        // test() subscribes at once, and waiting for a value keeps the next test from starting
        // before the backend has applied the change.
        val on = Caller(app).disableChat("g-201", true, "101").test()
        chat.until { on.valueCount() > 0 }
    }

    @Test
    fun theCommunityChatsDetailsListItsMembersAndMediaAndItsAdminDisablesTheChat() {
        // Synchronized because socket callbacks add to it while the test thread reads it.
        val access = java.util.Collections.synchronizedList(ArrayList<String>())
        val ana = chat.ana(LinkedBlockingQueue(), "g-201")
        try {
            // Records the type of each groupAccess event ana receives, so the test can see the
            // disable reach another member.
            ana.mSocket!!.on("groupAccess") { access.add(JSONObject(it[0].toString()).getString("type")) }
            share(ana, "g-201", "IMAGE", "boiler.jpg")
            share(ana, "g-201", "FILE", "block-rules.pdf")
            val (room, details) = details("Chelsea Neighbours")
            val members = details.findViewById<RecyclerView>(R.id.groupChat_content_member_recycler)
            // Three members are expected, mia, bob and ana; the row lookups below fail if a name
            // is missing.
            chat.until { members.adapter?.itemCount == 3 }
            assertTrue(chat.texts(chat.row(members, "mia")).contains("Admin"))
            chat.row(members, "bob")
            chat.row(members, "ana")
            assertTrue(chat.texts(details).contains("Members (3)"))
            // Two media items, matching the image and the file shared above.
            chat.until { details.findViewById<RecyclerView>(R.id.chatDetail_media_recycler).adapter?.itemCount == 2 }

            menu(details.findViewById(R.id.groupChat_name_editIcon), "Disable Chat")
            // Confirms the dialog shown after choosing Disable Chat.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton).performClick()
            chat.until { details.isFinishing }
            // Checks the stub store directly: the group's isActive flag is now false.
            assertEquals(false, group("g-201")["isActive"])
            chat.until { access.contains("GROUP_DISABLE") }
            // Robolectric does not deliver activity results by itself, so the details result is
            // passed to the room by hand; the room finishing shows it acted on it.
            shadowOf(room).receiveResult(shadowOf(room).nextStartedActivityForResult.intent, Activity.RESULT_OK, shadowOf(details).resultIntent)
            assertTrue(room.isFinishing)
        } finally {
            ana.disconnect()
            // Runs even when an assertion fails, so g-201 is active again for later tests.
            enableCommunityChat()
        }
    }

    @Test
    fun aMemberCanOnlyMuteTheCommunityChatSearchesItsMembersAndIsToldWhenItIsDisabled() {
        val details = details("Chelsea Neighbours", "ana").second
        // For ana, a plain member, the same icon's menu holds only Mute, where mia's holds Disable
        // Chat.
        assertEquals(listOf("Mute"), titles(popup(details.findViewById(R.id.groupChat_name_editIcon))))
        val members = details.findViewById<RecyclerView>(R.id.groupChat_content_member_recycler)
        chat.until { members.adapter?.itemCount == 3 }
        details.findViewById<View>(R.id.chatContentMemberSearchIcon).performClick()
        val search = details.findViewById<EditText>(R.id.customSearchEditText)
        // "bo" matches only bob among the three members.
        search.setText("bo")
        chat.until { members.adapter?.itemCount == 1 }
        chat.row(members, "bob")
        search.setText("nobody")
        // With no match the list is hidden and the empty view shows in its place.
        chat.until { details.findViewById<View>(R.id.memberEmptyView).isShown && !members.isShown }
        assertTrue(chat.texts(details).contains("No result found"))

        // Mia turns the chat off through the Caller while ana has the details open; false here is
        // the opposite of what enableCommunityChat sends.
        val off = Caller(app).disableChat("g-201", false, "101").test()
        try {
            // the chat below and its details screen both tell of it: the details screen's dialog comes last
            chat.until { off.valueCount() > 0 && ShadowDialog.getShownDialogs().count { it.isShowing } == 2 }
            // last() picks the details screen's dialog, following the order noted above.
            val told = ShadowDialog.getShownDialogs().last()
            assertTrue(chat.texts(told.window!!.decorView).contains(details.getString(R.string.disable_community_msg)))
            told.findViewById<View>(R.id.positiveButton).performClick()
            // The details screen finishes with isChatDisable set in its result for its caller.
            assertTrue(details.isFinishing && shadowOf(details).resultIntent.getBooleanExtra("isChatDisable", false))
        } finally {
            enableCommunityChat()
        }
    }

    @Test
    fun aChatUsersDetailsShowWhatYouShareAndTheMediaBrowserSortsTheChatsMedia() {
        val ana = chat.ana(LinkedBlockingQueue())
        // Groups are made through the app's ChatRepository from Koin, and blockingGet makes each
        // exist before the test goes on.
        val groups = GlobalContext.get().koin.get<ChatRepository>()
        try {
            for (name in listOf("Ladder club", "Stair club"))
                // Ana creates each group with mia as a member, so both show as groups in common on
                // ana's user details.
                groups.createChatGroup(AddGroupRequest(groupName = name, groupType = "GROUP", memberId = "103", memberName = "ana",
                    memberInfo = listOf(UserDetails(memberName = "mia", memberId = "101")))).blockingGet()
            // Five shares, two images, one video and two files, give the counts checked later.
            share(ana, "g-202", "IMAGE", "ladder.jpg")
            share(ana, "g-202", "IMAGE", "shed.jpg")
            share(ana, "g-202", "VIDEO", "walk.mp4")
            share(ana, "g-202", "FILE", "quote.pdf")
            share(ana, "g-202", "FILE", "plan.pdf")
            // The friend chat with ana opens a user detail screen rather than the community
            // details.
            val user = details("ana").second
            assertEquals(ChatUserDetailActivity::class.java, user.javaClass)
            chat.row(user.findViewById(R.id.groupChat_content_member_recycler), "Ladder club")
            chat.row(user.findViewById(R.id.groupChat_content_member_recycler), "Stair club")
            // The community is listed apart from the two new groups.
            chat.row(user.findViewById(R.id.groupChat_content_invitedMember_recycler), "Chelsea Neighbours")
            // All five shared items appear in the user's media list.
            chat.until { user.findViewById<RecyclerView>(R.id.chatDetail_media_recycler).adapter?.itemCount == 5 }

            val media = chat.open(user.findViewById(R.id.groupChatContentAllMediaBackground)) as AppCompatActivity
            assertEquals(ChatDetailMediaActivity::class.java, media.javaClass)
            // Finds the fragment of the given class and its item recycler; the result is null
            // until that fragment has a view.
            fun page(kind: Class<*>) = media.supportFragmentManager.fragments.firstOrNull { kind.isInstance(it) }
                ?.view?.findViewById<RecyclerView>(R.id.mediaItemRecycler)
            // Media is split by kind, with two images and one video; the two files are looked up
            // on the documents page below.
            chat.until { page(ImageMediaFragment::class.java)?.adapter?.itemCount == 2 && page(VideoMediaFragment::class.java)?.adapter?.itemCount == 1 }
            chat.row(page(FileMediaFragment::class.java)!!, "quote.pdf")
            chat.row(page(FileMediaFragment::class.java)!!, "plan.pdf")
            assertTrue(chat.texts(media).containsAll(listOf("Images", "Videos", "Documents")))
        } finally {
            ana.disconnect()
            // Removes both groups by name so later tests see the earlier group list; the shared
            // messages stay in the store.
            backend.store().removeRows("groups", "groupName", "Ladder club")
            backend.store().removeRows("groups", "groupName", "Stair club")
        }
    }

    @Test
    fun aCommunityInCommonOpensItsChatInPlaceOfTheFriendChat() {
        val (room, user) = details("ana")
        // Clicking a community in common finishes the user screen.
        chat.row(user.findViewById(R.id.groupChat_content_invitedMember_recycler), "Chelsea Neighbours").performClick()
        chat.until { user.isFinishing }
        // The result is handed back by hand as before; the room then finishes and starts another
        // chat.
        shadowOf(room).receiveResult(shadowOf(room).nextStartedActivityForResult.intent, Activity.RESULT_OK, shadowOf(user).resultIntent)
        assertTrue(room.isFinishing)
        val next = shadowOf(room).nextStartedActivityForResult.intent
        // The next chat is started for g-201 with type COMMUNITY.
        assertEquals(listOf("g-201", "COMMUNITY"), listOf(next.getStringExtra("groupId"), next.getStringExtra("type")))
    }

    /**
     * The user's stored chatSetting map, or null if none; throws if the user does not exist.
     */
    private fun chatSetting(user: String) = backend.store().rows("users").first { it["username"] == user }["chatSetting"] as Map<*, *>?

    @Test
    fun chatSettingsFromTheChatListsMenuShowAndSaveTheUsersSwitches() {
        // Settings is chosen from the chat list's overflow menu, and the screen it starts is
        // launched by the test.
        menu(chat.chatList("mia").findViewById(R.id.overflowMenu), "Settings")
        val settings = StartApp.launch(StartApp.awaitStartedActivity(app)!!)
        val notify = settings.findViewById<CompoundButton>(R.id.chatNotificationSwitch)
        // The switch being on and the main container showing mean the settings have loaded.
        chat.until { notify.isChecked && settings.findViewById<View>(R.id.mainContainer).isShown }
        assertTrue(settings.findViewById<CompoundButton>(R.id.searchPrivacySwitch).isChecked)
        assertTrue(settings.findViewById<CompoundButton>(R.id.videoAudioCallSwitch).isChecked)
        notify.performClick()
        // The first click turns notifications off and saves it to the backend; the second click
        // restores it for later tests.
        chat.until { chatSetting("mia")?.get("isAllowNotification") == false }
        chat.until { chat.texts(settings).contains("Settings Saved") }
        notify.performClick()
        chat.until { chatSetting("mia")?.get("isAllowNotification") == true }
    }

    @Test
    fun aVideoPickedToSendPlaysInItsPreview() {
        chat.wall("mia")
        // as the chat hands its picked media to the preview
        val clip = java.io.File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64)) }
        // The preview reads its media from this static list, so it is filled before launch.
        MediaPreviewActivity.mediaList = arrayListOf(ChatImageUploadDataModel(ext = "mp4", fileGuid = "v-1",
            fileLocalPath = clip.path, messageType = "VIDEO", messageId = "m-1", messageTypeCode = 103))
        val preview = StartApp.launch(MediaPreviewActivity.newInstance(app, "Ana Park"))
        shadowOf(Looper.getMainLooper()).idle()
        preview.findViewById<View>(R.id.playIcon).performClick()
        val player = preview.findViewById<com.google.android.exoplayer2.ui.PlayerView>(R.id.video_view).player
        // One media item must be loaded in the player; a missing player counts as 0 and fails.
        assertEquals(1, player?.mediaItemCount ?: 0)
    }

    /**
     * The user's isGloballySearchable flag as stored; this test sees 1 and 0.
     */
    private fun searchable(user: String) = backend.store().rows("users").first { it["username"] == user }["isGloballySearchable"]

    @Test
    fun onFirstUseTheChatIntroMakesTheUserSearchableUnlessTheyOptOut() {
        chat.wall("kai").findViewById<View>(R.id.gotToChatButton).performClick()
        StartApp.launch(StartApp.awaitStartedActivity(app)!!)
        // the intro opens first thing, before or after find-friends (kai has no chats yet)
        val intro = StartApp.launch(generateSequence { StartApp.awaitStartedActivity(app) }.take(2)
            .first { it.component?.className == IntroSliderActivity::class.java.name })
        // Reaching the intro alone makes kai searchable, before any choice.
        chat.until { searchable("kai") == 1 }
        // Skip moves to the page with the opt-in checkbox.
        intro.findViewById<View>(R.id.skipButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The first three pager children are searched for the shown checkbox, since the pager
        // keeps more than one page attached.
        val optIn = (0 until 3).map { intro.findViewById<ViewGroup>(R.id.chatIntroViewPager).getChildAt(it) }
            .mapNotNull { it?.findViewById<CompoundButton>(R.id.chatIntroCheckBox) }.first { it.isShown }
        assertTrue(optIn.isChecked)
        // Unchecking opts out, and the stored flag drops to 0.
        optIn.performClick()
        chat.until { searchable("kai") == 0 }
        intro.findViewById<View>(R.id.nextButton).performClick()
        assertTrue(intro.isFinishing)
    }

    @Test
    fun aSharedImageOpensFromTheChatInTheMediaPopUp() {
        val ana = chat.ana(LinkedBlockingQueue())
        try {
            // Ana disconnects right after sharing; the stored message stays for mia to open.
            share(ana, "g-202", "IMAGE", "porch.jpg")
        } finally {
            ana.disconnect()
        }
        // The guid of the message's first attachment, which the pop-up must open on.
        val guid = ((backend.store().rows("messages").first { it["message"] == "porch.jpg" }["attachment"] as List<*>)[0] as Map<*, *>)["guid"]
        chat.row(chat.chatList("mia").findViewById(R.id.activeChatRecyclerView), "ana").performClick()
        val room = StartApp.launch(StartApp.awaitStartedActivity(app)!!) as ChattingActivity
        val messages = room.findViewById<RecyclerView>(R.id.chattingRecyclerView)
        // The last shown incoming image view among the attached rows, or null while none is
        // visible.
        fun image() = (0 until messages.childCount).map { messages.getChildAt(it).findViewById<View>(R.id.incomingImageView) }.lastOrNull { it?.isShown == true }
        chat.until { image() != null }
        image()!!.performClick()
        val opened = StartApp.awaitStartedActivity(app)!!
        assertEquals(ChatMediaPopUpActivity::class.java.name, opened.component!!.className)
        assertEquals(guid, opened.getStringExtra("selectedItemGuid"))
        val popUp = StartApp.launch(opened)
        val pager = popUp.findViewById<androidx.viewpager.widget.ViewPager>(R.id.chatMediaPopUpPager)
        // Every message with an attachment in g-202 counts, including those left by other tests.
        val shared = backend.store().rows("messages").filter { it["groupId"] == "g-202" && it["attachment"] != null }.size
        chat.until { pager.isShown && pager.adapter?.count == shared }
        // The first page must show its thumbnail view.
        assertTrue(pager.getChildAt(0).findViewById<View>(R.id.thumbView).isShown)
    }
}
