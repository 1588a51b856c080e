/*
 * Walks group chats, forwarding and the rest of the one-to-one chat through the app's real screens
 * under Robolectric, and checks each outcome both on screen and in the rows of a stub backend that
 * is started once for the class. It keeps a ChatJobsTest instance as a helper for polling, row
 * lookup, text collection, opening the chat list and extra socket connections. The helpers here
 * add popup-menu picking, dialog confirming, per-member event queues and handing a finished
 * screen's result back to its starter. Each step launches the intent the previous click started,
 * so calls must follow the screen order. The chat last opened by enter is kept so a test can pause
 * it.
 */
package app.mobi.getassist.v2.ui.chat

import android.app.Activity
import android.content.ClipDescription
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ListView
import android.widget.Button
import android.widget.EditText
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.Backend
import app.mobi.getassist.JobsJobsTest
import app.mobi.getassist.R
import app.mobi.getassist.StartApp
import app.mobi.getassist.v2.interactor.model.request.AddGroupRequest
import app.mobi.getassist.v2.interactor.model.request.RemoveMemberRequest
import app.mobi.getassist.v2.interactor.model.request.UserDetails
import app.mobi.getassist.v2.remote.RestServiceFactory
import app.mobi.getassist.v2.ui.chat.chatdetails.ChatDetailScreenActivity
import app.mobi.getassist.v2.ui.chat.creategroup.CreateGroupActivity
import app.mobi.getassist.v2.ui.forwardmessage.ChatGroupForwardMessageFragment
import app.mobi.getassist.v2.ui.forwardmessage.ForwardListingActivity
import app.mobi.getassist.v2.util.GifKeyboard
import app.mobi.getassist.v2.util.ImagePickerActivity
import app.mobi.getassist.v2.util.SocketManager
import app.mobi.getassist.ws.servicecaller.WSServiceCaller
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stub.backend.BackendServer

/** Group chats and their management, forwarding, and the rest of the one-to-one chat, as mia, ana and bob. */
@RunWith(RobolectricTestRunner::class)
class ChatGroupJobsTest {

