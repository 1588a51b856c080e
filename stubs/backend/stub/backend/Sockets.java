/*
 * Backend stand-in (stubs/backend): the socket.io side of chat and calls, on netty-socketio. Online
 * state, group rooms, messages (stored, then sent to the other members), typing, read and removed
 * messages, notification counts, and call rooms with their status, screen share and call-type switch.
 */
package stub.backend;

import com.corundumstudio.socketio.SocketIOClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static stub.backend.Call.num;
import static stub.backend.Call.row;
import static stub.backend.Call.str;

class Sockets {

    interface Event { void handle(SocketIOClient client, Call c) throws Exception; }

    final BackendServer server;
    /** Connected clients of each member id. */
    final Map<String, Set<UUID>> online = new ConcurrentHashMap<>();
    /** When each member last went offline. */
    final Map<String, Long> lastSeen = new ConcurrentHashMap<>();

    Sockets(BackendServer server) {
        this.server = server;
        server.io.addDisconnectListener(client -> offline(client));
        on("onlineUser", (cl, c) -> {
            String id = c.s("memberId");
            cl.set("memberId", id);
            online.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet()).add(cl.getSessionId());
            if (c.has("groupId")) cl.joinRoom(c.s("groupId"));
            server.io.getBroadcastOperations().sendEvent(id, row("memberId", id, "friendMemberId", id, "isOnline", true, "status", "ONLINE", "lastSeen", 0));
        });
        on("offlineUser", (cl, c) -> offline(cl));
        on("joinGroup", (cl, c) -> {
            Map<String, Object> g = server.store.find("groups", "groupId", c.s("groupId"));
            if (g == null || ChatApi.member(g, c.i("memberId")) == null) { cl.sendEvent("chatAccessDenied", "You are not a member of this chat"); return; }
            if (!Call.bool(g.get("isActive"))) cl.sendEvent("groupAccess", row("type", "GROUP_DISABLE", "groupId", g.get("groupId")));
            cl.set("memberId", c.s("memberId"));
            cl.joinRoom(c.s("groupId"));
            ChatApi.member(g, c.i("memberId")).put("unread", 0);
            cl.sendEvent("joinGroupSuccess", row("groupInfo", ChatApi.view(c, g, c.i("memberId")), "memberInfo", ChatApi.member(g, c.i("memberId"))));
            room(server, g, "groupAccess", row("type", "MEMBER_COUNT", "groupId", g.get("groupId"), "groupMemberCount", ChatApi.members(g).stream().filter(m -> !Call.bool(m.get("isLeft"))).count()));
        });
        on("leaveGroup", (cl, c) -> cl.leaveRoom(c.s("groupId")));
        on("chatMessageV1", (cl, c) -> {
            Map<String, Object> g = server.store.find("groups", "groupId", c.s("groupId"));
            int sender = c.has("memberId") ? c.i("memberId") : num(cl.get("memberId"));
            if (g == null || ChatApi.member(g, sender) == null) { cl.sendEvent("chatAccessDenied", "You are not a member of this chat"); return; }
            if (!Call.bool(g.get("isActive"))) { cl.sendEvent("chatProcessError", "Chat is disabled for this group"); return; }
            deliver(server, store(server, c.body, sender), cl);
        });
        on("typing", (cl, c) -> server.io.getRoomOperations(c.s("groupId")).sendEvent("typingSuccess", cl,
                row("event", c.s("event"), "memberId", c.s("memberId"), "memberName", c.s("memberName"), "groupId", c.s("groupId"))));
        on("readMessags", (cl, c) -> {
            Map<String, Object> g = server.store.find("groups", "groupId", c.s("groupId"));
            Map<String, Object> m = g == null ? null : ChatApi.member(g, c.i("memberId"));
            if (m != null) m.put("unread", 0);
            for (Map<String, Object> msg : server.store.all("messages", "groupId", c.s("groupId")))
                if (!Store.same(msg.get("memberId"), c.get("memberId"))) { msg.put("messageStatus", "READ"); msg.put("messageStatusCode", 3); }
        });
        on("removeMessage", (cl, c) -> {
            List<Object> removed = new ArrayList<>();
            for (Object id : c.l("messageIds")) {
                Map<String, Object> m = server.store.find("messages", "_id", id);
                if (m != null && Store.same(m.get("memberId"), c.get("memberId"))) { m.put("isDeleted", true); removed.add(id); }
            }
            server.io.getRoomOperations(c.s("groupId")).sendEvent("removeMessageSuccess", row("groupId", c.s("groupId"), "messageIds", removed));
        });
        on("memberOnlineStatus", (cl, c) -> cl.sendEvent(c.s("friendMemberId"),
                row("memberId", c.s("friendMemberId"), "friendMemberId", c.s("friendMemberId"), "isOnline", online.containsKey(c.s("friendMemberId")),
                "status", online.containsKey(c.s("friendMemberId")) ? "ONLINE" : "OFFLINE", "lastSeen", lastSeen.getOrDefault(c.s("friendMemberId"), 0L))));
        on("getNotificationCount", (cl, c) -> {
            int count = 0;
            for (Map<String, Object> g : server.store.t("groups")) { Map<String, Object> m = ChatApi.member(g, c.i("memberId")); if (m != null) count += num(m.get("unread")); }
            cl.sendEvent("getNotificationCountSuccess", row("count", count));
        });
        on("getCallGroupNotificationCount", (cl, c) -> cl.sendEvent("getCallGroupNotificationCountSuccess", row("count", missed(c.s("memberId")).size())));
        on("markAsReadByCallGroup", (cl, c) -> {
            for (Map<String, Object> st : missed(c.s("memberId"))) st.put("seen", true);
            cl.sendEvent("markAsReadByCallGroupSuccess", row("count", 0));
        });
        on("initCall", (cl, c) -> {
            // a one-to-one call names no group: the caller's friend group with the other member
            Map<String, Object> g = c.has("groupId") ? server.store.must("groups", "groupId", c.s("groupId")) : null;
            for (Map<String, Object> f : server.store.t("groups"))
                if (g == null && "FRIEND".equals(f.get("groupType")) && ChatApi.member(f, c.i("memberId")) != null
                        && c.l("memberList").stream().anyMatch(m -> !Store.same(m, c.get("memberId")) && ChatApi.member(f, num(m)) != null)) g = f;
            if (g == null) throw new BackendServer.Fail(404, "No group for this call");
            String channel = Store.uuid();
            Map<String, Object> status = new LinkedHashMap<>();
            status.put(c.s("memberId"), row("callStatus", "ANSWER"));
            server.store.add("calls", row("channel", channel, "token", UUID.randomUUID().toString(), "groupId", g.get("groupId"),
                    "callType", c.has("callType") ? c.s("callType") : "AUDIO", "callCategory", g.get("groupType"), "createdBy", c.s("memberId"),
                    "createdDate", System.currentTimeMillis(), "isCallEnded", false, "status", status));
            Map<String, Object> call = server.store.find("calls", "channel", channel);
            cl.sendEvent("initCallSuccess", row("data", row("channel", channel, "token", call.get("token"))));
            List<Object> callInfo = new ArrayList<>();
            for (Map<String, Object> m : ChatApi.members(g)) callInfo.add(row("memberId", num(m.get("memberId")), "memberName", m.get("memberName")));
            Map<String, Object> caller = server.store.user(c.i("memberId"));
            for (Map<String, Object> m : ChatApi.members(g)) {
                toMember(str(m.get("memberId")), "joinCallNotify", row("data", call), cl);
                // the push the other members called get (pnType chatCall; all of them when no list is given), kept as sent
                if (!Store.same(m.get("memberId"), c.get("memberId")) && (!c.has("memberList") || c.l("memberList").stream().anyMatch(x -> Store.same(x, m.get("memberId")))))
                    server.store.add("pushes", row("to", str(m.get("memberId")), "pnType", "chatCall",
                        "callerName", "FRIEND".equals(g.get("groupType")) ? caller.get("username") : g.get("groupName"), "channel", channel,
                        "title", "Incoming call", "message", caller.get("username") + " is calling", "callType", call.get("callType"),
                        "callCategory", call.get("callCategory"), "token", call.get("token"), "callerProfileImage", caller.get("profileImageUrl"),
                        "pnSendUserFrom", num(caller.get("userId")), "callStartTime", call.get("createdDate"), "callInfo", callInfo));
            }
        });
        on("joinCallGroup", (cl, c) -> cl.joinRoom("call:" + c.s("channel")));
        on("leaveCallGroup", (cl, c) -> { cl.leaveRoom("call:" + c.s("channel")); cl.sendEvent("leaveCallGroupSuccess", row("channel", c.s("channel"))); });
        on("updateCallGroupUserStatus", (cl, c) -> callStatus(server, c.body, cl));
        on("getCallGroupMemberCount", (cl, c) -> cl.sendEvent("getCallGroupMemberCountSuccess", row("memberCount", callCount(server, c.s("channel")))));
        on("getCallGroupList", (cl, c) -> cl.sendEvent("getCallGroupListSuccess", server.dispatch("getCallGroupList", null, c.body).body()));
        on("getCallGroupDetails", (cl, c) -> cl.sendEvent("getCallGroupDetailsSuccess", server.dispatch("getCallGroupDetails", null, c.body).body()));
        for (String e : new String[]{"shareScreen", "switchCallType", "switchCallTypeCancel", "switchCallTypeConfirmation", "muteAudio", "muteVideo"}) {
            boolean all = e.equals("shareScreen") || e.startsWith("mute");
            on(e, (cl, c) -> {
                if (all) server.io.getRoomOperations("call:" + c.s("channel")).sendEvent(e + "Success", c.body);
                else server.io.getRoomOperations("call:" + c.s("channel")).sendEvent(e + "Success", cl, c.body);
            });
        }
        on("networkQuality", (cl, c) -> server.io.getRoomOperations("call:" + c.s("channel")).sendEvent("networkQuality", cl, c.body));
    }

    /** Registers an event; its payload (a JSON object, or its text) reaches the handler as a Call body. */
    void on(String event, Event handler) {
        server.io.addEventListener(event, Object.class, (client, data, ack) -> {
            Map<String, Object> body = new LinkedHashMap<>(Call.map(data instanceof List<?> l && !l.isEmpty() ? l.get(0) : data));
            synchronized (server.store) {
                try {
                    handler.handle(client, new Call(server, event, null, null, body));
                } catch (BackendServer.Fail f) {
                    client.sendEvent("chatProcessError", f.getMessage());
                }
            }
        });
    }

    void offline(SocketIOClient client) {
        Object id = client.get("memberId");
        if (id == null) return;
        Set<UUID> set = online.get(str(id));
        if (set != null) {
            set.remove(client.getSessionId());
            if (set.isEmpty()) {
                online.remove(str(id));
                server.io.getBroadcastOperations().sendEvent(str(id), row("memberId", str(id), "friendMemberId", str(id), "isOnline", false, "status", "OFFLINE", "lastSeen", lastSeen.merge(str(id), System.currentTimeMillis(), (x, y) -> y)));
            }
        }
    }

    void toMember(String memberId, String event, Object data, SocketIOClient except) {
        for (UUID id : online.getOrDefault(memberId, Set.of())) {
            SocketIOClient cl = server.io.getClient(id);
            if (cl != null && (except == null || !cl.getSessionId().equals(except.getSessionId()))) cl.sendEvent(event, data);
        }
    }

    /** The colour each sender's name has in group chats, by member id. */
    static final String[] NAME_COLOURS = {"#1E88E5", "#43A047", "#E53935", "#8E24AA", "#FB8C00"};

    /** Stores a chat message as the app sent it, with the server's date, status, sender and the sender's name colour. */
    static Map<String, Object> store(BackendServer server, Map<String, Object> sent, int sender) {
        Map<String, Object> g = server.store.must("groups", "groupId", str(sent.get("groupId")));
        Map<String, Object> m = new LinkedHashMap<>(sent);
        Map<String, Object> u = server.store.user(sender);
        if (str(m.get("_id")).isEmpty()) m.put("_id", Store.uuid());
        m.put("memberId", str(sender));
        if (u != null) { m.putIfAbsent("memberName", u.get("username")); m.putIfAbsent("memberProfileImage", u.get("profileImageUrl")); m.putIfAbsent("memberRole", u.get("role")); }
        m.putIfAbsent("colorHex", NAME_COLOURS[Math.floorMod(sender, NAME_COLOURS.length)]);
        m.putIfAbsent("messageTypeCode", 100);
        m.putIfAbsent("messageType", "MESSAGE");
        m.putIfAbsent("colorHex", String.format("#%06X", (sender * 2654435761L) & 0x7F7F7F));
        m.put("messageStatus", "DELIVERED");
        m.put("messageStatusCode", 2);
        m.put("groupType", g.get("groupType"));
        m.put("isDeleted", false);
        m.put("createdDate", System.currentTimeMillis());
        m.put("updatedDate", m.get("createdDate"));
        server.store.add("messages", m);
        g.put("groupLastMessage", m.get("message"));
        g.put("groupLastMessageId", m.get("_id"));
        g.put("groupLastMessageDate", m.get("createdDate"));
        for (Map<String, Object> mem : ChatApi.members(g)) {
            mem.put("isArchive", false);
            if (!Store.same(mem.get("memberId"), sender)) mem.put("unread", num(mem.get("unread")) + 1);
        }
        return m;
    }

    /** Sends a stored message to the group's room (less the sender) and tells every member's other screens. */
    static void deliver(BackendServer server, Map<String, Object> m, SocketIOClient sender) {
        String groupId = str(m.get("groupId"));
        Map<String, Object> g = server.store.must("groups", "groupId", groupId);
        if (sender != null) server.io.getRoomOperations(groupId).sendEvent("newChatMessage", sender, m);
        else server.io.getRoomOperations(groupId).sendEvent("newChatMessage", m);
        for (Map<String, Object> mem : ChatApi.members(g))
            server.sockets.toMember(str(mem.get("memberId")), "chatSubscription", row("event", "ADD_MESSAGE", "groupId", groupId, "message", m), sender);
    }

    /** A line from the server in a group (renames, members leaving). */
    static void system(BackendServer server, Map<String, Object> g, Map<String, Object> by, String text) {
        Map<String, Object> m = store(server, row("groupId", g.get("groupId"), "message", by.get("username") + " " + text,
                "messageType", "SYSTEM", "messageTypeCode", 200), num(by.get("userId")));
        if (server.sockets != null) deliver(server, m, null);
    }

    static void room(BackendServer server, Map<String, Object> g, String event, Object data) {
        server.io.getRoomOperations(str(g.get("groupId"))).sendEvent(event, data);
    }

    static int callCount(BackendServer server, String channel) {
        return server.io.getRoomOperations("call:" + channel).getClients().size();
    }

    /** A member's answer, refusal or hang-up; the call ends when nobody is left in it. */
    static void callStatus(BackendServer server, Map<String, Object> body, SocketIOClient sender) {
        Map<String, Object> call = server.store.must("calls", "channel", str(body.get("channel")));
        Map<String, Object> status = Call.map(call.get("status"));
        Map<String, Object> st = row("callStatus", str(body.get("callStatus")), "at", System.currentTimeMillis());
        // whether the member ever took part, which a later END doesn't undo
        if ("ANSWER".equals(st.get("callStatus")) || Call.bool(Call.map(status.get(str(body.get("memberId")))).get("answered"))) st.put("answered", true);
        if (body.get("callDuration") != null) { st.put("callDuration", body.get("callDuration")); call.put("callDuration", str(body.get("callDuration"))); }
        status.put(str(body.get("memberId")), st);
        call.put("status", status);
        if (Call.bool(body.get("isCallEnded"))) call.put("isCallEnded", true);
        Map<String, Object> told = row("data", row("callStatus", str(body.get("callStatus")), "memberId", str(body.get("memberId")), "channel", str(body.get("channel"))));
        // the others in the call hear of it, not the sender
        if (sender != null) server.io.getRoomOperations("call:" + body.get("channel")).sendEvent("updateCallGroupUserStatusSuccess", sender, told);
        else server.io.getRoomOperations("call:" + body.get("channel")).sendEvent("updateCallGroupUserStatusSuccess", told);
    }

    /** Calls of a member's groups that they neither answered nor have seen in the history. */
    List<Map<String, Object>> missed(String memberId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> call : server.store.t("calls")) {
            Map<String, Object> g = server.store.find("groups", "groupId", call.get("groupId"));
            if (g == null || ChatApi.member(g, num(memberId)) == null || Store.same(call.get("createdBy"), memberId)) continue;
            Map<String, Object> status = Call.map(call.get("status"));
            Map<String, Object> st = Call.map(status.computeIfAbsent(memberId, k -> new HashMap<>(row("callStatus", "MISS"))));
            call.put("status", status);
            if (!Call.bool(st.get("answered")) && !Call.bool(st.get("seen"))) out.add(st);
        }
        return out;
    }
}
