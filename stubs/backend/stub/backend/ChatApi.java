/*
 * Backend stand-in (stubs/backend): chat over HTTP. Groups (friend, group, community) with members,
 * invitations, mute and archive, messages and media, forwarding and search, chat settings, and calls
 * (history, details, status). The live side (socket.io events) is in Sockets.
 */
package stub.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.backend.Call.num;
import static stub.backend.Call.row;
import static stub.backend.Call.str;

class ChatApi {

    static void register(BackendServer s) {
        s.on("getMyGroupList", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : c.store.t("groups")) if (member(g, c.meId()) != null) out.add(view(c, g, c.meId()));
            out.sort((a, b) -> Long.compare(Call.map(b).get("groupLastMessageDate") == null ? 0 : ((Number) Call.map(b).get("groupLastMessageDate")).longValue(),
                    Call.map(a).get("groupLastMessageDate") == null ? 0 : ((Number) Call.map(a).get("groupLastMessageDate")).longValue()));
            return out;
        });
        s.on("addGroup", c -> {
            Map<String, Object> g = c.has("groupId") ? c.store.find("groups", "groupId", c.s("groupId")) : null;
            boolean create = g == null;
            if (create) g = newGroup(c, c.has("groupType") ? c.s("groupType") : "GROUP", c.s("groupName"), c.s("groupProfileImage"));
            for (Object o : c.l("memberInfo")) addMember(c, g, Call.map(o), 300);
            if (create && str(g.get("groupName")).isEmpty())
                g.put("groupName", String.join(", ", members(g).stream().map(m -> str(m.get("memberName"))).toList()));
            return create ? view(c, g, c.meId()) : List.of(str(g.get("groupId")));
        });
        s.on("inviteGroupMemberMultiple", c -> {
            Map<String, Object> g = group(c);
            for (Object o : c.l("memberInfo")) addMember(c, g, Call.map(o), 300);
            return List.of(str(g.get("groupId")));
        });
        s.on("updateMuteStatus", c -> { mine(c).put("isMute", c.b("isMute")); return List.of(c.s("groupId")); });
        s.on("updateGroupArchiveStatus", c -> {
            mine(c).put("isArchive", c.b("isArchive"));
            Sockets.room(c.server, group(c), "groupAccess", row("type", c.b("isArchive") ? "GROUP_ARCHIVE" : "GROUP_RESTORE", "groupId", c.s("groupId"), "memberId", str(c.meId())));
            return view(c, group(c), c.meId());
        });
        s.on("updateGroupName", c -> {
            Map<String, Object> g = group(c);
            g.put("groupName", c.s("groupName"));
            Sockets.system(c.server, g, c.me(), "renamed the group to " + c.s("groupName"));
            Sockets.room(c.server, g, "groupAccess", row("type", "UPDATE_GROUP_NAME", "groupId", g.get("groupId"), "groupName", c.s("groupName")));
            return List.of(c.s("groupName"));
        });
        s.on("updateGroupProfileImage", c -> {
            Map<String, Object> g = group(c);
            g.put("groupProfileImage", c.s("groupProfileImage"));
            Sockets.room(c.server, g, "groupAccess", row("type", "UPDATE_GROUP_PROFILE_IMAGE", "groupId", g.get("groupId"), "groupProfileImage", c.s("groupProfileImage")));
            return view(c, g, c.meId());
        });
        s.on("getMessagesList", c -> {
            Map<String, Object> g = group(c);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : c.store.all("messages", "groupId", g.get("groupId"))) if (!Call.bool(m.get("isDeleted"))) out.add(m);
            int size = c.has("limit") && c.i("limit") > 0 ? c.i("limit") : 50;
            int end = Math.max(0, out.size() - c.i("offset"));
            return new ArrayList<>(out.subList(Math.max(0, end - size), end));
        });
        s.on("addMessage", c -> {
            Map<String, Object> m = Sockets.store(c.server, c.body, c.meId());
            Sockets.deliver(c.server, m, null);
            return m;
        });
        s.on("removeGroup", c -> {
            Map<String, Object> g = group(c);
            c.store.t("groups").remove(g);
            Sockets.room(c.server, g, "groupAccess", row("type", "DELETE_GROUP", "groupId", g.get("groupId"), "memberId", str(c.meId())));
            return List.of(str(g.get("groupId")));
        });
        s.on("leaveGroup", c -> { mine(c).put("isLeft", true); Sockets.system(c.server, group(c), c.me(), "left the group"); return List.of(c.s("groupId")); });
        s.on("leaveGroupAfterRemove", c -> {
            Map<String, Object> g = c.store.find("groups", "groupId", c.s("groupId"));
            if (g != null) members(g).removeIf(m -> Store.same(m.get("memberId"), c.meId()));
            return List.of(c.s("groupId"));
        });
        s.on("removeMember", c -> {
            Map<String, Object> g = group(c);
            Map<String, Object> m = member(g, c.i("friendId"));
            if (m == null) throw new BackendServer.Fail(404, "Not a member of this group");
            m.put("isLeft", true);
            m.put("isRemoved", true);
            Sockets.system(c.server, g, c.me(), "removed " + m.get("memberName"));
            Sockets.room(c.server, g, "groupAccess", row("type", "REMOVE_MEMBER", "groupId", g.get("groupId"), "friendId", str(m.get("memberId"))));
            return List.of(c.s("groupId"));
        });
        s.on("invitationAccepted", c -> { mine(c).put("inviteState", 100); return List.of(c.s("groupId")); });
        s.on("invitationDeclined", c -> { members(group(c)).remove(mine(c)); return List.of(c.s("groupId")); });
        s.on("getUserDetailsById", c -> chatUser(c, c.me()));
        s.on("updateUser", c -> {
            Map<String, Object> u = c.me();
            Map<String, Object> setting = c.m("setting").isEmpty() ? c.m("userSetting") : c.m("setting");
            u.put("chatSetting", setting);
            if (setting.get("isGloballySearchable") != null) u.put("isGloballySearchable", Call.bool(setting.get("isGloballySearchable")) ? 1 : 0);
            return chatUser(c, u);
        });
        s.on("getGroupMediaList", c -> {
            Map<String, Object> g = group(c);
            List<Object> types = c.l("mediaType"), out = new ArrayList<>();
            for (Map<String, Object> m : c.store.all("messages", "groupId", g.get("groupId")))
                for (Object a : Call.list(m.get("attachment"))) {
                    Map<String, Object> at = Call.map(a);
                    if (!types.isEmpty() && types.stream().noneMatch(t -> str(t).equalsIgnoreCase(str(at.get("type"))))) continue;
                    if (c.has("searchText") && !str(at.get("fileName")).toLowerCase().contains(c.s("searchText").toLowerCase())) continue;
                    Map<String, Object> v = new LinkedHashMap<>(at);
                    v.put("groupId", g.get("groupId"));
                    v.put("id", m.get("_id"));
                    v.put("createdDate", m.get("createdDate"));
                    // where the app uploaded it: a picture's list size, a video's thumbnail
                    String folder = "chat/" + str(at.get("type")) + "/" + str(at.get("guid")) + "/";
                    if ("IMAGE".equals(at.get("type"))) v.put("url", Files.url(c.store, c.server.baseUrl(), folder + "low." + at.get("ext")));
                    if ("VIDEO".equals(at.get("type"))) v.put("imageUrl", Files.url(c.store, c.server.baseUrl(), folder + at.get("guid") + "_00001.png"));
                    out.add(v);
                }
            return WallApi.page(out, c.i("offset"), c.has("limit") && c.i("limit") > 0 ? c.i("limit") : 50);
        });
        s.on("getMemberListByGroup", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : members(group(c)))
                if (!Call.bool(m.get("isLeft")) && str(m.get("memberName")).toLowerCase().contains(c.s("searchText").toLowerCase())) {
                    Map<String, Object> v = new LinkedHashMap<>(m);
                    Map<String, Object> u = c.store.user(num(m.get("memberId")));
                    v.put("userSetting", u == null ? row() : chatUser(c, u).get("userSetting"));
                    out.add(v);
                }
            return WallApi.page(out, c.i("offset"), c.has("limit") && c.i("limit") > 0 ? c.i("limit") : 100);
        });
        s.on("shareMessage", c -> {
            Map<String, Object> me = c.me();
            List<Object> groups = new ArrayList<>(c.l("groupList"));
            for (Object f : c.l("friendList")) groups.add(friendGroup(c, me, c.store.user(num(Call.map(f).get("friendId")))).get("groupId"));
            for (Object gid : groups) {
                // the Communities tab names a community by its id: that community's chat group
                Map<String, Object> g = c.store.find("groups", "groupId", gid);
                if (g == null) g = communityGroup(c, gid);
                for (Object mid : c.l("messageIdList")) {
                    Map<String, Object> m = new LinkedHashMap<>(c.store.must("messages", "_id", mid));
                    m.put("_id", Store.uuid());
                    m.put("groupId", g.get("groupId"));
                    m.put("groupType", g.get("groupType"));
                    m.put("isForwarded", true);
                    Sockets.deliver(c.server, Sockets.store(c.server, m, c.meId()), null);
                }
            }
            return groups;
        });
        s.on("getChatListWithYou", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : c.store.t("groups"))
                if ("GROUP".equals(g.get("groupType")) && member(g, c.meId()) != null && member(g, num(c.get("friendId"))) != null)
                    out.add(row("id", g.get("groupId"), "groupId", g.get("groupId"), "groupName", g.get("groupName"),
                            "groupProfileImage", g.get("groupProfileImage"), "count", members(g).size()));
            return WallApi.page(out, c.i("offset"), c.has("limit") && c.i("limit") > 0 ? c.i("limit") : 50);
        });
        s.on("searchChat", c -> {
            String q = c.s("searchText").toLowerCase();
            List<Object> groups = new ArrayList<>(), users = new ArrayList<>(), messages = new ArrayList<>();
            for (Map<String, Object> g : c.store.t("groups")) if (member(g, c.meId()) != null) {
                Map<String, Object> v = view(c, g, c.meId());
                if (str(v.get("groupName")).toLowerCase().contains(q)) groups.add(v);
                for (Map<String, Object> m : c.store.all("messages", "groupId", g.get("groupId")))
                    if (str(m.get("message")).toLowerCase().contains(q) && !Call.bool(m.get("isDeleted"))) messages.add(m);
            }
            List<Object> communities = new ArrayList<>();
            for (Map<String, Object> u : c.store.t("users"))
                if (!Store.same(u.get("userId"), c.meId()) && num(u.get("isGloballySearchable")) == 1 && str(u.get("username")).toLowerCase().contains(q))
                    users.add(c.store.view(u, null));
            for (Map<String, Object> m : c.store.t("communities"))
                if (str(m.get("name")).toLowerCase().contains(q)) communities.add(WallApi.community(c, m, c.meId()));
            return row("groupList", groups, "userList", users, "communityList", communities, "messageList", messages);
        });
        s.on("getGroupForCommunity", c -> str(communityGroup(c, c.get("groupId")).get("groupId")));
        s.on("getGroupForFriend", c -> {
            Map<String, Object> friend = c.store.user(c.i("friendId"));
            if (friend == null) throw new BackendServer.Fail(404, "Unknown user");
            return str(friendGroup(c, c.me(), friend).get("groupId"));
        });
        s.on("isChatAllowStatus", c -> {
            Map<String, Object> u = c.store.user(c.i("memberId"));
            return new BackendServer.Raw(u != null && Call.bool(Call.map(u.get("chatSetting")).getOrDefault("isAllowChat", true)));
        });
        s.on("common/chat/userInviteChat", c -> {
            Map<String, Object> me = c.me();
            List<Object> out = new ArrayList<>();
            for (Object o : c.l("emailData")) {
                Map<String, Object> e = new LinkedHashMap<>(Call.map(o));
                Map<String, Object> u = null;
                for (Map<String, Object> x : c.store.t("users")) if (str(x.get("email")).equalsIgnoreCase(str(e.get("email")))) u = x;
                e.put("exist", u != null);
                if (u != null) {
                    Map<String, Object> g = friendGroup(c, me, u);
                    e.put("friendId", str(u.get("userId")));
                    e.put("friendName", u.get("username"));
                    e.put("friendProfileImage", u.get("profileImageUrl"));
                    e.put("friendMemberRole", u.get("role"));
                    e.put("isGloballySearchable", u.get("isGloballySearchable"));
                    e.put("groupId", g.get("groupId"));
                    e.put("message", "Chat started");
                } else {
                    c.store.add("chatInvites", row("by", me.get("userId"), "email", e.get("email"), "at", Store.now()));
                    e.put("message", "Invitation sent by e-mail");
                }
                out.add(e);
            }
            return row("memberInfo", c.m("memberInfo"), "emailData", out);
        });
        s.on("api/api/UpdateGroupIsActiveStatus", c -> {
            Map<String, Object> g = group(c);
            g.put("isActive", c.b("isActive"));
            Sockets.room(c.server, g, "groupAccess", row("type", c.b("isActive") ? "GROUP_RESTORE" : "GROUP_DISABLE", "groupId", g.get("groupId"), "memberId", str(c.meId())));
            return List.of(str(g.get("groupId")));
        });
        s.on("api/api/GetChatFriends", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : c.store.t("groups"))
                if ("FRIEND".equals(g.get("groupType")) && member(g, c.meId()) != null)
                    for (Map<String, Object> m : members(g)) if (!Store.same(m.get("memberId"), c.meId())) out.add(c.store.view(c.store.user(num(m.get("memberId"))), null));
            return out;
        });
        s.on("common/searchUser", c -> {
            List<Object> out = new ArrayList<>();
            String q = c.s("searchText").toLowerCase();
            for (Map<String, Object> u : c.store.t("users"))
                if (!Store.same(u.get("userId"), c.meId()) && num(u.get("isGloballySearchable")) == 1
                        && (str(u.get("username")) + " " + u.get("email") + " " + u.get("firstname") + " " + u.get("lastname")).toLowerCase().contains(q))
                    out.add(c.store.view(u, null));
            return WallApi.page(out, c.i("offset"), c.has("limit") && c.i("limit") > 0 ? c.i("limit") : 50);
        });
        // calls
        s.on("getCallGroupList", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> call : c.store.t("calls")) {
                Map<String, Object> m = Call.map(Call.map(call.get("status")).get(str(c.meId())));
                Map<String, Object> g = c.store.find("groups", "groupId", call.get("groupId"));
                if (g == null || member(g, c.meId()) == null) continue;
                Map<String, Object> v = new LinkedHashMap<>(call);
                v.remove("status");
                Map<String, Object> seen = view(c, g, c.meId());
                v.putAll(row("groupName", seen.get("groupName"), "groupProfileImage", seen.get("groupProfileImage"), "groupType", g.get("groupType"),
                        // the call as this member saw it: made, taken, refused or missed
                        "callStatus", Store.same(call.get("createdBy"), c.meId()) ? "OUTGOING" : Call.bool(m.get("answered")) ? "INCOMING"
                                : "REJECT".equals(m.get("callStatus")) ? "REJECT" : "MISS", "callLastStatus", m.getOrDefault("callStatus", "MISS"),
                        "inCall", "ANSWER".equals(m.get("callStatus")) && !Call.bool(call.get("isCallEnded"))));
                out.add(0, v);
            }
            return WallApi.page(out, c.i("offset"), c.has("limit") && c.i("limit") > 0 ? c.i("limit") : 50);
        });
        s.on("getCallGroupDetails", c -> {
            Map<String, Object> call = c.store.must("calls", "channel", c.s("channel"));
            Map<String, Object> g = c.store.find("groups", "groupId", call.get("groupId"));
            return row("groupInfo", row("groupName", g == null ? "" : g.get("groupName"), "groupProfileImage", g == null ? "" : g.get("groupProfileImage"), "groupId", call.get("groupId")),
                    "callInfo", callUsers(c, call), "callType", call.get("callType"), "callCategory", call.get("callCategory"),
                    "token", call.get("token"), "channel", call.get("channel"), "createdBy", call.get("createdBy"));
        });
        s.on("getCallChannelUserDetails", c -> callUsers(c, c.store.must("calls", "channel", c.s("channel"))));
        s.on("getCallGroupUserJoinCount", c -> Sockets.callCount(c.server, c.s("channel")));
        s.on("updateCallGroupUserStatus", c -> { Sockets.callStatus(c.server, c.body, null); return List.of(c.s("callStatus")); });
    }

    static List<Map<String, Object>> members(Map<String, Object> g) {
        @SuppressWarnings("unchecked") List<Map<String, Object>> m = (List<Map<String, Object>>) (List<?>) Call.list(g.get("members"));
        g.put("members", m);
        return m;
    }

    static Map<String, Object> member(Map<String, Object> g, int userId) {
        for (Map<String, Object> m : members(g)) if (Store.same(m.get("memberId"), userId) && !Call.bool(m.get("isRemoved"))) return m;
        return null;
    }

    static Map<String, Object> group(Call c) { return c.store.must("groups", "groupId", c.s("groupId")); }

    static Map<String, Object> mine(Call c) {
        Map<String, Object> m = member(group(c), c.meId());
        if (m == null) throw new BackendServer.Fail(403, "Not a member of this group");
        return m;
    }

    /** A community's chat group, made when first asked for; the caller, a member of the community, joins it. */
    static Map<String, Object> communityGroup(Call c, Object communityId) {
        Map<String, Object> community = c.store.must("communities", "communityId", communityId);
        if (!WallApi.isMember(c, community, c.meId())) throw new BackendServer.Fail(403, "Join the community to chat in it");
        Map<String, Object> g = c.store.find("groups", "communityId", str(community.get("communityId")));
        if (g == null) {
            g = newGroup(c, "COMMUNITY", str(community.get("name")), str(community.get("communityImage")));
            g.put("communityId", str(community.get("communityId")));
            g.put("isActive", Call.bool(community.getOrDefault("isChatActive", true)));
        }
        if (member(g, c.meId()) == null) addMember(c, g, c.store.member(c.me()), 100);
        return g;
    }

    static Map<String, Object> newGroup(Call c, String type, String name, String image) {
        Map<String, Object> me = c.me();
        String id = Store.uuid();
        Map<String, Object> g = c.store.add("groups", row("groupId", id, "id", id, "_id", id, "groupType", type, "groupName", name,
                "groupProfileImage", image, "groupOwner", str(me.get("userId")), "groupOwnerName", me.get("username"), "isActive", true,
                "isDeleted", false, "groupStatus", 1, "createdDate", System.currentTimeMillis(), "members", new ArrayList<>()));
        Map<String, Object> admin = c.store.member(me);
        admin.put("role", "ADMIN");
        addMember(c, g, admin, 100);
        return g;
    }

    static void addMember(Call c, Map<String, Object> g, Map<String, Object> info, int inviteState) {
        String id = str(info.get("memberId")).isEmpty() ? str(info.get("userId")) : str(info.get("memberId"));
        Map<String, Object> old = member(g, num(id));
        if (old != null) { old.put("isLeft", false); return; }
        Map<String, Object> u = c.store.user(num(id));
        Map<String, Object> m = u == null ? new LinkedHashMap<>(info) : c.store.member(u);
        m.put("role", "ADMIN".equals(info.get("role")) ? "ADMIN" : "MEMBER");
        m.put("roleCode", "ADMIN".equals(m.get("role")) ? 1 : 2);
        m.put("inviteState", inviteState);
        m.put("invitedBy", c.user == null ? str(c.meId()) : str(c.user.get("userId")));
        m.put("groupId", g.get("groupId"));
        m.put("joiningDate", System.currentTimeMillis());
        m.put("isMute", false);
        m.put("isArchive", false);
        m.put("isLeft", false);
        m.put("isDeleted", false);
        m.put("unread", 0);
        members(g).add(m);
    }

    /** The one-to-one group of two users, made on first use. */
    static Map<String, Object> friendGroup(Call c, Map<String, Object> me, Map<String, Object> friend) {
        for (Map<String, Object> g : c.store.t("groups"))
            if ("FRIEND".equals(g.get("groupType")) && member(g, num(me.get("userId"))) != null && member(g, num(friend.get("userId"))) != null) return g;
        Map<String, Object> g = newGroup(c, "FRIEND", "", "");
        addMember(c, g, c.store.member(friend), 100);
        return g;
    }

    /** A group as one member sees it: a friend group takes the friend's name and picture. */
    static Map<String, Object> view(Call c, Map<String, Object> g, int me) {
        Map<String, Object> v = new LinkedHashMap<>(g);
        v.remove("members");
        Map<String, Object> mine = member(g, me);
        if (mine != null) {
            v.put("memberInfo", mine);
            v.put("isMute", mine.get("isMute"));
            v.put("isArchive", mine.get("isArchive"));
            v.put("unreadCount", mine.get("unread"));
            v.put("inviteState", mine.get("inviteState"));
            v.put("memberRole", mine.get("memberRole"));
        }
        v.put("activeMemberCount", members(g).stream().filter(m -> !Call.bool(m.get("isLeft"))).count());
        if ("FRIEND".equals(g.get("groupType")))
            for (Map<String, Object> m : members(g)) if (!Store.same(m.get("memberId"), me)) {
                Map<String, Object> u = c.store.user(num(m.get("memberId")));
                v.put("friendMemberId", str(m.get("memberId")));
                v.put("groupName", m.get("memberName"));
                v.put("groupProfileImage", m.get("memberProfileImage"));
                v.put("isFriendAllowCall", u == null || Call.bool(Call.map(u.get("chatSetting")).getOrDefault("isAllowCall", true)));
                v.put("isFriendBlocked", mine != null && Call.list(c.store.user(me).get("blocked")).stream().anyMatch(id -> Store.same(id, m.get("memberId"))));
            }
        return v;
    }

    static Map<String, Object> chatUser(Call c, Map<String, Object> u) {
        Map<String, Object> setting = new LinkedHashMap<>(row("isAllowCall", true, "isAllowNotification", true, "isAllowChat", true));
        setting.putAll(Call.map(u.get("chatSetting")));
        setting.put("isGloballySearchable", num(u.get("isGloballySearchable")) == 1);
        Map<String, Object> v = c.store.member(u);
        v.put("memberId", num(u.get("userId")));
        v.put("userSetting", setting);
        v.put("setting", setting);
        return v;
    }

    static List<Object> callUsers(Call c, Map<String, Object> call) {
        List<Object> out = new ArrayList<>();
        Map<String, Object> g = c.store.find("groups", "groupId", call.get("groupId"));
        if (g != null) for (Map<String, Object> m : members(g)) {
            Map<String, Object> v = chatUser(c, c.store.user(num(m.get("memberId"))));
            Map<String, Object> st = Call.map(Call.map(call.get("status")).get(str(m.get("memberId"))));
            v.put("callStatus", st.getOrDefault("callStatus", "CALLING"));
            v.put("isCalling", !st.containsKey("callStatus"));
            out.add(v);
        }
        return out;
    }
}