    companion object {
        /**
         * Shared by every test in the class; set once in startBackend before any test runs.
         */
        lateinit var backend: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = Backend.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Used only for its helpers. None of the helpers called here read ChatJobsTest's own backend
     * field, so only this class's backend is started.
     */
    private val chat = ChatJobsTest()

    @After
    fun tearDown() {
        // Runs after every test, whether it passed or failed.
        Backend.stopApp()
    }

    /** Opens the chat list's row that reads this text; the chat has joined its group. */
    private fun enter(list: Activity, text: String): ChattingActivity {
        // The click only records the started intent. The next line builds the chat from that
        // intent and runs it through create, start and resume, keeping the controller so a test
        // can pause it later.
        chat.row(list.findViewById(R.id.activeChatRecyclerView), text).performClick()
        chatting = Robolectric.buildActivity(ChattingActivity::class.java, StartApp.awaitStartedActivity(app)).setup()
        val screen = chatting!!.get()
        // A non-null joinedGroupResponse means the screen got its answer to joining the group, and
        // later steps such as sending or reading the menu rely on that.
        chat.until { screen.joinedGroupResponse != null }
        return screen
    }

    /** The last chat [enter] opened, to pause it as leaving it does. */
    private var chatting: ActivityController<ChattingActivity>? = null

    /** Picks this item of the popup menu the view opens. */
    private fun menu(view: View, item: Int) {
        view.performClick()
        // The popup is shown through the main looper, so the looper is run before
        // latestPopupWindow is read.
        shadowOf(Looper.getMainLooper()).idle()
        val items = JobsJobsTest.find(shadowOf(app).latestPopupWindow.contentView, ListView::class.java)
        // The position is found by comparing each adapter item's MenuItem id with the wanted id.
        // first throws when the menu has no such item, and the clicked view is passed as null.
        items.performItemClick(null, (0 until items.adapter.count).first { (items.adapter.getItem(it) as MenuItem).itemId == item }, 0)
    }

    /** Waits till the screen finishes and hands its result to the one that started it. */
    private fun back(from: Activity, to: Activity) {
        chat.until { from.isFinishing }
        // Robolectric matches the request intent against the intents `to` started for result, so
        // it names from's class. The resultCode and resultIntent that `from` set are then handed
        // to `to`'s onActivityResult.
        shadowOf(to).receiveResult(Intent(to, from.javaClass), shadowOf(from).resultCode, shadowOf(from).resultIntent)
    }

    /** Presses the latest dialog's positive button. */
    private fun confirm() {
        chat.until { ShadowDialog.getLatestDialog()?.isShowing == true }
        // getLatestDialog is non-null here because the wait above only ends once a dialog is
        // showing.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton).performClick()
    }

    /** A member on a connection of their own through the app's SocketManager, in this group; the named events it gets go to [got]. */
    private fun member(id: String, groupId: String, got: LinkedBlockingQueue<Pair<String, JSONObject>>, vararg events: String): SocketManager {
        val manager = chat.connected()
        // Listeners are attached before join, so no event sent right after joining is missed. Each
        // listener queues the event name with its first argument.
        for (e in events) manager.mSocket!!.on(e) { got.add(e to it[0] as JSONObject) }
        return chat.join(manager, id, groupId)
    }

    /** The next event of this name the member got. */
    private fun next(got: LinkedBlockingQueue<Pair<String, JSONObject>>, event: String): JSONObject {
        while (true) {
            // Each poll waits up to 15 s. Events of other names taken off the queue on the way are
            // dropped and no later call sees them.
            val e = got.poll(15, TimeUnit.SECONDS) ?: throw AssertionError("no $event")
            if (e.first == event) return e.second
        }
    }

    /** Sends this text in the chat, waits till the server has stored it, and selects its row with a long press. */
    private fun sendAndSelect(screen: ChattingActivity, text: String) {
        screen.findViewById<EditText>(R.id.writeMessageEditText).setText(text)
        screen.findViewById<View>(R.id.sendButton).performClick()
        // The wait for the stored row makes sure the message has reached the server before its row
        // is looked up and selected.
        chat.until { backend.store().rows("messages").any { it["message"] == text } }
        val row = chat.row(screen.findViewById(R.id.chattingRecyclerView), text)
        // The long press on the outgoing bubble opens the selection actions that the delete and
        // forward steps below click.
        row.findViewById<View>(R.id.outgoingLayout).performLongClick()
    }

    /** A small picture in the app's cache, as the gallery hands one over. */
    private fun photo(name: String): File {
        val photo = File(app.cacheDir, name)
        // The picture is an 8 by 8 bitmap written as PNG, and a second call with the same name
        // overwrites the file.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return photo
    }

    /**
     * last picks the newest stored message with this text when the text repeats.
     */
    private fun message(text: String) = backend.store().rows("messages").last { it["message"] == text }

    /** The stored group of this name or id. */
    private fun group(key: String) = backend.store().rows("groups").first { it["groupName"] == key || it["groupId"] == key }

    @Suppress("UNCHECKED_CAST")
    private fun members(key: String) = group(key)["members"] as List<Map<String, Any?>>

    /**
     * memberId is compared through toString, so it matches "103" whether the store holds it as a
     * number or as a string.
     */
    private fun memberOf(key: String, id: String) = members(key).first { it["memberId"].toString() == id }

    @Test
    fun aGroupIsMadeFromAFriendChatThenAMemberAddedAndRemovedItRenamedPicturedArchivedRestoredAndDeleted() {
        // mia opens her friend chat with ana and makes a group from it. The create screen starts
        // with one friend already selected.
        val list = chat.chatList("mia")
        val friend = enter(list, "ana")
        menu(friend.findViewById(R.id.overflowMenu), R.id.action_create_group)
        val create = StartApp.launch(StartApp.awaitStartedActivity(app)!!) as CreateGroupActivity
        chat.until { create.selectedFriendsAdapter.itemCount == 1 }
        create.findViewById<View>(R.id.addToGroupButton).performClick()
        // The results go back down the chain, from create to the friend chat and then to the chat
        // list, and the list then starts the new group's chat screen.
        back(create, friend)
        back(friend, list)
        val made = StartApp.launch(StartApp.awaitStartedActivity(app)!!) as ChattingActivity
        chat.until { made.joinedGroupResponse != null }
        assertEquals("mia, ana", chat.texts(made.findViewById<View>(R.id.groupNameTextView)).first())
        // 103 is ana's member id, which the later tests also use for her.
        assertEquals(300, memberOf("mia, ana", "103")["inviteState"])

        made.findViewById<View>(R.id.groupInfoLayout).performClick()
        val detail = StartApp.launch(StartApp.awaitStartedActivity(app)!!) as ChatDetailScreenActivity
        // bob is added by searching for "bob" and clicking the row that reads Reyes Plumbing.
        detail.findViewById<View>(R.id.addNewMemberButton).performClick()
        val add = StartApp.launch(StartApp.awaitStartedActivity(app)!!) as CreateGroupActivity
        add.findViewById<EditText>(R.id.searchEditText).setText("bob")
        chat.row(add.findViewById(R.id.defaultRecyclerView), "Reyes Plumbing").performClick()
        add.findViewById<View>(R.id.addToGroupButton).performClick()
        back(add, detail)
        val invited = detail.findViewById<RecyclerView>(R.id.groupChat_content_invitedMember_recycler)
        // chatNowTextView on bob's invited row removes him once the dialog is confirmed. The
        // invited list then keeps one row and the store marks member 102 as removed.
        chat.row(invited, "bob").findViewById<View>(R.id.chatNowTextView).performClick()
        confirm()
        chat.until { invited.adapter!!.itemCount == 1 }
        assertEquals(true, memberOf("mia, ana", "102")["isRemoved"])

        detail.findViewById<View>(R.id.groupChat_name_editIcon).performClick()
        detail.findViewById<EditText>(R.id.groupChat_name_editText).setText("Ladder club")
        detail.findViewById<View>(R.id.groupChat_name_submitIcon).performClick()
        chat.until { backend.store().rows("groups").any { it["groupName"] == "Ladder club" } }
        detail.findViewById<View>(R.id.groupChatDetailIconCamera).performClick()
        // The camera icon starts a crop screen. It gets a gallery result with the picture's file
        // Uri, and its first Button is clicked to finish it.
        val crop = StartApp.launch(StartApp.awaitStartedActivity(app)!!)
        shadowOf(crop).receiveResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo("group.png"))))
        JobsJobsTest.find(crop.window.decorView, Button::class.java).performClick()
        back(crop, detail)
        // The stored image name is built from the group id, so a group with id g-9 would read
        // g-9.png.
        chat.until { group("Ladder club")["groupProfileImage"] == group("Ladder club")["groupId"].toString() + ".png" }
        menu(detail.findViewById(R.id.groupChatThreeDotIcon), R.id.action_archiveGroup)
        confirm()
        // 101 is mia, so archiving is stored on her own membership.
        chat.until { memberOf("Ladder club", "101")["isArchive"] == true }
        // the screen hands its state back on Back, so it waits for the archive's answer first (the stand-in stores before it answers)
        chat.until { detail.findViewById<View>(R.id.chatCommunityArchiveIcon).isShown }
        detail.onBackPressed()
        back(detail, made)
        // This waits for both the new name and the archived banner to show on the chat screen that
        // was open before the detail screen.
        chat.until { chat.texts(made.findViewById<View>(R.id.groupNameTextView)).first() == "Ladder club" && made.findViewById<View>(R.id.archivedLayout).isShown }

        made.findViewById<View>(R.id.groupInfoLayout).performClick()
        val again = StartApp.launch(StartApp.awaitStartedActivity(app)!!) as ChatDetailScreenActivity
        menu(again.findViewById(R.id.groupChatThreeDotIcon), R.id.action_restoreGroup)
        confirm()
        chat.until { memberOf("Ladder club", "101")["isArchive"] == false }
        // The delete button removes the whole group once it is confirmed. The chat screen then
        // finishes and no stored group keeps the name.
        again.findViewById<View>(R.id.groupChat_detail_delete_btn).performClick()
        confirm()
        back(again, made)
        assertTrue(made.isFinishing)
        assertTrue(backend.store().rows("groups").none { it["groupName"] == "Ladder club" })
    }

    @Test
    fun inAOneToOneChatTypingShowsOnBothSidesOwnMessagesAreRemovedMuteIsKeptAndLeavingMarksItRead() {
        val got = LinkedBlockingQueue<Pair<String, JSONObject>>()
        val ana = member("103", "g-202", got, "typingSuccess", "removeMessageSuccess")
        try {
            val mine = enter(chat.chatList("mia"), "ana")
            // ana's connection tells the server she started typing, and mia's screen must show it.
            ana.mSocket!!.emit("typing", JSONObject().put("event", "START").put("memberId", "103").put("memberName", "ana").put("groupId", "g-202"))
            chat.until { mine.findViewById<View>(R.id.typingLayout).isShown }
            assertTrue(chat.texts(mine).contains("ana is typing"))
            sendAndSelect(mine, "Wrong chat, sorry")
            // This is read before the delete step so that the removeMessageSuccess event is not
            // yet queued, because next would otherwise drop it.
            assertEquals("START", next(got, "typingSuccess").getString("event"))
            mine.findViewById<View>(R.id.deleteMessageTextView).performClick()
            confirm()
            val removed = next(got, "removeMessageSuccess")
            // The removal event carries the stored message's _id as the first entry of messageIds,
            // and the row is replaced by the deleted placeholder text.
            assertEquals(message("Wrong chat, sorry")["_id"], removed.getJSONArray("messageIds").get(0))
            assertEquals(true, message("Wrong chat, sorry")["isDeleted"])
            chat.row(mine.findViewById(R.id.chattingRecyclerView), "This message was deleted")

            ana.mSocket!!.emit("chatMessageV1", JSONObject().put("groupId", "g-202").put("memberId", "103").put("message", "No problem"))
            chat.row(mine.findViewById(R.id.chattingRecyclerView), "No problem")
            // ana's message counts as one unread for mia, member 101, while her chat is open.
            assertEquals(1, memberOf("g-202", "101")["unread"])
            menu(mine.findViewById(R.id.overflowMenu), R.id.action_mute)
            chat.until { memberOf("g-202", "101")["isMute"] == true }
            assertTrue(mine.findViewById<View>(R.id.muteIcon).isShown)
            // Pausing the screen stands for leaving the chat. It marks ana's message READ and
            // brings mia's unread count back to 0.
            chatting!!.pause()
            chat.until { message("No problem")["messageStatus"] == "READ" }
            assertEquals(0, memberOf("g-202", "101")["unread"])
        } finally {
            // The connection is closed even when an assertion above fails.
            ana.disconnect()
        }
    }

    /** mia's message to ana, forwarded to Chelsea Neighbours picked on this tab (recent, friends, communities); its stored copies. */
    private fun forwardedToTheCommunity(tab: String, text: String): List<Map<String, Any?>> {
        val mine = enter(chat.chatList("mia"), "ana")
        sendAndSelect(mine, text)
        mine.findViewById<View>(R.id.forwardMessageTextView).performClick()
        val forward = StartApp.launch(StartApp.awaitStartedActivity(app)!!) as ForwardListingActivity
        val tabs = forward.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)
        chat.until { tabs.tabCount == 3 }
        // The tab index comes from the order recent, friends, communities, so "communities"
        // selects tab 2.
        tabs.getTabAt(listOf("recent", "friends", "communities").indexOf(tab))!!.select()
        // Fragments of the other tabs can exist too, so the page is the forward fragment whose
        // type argument is this tab and whose view has been created.
        val page = { forward.supportFragmentManager.fragments.firstOrNull { it is ChatGroupForwardMessageFragment && it.arguments?.getString("type") == tab && it.view != null } }
        chat.until { page() != null }
        chat.row(page()!!.requireView().findViewById(R.id.dataListRecyclerView), "Chelsea Neighbours").performClick()
        shadowOf(forward).clickMenuItem(R.id.menu_share)
        back(forward, mine)
        // The chat's own action bar is shown again after the forward screen hands back its result.
        assertTrue(mine.findViewById<View>(R.id.chatActionBar).isShown)
        // The copies are returned in store order, with the original in ana's chat first and the
        // forwarded copy after it.
        return backend.store().rows("messages").filter { it["message"] == text }
    }

    @Test
    fun aMessageIsForwardedToAnotherChatPickedFromTheRecentChats() {
        val sent = forwardedToTheCommunity("recent", "Ladder is free on Saturday")
        assertEquals(listOf("g-202", "g-201"), sent.map { it["groupId"] })
        // Only the copy in the community chat g-201 carries the forwarded flag.
        assertEquals(true, sent[1]["isForwarded"])
    }

    @Test
    fun aMessageForwardedToACommunityFromTheCommunitiesTabReachesItsChatGroup() {
        val sent = forwardedToTheCommunity("communities", "Ladder is on loan")
        assertEquals(listOf("g-202", "g-201"), sent.map { it["groupId"] })
    }

    /**
     * The app's REST chat service, which the tests call directly to act as mia outside the UI.
     */
    private val service = RestServiceFactory.makeChatService()

    /** mia, logged in on her own, makes this group with ana invited, through the app's chat service; her token is returned. */
    private fun miaInvitesAna(name: String): HashMap<String, String> {
        // The session token comes from the first entry of the login answer's user data, and it is
        // passed to the chat service as a header map.
        val mia = hashMapOf("token" to WSServiceCaller.getInstance(app)
            .login("mia", "mia-pass-1", "start-device", "1.2.5", false, null, null, null).userLoggedData[0].token)
        // blockingGet waits for the group to be created before the test goes on to open ana's chat
        // list.
        service.createChatGroup(mia, AddGroupRequest(name, "GROUP", "", listOf(UserDetails(memberId = "103", memberName = "ana")))).blockingGet()
        return mia
    }

    @Test
    fun anInvitedMemberDeclinesOneGroupAndAcceptsAnotherThenLeavesIt() {
        miaInvitesAna("Quiz night")
        val list = chat.chatList("ana")
        val declined = enter(list, "Quiz night")
        // blockButton on an invitation declines it. The screen finishes and ana is no longer among
        // the stored members.
        declined.findViewById<View>(R.id.blockButton).performClick()
        chat.until { declined.isFinishing }
        assertTrue(members("Quiz night").none { it["memberId"] == "103" })

        val invited = enter(list, "Garden club")
        // Garden club, g-203, is an invitation ana has not answered, so the chat opens on the
        // accept dialog.
        assertTrue(invited.findViewById<View>(R.id.acceptDialogLayout).isShown)
        assertTrue(chat.texts(invited).contains("Group Invitation"))
        invited.findViewById<View>(R.id.acceptBUtton).performClick()
        chat.until { invited.findViewById<View>(R.id.typeLayout).isShown }
        assertEquals(100, memberOf("g-203", "103")["inviteState"])

        invited.findViewById<View>(R.id.groupInfoLayout).performClick()
        val detail = StartApp.launch(StartApp.awaitStartedActivity(app)!!) as ChatDetailScreenActivity
        // Finding bob's row also waits until the member list has loaded.
        chat.row(detail.findViewById(R.id.groupChat_content_member_recycler), "bob")
        // For a member who is not the admin, this button and its confirmation leave the group and
        // mark ana as left.
        detail.findViewById<View>(R.id.groupChat_detail_delete_btn).performClick()
        confirm()
        back(detail, invited)
        chat.until { invited.isFinishing }
        assertEquals(true, memberOf("g-203", "103")["isLeft"])
    }

    @Test
    fun aMemberTheAdminRemovesIsToldAndDroppedThenDeniedTheChat() {
        val mia = miaInvitesAna("Book swap")
        val list = chat.chatList("ana")
        val open = enter(list, "Book swap")
        // mia removes ana through the REST service while ana's chat screen is still open.
        service.removeMemberFromChatGroup(mia, RemoveMemberRequest(friendId = "103", groupId = group("Book swap")["groupId"].toString())).blockingGet()
        // The text is read from the latest dialog's window when a dialog exists, and from the
        // screen itself otherwise.
        chat.until { chat.texts(ShadowDialog.getLatestDialog()?.window?.decorView ?: open.window.decorView).contains("Group Not Accessible") }
        confirm()
        chat.until { open.isFinishing }
        assertTrue(members("Book swap").none { it["memberId"] == "103" })

        // as a notification of the group opens it
        val denied = StartApp.launch(ChattingActivity.newInstance(app, group("Book swap")["groupId"].toString(), "GROUP", true, null))
        // Launching the chat directly with newInstance, for a group she has left, must show the
        // not-a-member dialog instead of the chat.
        chat.until { chat.texts(ShadowDialog.getLatestDialog()?.window?.decorView ?: denied.window.decorView).contains("You are not a member of this chat") }
        confirm()
        assertTrue(denied.isFinishing)
    }

    @Test
    fun aPictureFromTheGalleryAndAGifFromTheKeyboardGoThroughS3AndReachTheOtherSide() {
        val got = LinkedBlockingQueue<Pair<String, JSONObject>>()
        val ana = member("103", "g-202", got, "newChatMessage")
        try {
            val mine = enter(chat.chatList("mia"), "ana")
            mine.findViewById<View>(R.id.attachmentGallery).performClick()
            // The gallery button must start ImagePickerActivity. Its result is then handed back by
            // hand with a list holding one file path.
            assertEquals(ImagePickerActivity::class.java.name, StartApp.awaitStartedActivity(app)?.component?.className)
            shadowOf(mine).receiveResult(Intent(mine, ImagePickerActivity::class.java), Activity.RESULT_OK,
                Intent().putStringArrayListExtra(ImagePickerActivity.SELECTED_IMAGE, arrayListOf(photo("ladder.png").path)))
            // The chat then starts a preview screen, whose caption and send button finish it.
            val preview = StartApp.launch(StartApp.awaitStartedActivity(app)!!)
            chat.until { preview.findViewById<EditText>(R.id.captionEditTextView) != null }
            preview.findViewById<EditText>(R.id.captionEditTextView).setText("Our ladder")
            preview.findViewById<View>(R.id.sendMessageTextView).performClick()
            back(preview, mine)
            chat.until { backend.store().rows("messages").any { it["message"] == "Our ladder" && it["messageType"] == "IMAGE" } }
            // ana's connection gets the picture message with its caption and the IMAGE type.
            val sent = next(got, "newChatMessage")
            assertEquals("Our ladder", sent.getString("message"))
            assertEquals("IMAGE", sent.getString("messageType"))

            // a GIF from the keyboard goes straight up and out
            val field = mine.findViewById<GifKeyboard>(R.id.writeMessageEditText)
            val info = EditorInfo()
            val gif = Uri.parse("content://keyboard.gifs/wave.gif")
            // The content Uri is backed by the file's bytes in Robolectric's content resolver, so
            // the app can read the committed keyboard content.
            shadowOf(app.contentResolver).registerInputStream(gif, photo("wave.gif").inputStream())
            // Committing content through the field's input connection acts as a keyboard inserting
            // a GIF with the image/gif type.
            InputConnectionCompat.commitContent(field.onCreateInputConnection(info)!!, info,
                InputContentInfoCompat(gif, ClipDescription("gif", arrayOf("image/gif")), null), 0, null)
            // The picture sent above is the first of the two IMAGE rows in g-202, so the GIF makes
            // the second.
            chat.until { backend.store().rows("messages").count { it["groupId"] == "g-202" && it["messageType"] == "IMAGE" } == 2 }
            assertEquals("IMAGE", next(got, "newChatMessage").getString("messageType"))
        } finally {
            ana.disconnect()
        }
    }
}
