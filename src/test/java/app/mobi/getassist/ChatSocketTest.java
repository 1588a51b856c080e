/*
 * Two SocketManager instances connect to the shared test backend and join one group; one sends a
 * chat message, and the test checks that the other receives it and that the backend stored it.
 * Socket events arrive on the socket.io client's own threads, so each reply goes through a
 * BlockingQueue and is read with a timeout instead of by idling the main looper.
 */
package app.mobi.getassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.mobi.getassist.v2.util.SocketConstants;
import app.mobi.getassist.v2.util.SocketManager;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.backend.BackendServer;

/** Chat over socket.io through the app's SocketManager, as the chat screen drives it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // GetAssist is not in the build yet
public class ChatSocketTest {

    private BackendServer backend;
    private SocketManager mia;
    private SocketManager ana;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        mia = connected();
        ana = connected();
    }

    @After
    public void tearDown() {
        // Both sockets are closed after each test so the next test connects fresh managers.
        mia.disconnect();
        ana.disconnect();
    }

    @Test
    public void messageSentByOneMemberReachesTheOther() throws Exception {
        BlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();
        // Registered before anything is sent, so the message cannot arrive ahead of the listener.
        ana.getMSocket().on("newChatMessage", args -> received.add((JSONObject) args[0]));
        join(mia, "101");
        join(ana, "103");

        // A random id picks out this message among rows that other tests may have left in the
        // shared backend's store.
        String id = UUID.randomUUID().toString();
        JSONObject message = new JSONObject().put("_id", id).put("groupId", "g-201").put("memberId", "101")
                .put("memberName", "mia").put("messageTypeCode", 100).put("message", "Bins go out tonight")
                .put("messageType", "MESSAGE").put("groupType", "COMMUNITY");
        mia.getMSocket().emit(SocketConstants.EVENT_SEND_MESSAGE, message);

        // Waits at most 15 seconds; poll returns null on timeout, which the next assertion
        // reports.
        JSONObject got = received.poll(15, TimeUnit.SECONDS);
        assertNotNull("the other member got no message", got);
        assertEquals("Bins go out tonight", got.getString("message"));
        assertEquals("101", got.getString("memberId"));
        assertEquals(id, got.getString("_id"));
        // The stored messages are scanned row by row for the id; one match is enough.
        boolean stored = false;
        for (Map<String, Object> row : backend.store().rows("messages")) {
            stored |= id.equals(row.get("_id"));
        }
        assertTrue("the message was not stored", stored);
    }

    private static SocketManager connected() throws Exception {
        SocketManager manager = new SocketManager();
        manager.initSocket();
        // The connect callback is registered before setupSocket so an early connect is not missed,
        // and its queue hands the signal from the socket thread to the test thread.
        BlockingQueue<Boolean> up = new LinkedBlockingQueue<>();
        manager.registerBaseSocketListeners(new SocketManager.BaseSocketListeners() {
            @Override public void onConnect(JSONObject data) { up.add(true); }
            @Override public void onDisconnect() { }
            @Override public void onConnectError(JSONObject data) { }
        });
        manager.setupSocket();
        assertNotNull("no connection to the backend", up.poll(15, TimeUnit.SECONDS));
        return manager;
    }

    private static void join(SocketManager manager, String memberId) throws Exception {
        BlockingQueue<JSONObject> joined = new LinkedBlockingQueue<>();
        manager.getMSocket().on("joinGroupSuccess", args -> joined.add((JSONObject) args[0]));
        // Asked again until answered: an event emitted while the transport upgrades can be lost.
        JSONObject reply = null;
        // At most five tries of three seconds each, about 15 seconds in all, the same limit as the
        // other waits.
        for (int i = 0; i < 5 && reply == null; i++) {
            manager.getMSocket().emit(SocketConstants.EVENT_JOIN_GROUP, new JSONObject().put("memberId", memberId).put("groupId", "g-201"));
            reply = joined.poll(3, TimeUnit.SECONDS);
        }
        assertNotNull("no joinGroupSuccess", reply);
        assertEquals(100, reply.getJSONObject("memberInfo").getInt("inviteState"));
    }
}
