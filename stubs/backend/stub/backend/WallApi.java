/*
 * Backend stand-in (stubs/backend): the community wall. Posts (wall, community, discussion, event) with
 * comments, likes, shares and abuse reports; communities with members, follows, invites and management;
 * events and attendance; and the file box built from the files attached to posts.
 */
package stub.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.backend.Call.num;
import static stub.backend.Call.row;
import static stub.backend.Call.str;

class WallApi {

    static final int PAGE = 10;

    static void register(BackendServer s) {
        for (String k : new String[]{"api/api/SaveGrapevinePostAsCommunityPost", "api/api/SaveGrapevinePostForCreatorAndCommunityMembers",
                "api/api/SaveGrapevinePost", "api/api/SaveCommunityPost"})
            s.on(k, c -> List.of(num(savePost(c, c.m("postData"), c.m("attachmentData")).get("postId"))));
        s.on("api/api/SaveCommunityDiscussionEventPost", c -> {
            Map<String, Object> d = c.m("postData");
            Map<String, Object> p = savePost(c, d, c.m("attachmentData"));
            // an event is a discussion of type Event, as the app's rows and the Discussion tab read it
            p.put("post_type", "Discussion");
            p.put("object_model", "Discussion");
            p.put("like_object_model", "Discussion");
            p.put("content_title", d.get("eventTitle"));
            p.put("post_title", d.get("eventTitle"));
            p.put("content", d.get("eventDescription"));
            p.put("eventAt", d.get("eventDate"));
            p.put("eventLocation", d.get("eventLocation"));
            p.put("eventLink", d.get("eventLink"));
            p.put("eventIsRSVP", Call.bool(d.get("isRSVP")));
            p.put("discussionId", p.get("postId"));
            p.put("discussionTitle", d.get("eventTitle"));
            p.put("discussionType", d.getOrDefault("postType", "Event"));
            p.put("discussionCreatedByUserName", p.get("post_owner")); // the event dialog's organiser
            return invite(c, p, d);
        });
        s.on("api/api/InviteCommunityDiscussionEventPost", c -> {
            Map<String, Object> d = c.m("postData");
            return invite(c, c.store.must("posts", "postId", d.get("discussionId")), d);
        });
        s.on("api/api/getWallContentWithUpdatedCommentPostANDROID", WallApi::wall);
        s.on("mobile/getwallcontentMobile", WallApi::wall);
        s.on("api/api/getPostDetails", c -> List.of(view(c, c.store.must("posts", "postId", c.get("postId")))));
        s.on("api/api/getCommunityPostList", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : newest(c.store.all("posts", "communityID", c.get("communityId"))))
                if (!c.has("postType") || c.s("postType").equalsIgnoreCase(str(p.get("post_type"))) || "all".equalsIgnoreCase(c.s("postType")))
                    out.add(view(c, p));
            return page(out, c.i("limitOffset"));
        });
        s.on("api/api/getWallCommentList", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : c.store.all("comments", "comment_ref_id", c.get("postId"))) out.add(comment(c, m));
            int from = Math.min(c.i("limitOffset"), out.size());
            int range = c.has("limitRange") ? c.i("limitRange") : out.size();
            return out.subList(from, Math.min(out.size(), from + range));
        });
        s.on("api/api/CommentWallContentPost", c -> {
            Map<String, Object> post = c.store.must("posts", "postId", c.get("postId"));
            Map<String, Object> u = c.me();
            if (c.s("commentText").trim().isEmpty()) throw new BackendServer.Fail(400, "Comment is empty");
            if (Call.bool(c.get("joinFlag")) && post.get("communityID") != null) members(c, post.get("communityID")).add(u.get("userId"));
            Map<String, Object> m = c.store.add("comments", row("comment_id", c.store.id(), "object_model", post.get("object_model"),
                    "comment_ref_id", post.get("postId"), "created_by", str(u.get("userId")), "created_user_name", u.get("username"),
                    "created_user_full_name", c.store.view(u, null).get("name"), "created_user_user_role", u.get("role"),
                    "commentedUserRole", u.get("role"), "commentProfileImage", u.get("profileImageUrl"),
                    "comment_content", c.s("commentText"), "likes", new ArrayList<>(), "comment_created_at", Store.now()));
            if (!Store.same(post.get("created_by"), u.get("userId")))
                c.store.notify(post.get("created_by"), "comment", u.get("username") + " commented on your post", post.get("postId"));
            return List.of(comment(c, m));
        });
        s.on("api/api/LikeWallContentPost", c -> like(c, c.store.must("posts", "postId", c.get("postId")), true));
        s.on("api/api/UnLikeWallContentPost", c -> like(c, c.store.must("posts", "postId", c.get("postId")), false));
        s.on("api/api/LikeWallContentCommentPost", c -> like(c, c.store.must("comments", "comment_id", c.get("postCommentId")), true));
        s.on("api/api/UnLikeWallContentCommentPost", c -> like(c, c.store.must("comments", "comment_id", c.get("postCommentId")), false));
        s.on("api/api/DeleteGrapevinePost", WallApi::deletePost);
        s.on("api/api/deleteCommunityPost", WallApi::deletePost);
        s.on("api/api/PostReportAsAbuse", c -> report(c, c.store.must("posts", "postId", c.get("postId")), "isReportedAsAbuse"));
        s.on("api/api/CommentReportAsAbuse", c -> report(c, c.store.must("comments", "comment_id", c.get("commentId")), "isCommentAbuseReported"));
        s.on("api/api/PostMarkAsAbuse", c -> report(c, c.store.must("posts", "postId", c.get("postId")), "isVisibleReportedAsAbuse"));
        s.on("api/api/CommentMarkAsAbuse", c -> report(c, c.store.must("comments", "comment_id", c.get("commentId")), "isVisibleCommentReportedAsAbuse"));
        s.on("api/api/GetShareList", WallApi::shareList);
        s.on("api/api/GetCommunityInviteList", c -> {
            Map<String, Object> out = shareList(c);
            Call.list(out.get("userList")).removeIf(u -> members(c, c.get("communityId")).stream().anyMatch(id -> Store.same(id, Call.map(u).get("userId"))));
            return out;
        });
        s.on("api/api/GetEventShareList", WallApi::shareList);
        s.on("api/api/sendSharePost", c -> {
            Map<String, Object> post = c.store.must("posts", "postId", c.get("postId"));
            Map<String, Object> u = c.me();
            post.put("shareCount", num(post.get("shareCount")) + 1);
            Call.list(post.computeIfAbsent("sharedWithUsers", k -> new ArrayList<>())).addAll(c.l("friendsList"));
            Call.list(post.computeIfAbsent("sharedWithCommunities", k -> new ArrayList<>())).addAll(c.l("communityList"));
            post.put("sharedByUserName", u.get("username"));
            for (Object f : c.l("friendsList")) c.store.notify(f, "share", u.get("username") + " shared a post with you", post.get("postId"));
            return List.of(post.get("shareCount"));
        });
        // communities
        s.on("api/api/getCommunityListing", c -> {
            List<Object> out = new ArrayList<>();
            int me = c.meId();
            for (Map<String, Object> m : c.store.t("communities")) {
                boolean mine = isMember(c, m, me);
                String type = c.s("type").toLowerCase();
                if ((type.contains("my") || type.contains("join")) && !mine) continue;
                // the two tabs of "your communities": those I made, and those I only belong to
                if (type.contains("admin") && !Store.same(m.get("created_by"), me)) continue;
                if (type.contains("membership") && (!mine || Store.same(m.get("created_by"), me))) continue;
                // the search words count for the search type alone, as the app keeps its last words for the other types
                if (type.contains("search") && c.has("searchText") && !str(m.get("name")).toLowerCase().contains(c.s("searchText").toLowerCase())) continue;
                out.add(community(c, m, me));
            }
            return page(out, c.i("limitOffset"));
        });
        s.on("api/api/GetCommunityDetails", c -> List.of(community(c, c.store.must("communities", "communityId", c.get("communityId")), c.meId())));
        s.on("api/api/createCommunity", c -> {
            Map<String, Object> u = c.me();
            if (c.s("communityName").trim().isEmpty()) throw new BackendServer.Fail(400, "Community name is required");
            int id = c.store.id();
            Map<String, Object> m = c.store.add("communities", row("communityId", id, "guid", Store.uuid(), "name", c.s("communityName"),
                    "communityDescription", c.s("communityDescription"), "privacy", c.i("communityPrivacy"),
                    "privacyName", c.i("communityPrivacy") == 1 ? "Private" : "Public", "tags", c.s("communityTags"), "zipCode", c.s("communityZip"),
                    "created_by", str(u.get("userId")), "isChatActive", c.b("isChatActive"), "isArchive", false,
                    "communityImage", c.m("attachmentData").get("url"), "members", new ArrayList<>(List.of(u.get("userId"))),
                    "followers", new ArrayList<>(), "invites", new ArrayList<>(), "blocked", new ArrayList<>()));
            // the wall tells of the new community, with a join button for those outside it
            int pid = c.store.id();
            c.store.add("posts", row("postId", pid, "id", pid, "object_id", pid, "content_guid", Store.uuid(), "object_model", "Community",
                    "like_object_model", "Community", "post_type", "Community", "created_by", str(u.get("userId")), "post_owner", u.get("username"),
                    "post_title", m.get("name"), "content_title", m.get("name"), "content", m.get("communityDescription"), "communityID", str(id),
                    "communityName", m.get("name"), "likes", new ArrayList<>(), "shareCount", 0, "created_at", Store.now()));
            return inviteToCommunity(c, m);
        });
        s.on("api/api/UpdateCommunity", c -> {
            Map<String, Object> m = owned(c);
            m.put("name", c.s("communityName"));
            m.put("communityDescription", c.s("communityDescription"));
            m.put("privacy", c.i("communityPrivacy"));
            m.put("privacyName", c.i("communityPrivacy") == 1 ? "Private" : "Public");
            m.put("tags", c.s("communityTags"));
            m.put("zipCode", c.s("communityZip"));
            m.put("isChatActive", c.b("isChatActive"));
            if (c.m("attachmentData").get("url") != null) m.put("communityImage", c.m("attachmentData").get("url"));
            return List.of(community(c, m, c.meId()));
        });
        s.on("api/api/InviteCommunityV1", c -> inviteToCommunity(c, c.store.must("communities", "communityId", c.get("communityId"))));
        s.on("index.php?r=api/api/ValidateInvite", WallApi::validateInvite);
        s.on("api/api/ValidateInvite", WallApi::validateInvite);
        s.on("api/api/joinCommunity", c -> {
            Map<String, Object> m = c.store.must("communities", "communityId", c.get("communityId"));
            if (Call.list(m.get("blocked")).stream().anyMatch(id -> Store.same(id, c.meId()))) throw new BackendServer.Fail(403, "You are blocked in this community");
            if (!isMember(c, m, c.meId())) members(c, m.get("communityId")).add(c.meId());
            Call.list(m.get("invites")).removeIf(id -> Store.same(id, c.meId()));
            follow(c, true); // who joins follows too, as the app's wall row counts a join (code 10091) as a follow
            return new BackendServer.Coded(10091, List.of(community(c, m, c.meId())));
        });
        s.on("api/api/leaveCommunity", c -> {
            Map<String, Object> m = c.store.must("communities", "communityId", c.get("communityId"));
            if (Store.same(m.get("created_by"), c.meId())) throw new BackendServer.Fail(400, "The owner can't leave the community");
            members(c, m.get("communityId")).removeIf(id -> Store.same(id, c.meId()));
            return List.of(community(c, m, c.meId()));
        });
        s.on("api/api/followCommunity", c -> follow(c, true));
        s.on("api/api/unfollowCommunity", c -> follow(c, false));
        s.on("api/api/DiscussionFollowUnfollow", c -> {
            Map<String, Object> p = c.store.must("posts", "postId", c.get("discussionId"));
            List<Object> f = Call.list(p.computeIfAbsent("followers", k -> new ArrayList<>()));
            f.removeIf(id -> Store.same(id, c.meId()));
            if (c.s("action").toLowerCase().startsWith("follow") || "1".equals(c.s("action"))) f.add(c.meId());
            return List.of(view(c, p));
        });
        s.on("api/api/getCommunityManageMemberList", c -> {
            Map<String, Object> m = c.store.must("communities", "communityId", c.get("communityId"));
            String key = c.s("action").toLowerCase().contains("block") ? "blocked" : c.s("action").toLowerCase().contains("invite") ? "invites" : "members";
            List<Object> out = new ArrayList<>();
            for (Object id : Call.list(m.get(key))) { Map<String, Object> u = c.store.user(num(id)); if (u != null) out.add(c.store.view(u, null)); }
            return out;
        });
        s.on("api/api/getCommunityMemberAction", c -> {
            Map<String, Object> m = owned(c);
            Object who = c.get("blockUserId");
            List<Object> blocked = Call.list(m.computeIfAbsent("blocked", k -> new ArrayList<>()));
            if (c.s("action").toLowerCase().contains("unblock")) blocked.removeIf(id -> Store.same(id, who));
            else if (c.s("action").toLowerCase().contains("block")) { blocked.add(who); members(c, m.get("communityId")).removeIf(id -> Store.same(id, who)); }
            else members(c, m.get("communityId")).removeIf(id -> Store.same(id, who));
            return List.of(community(c, m, c.meId()));
        });
        s.on("api/api/ResendCommunityInvitation", c -> {
            Map<String, Object> m = owned(c);
            Object who = c.has("invitedUserId") ? c.get("invitedUserId") : c.get("inviteId");
            c.store.notify(who, "communityInvitaton", "You are invited to " + m.get("name"), m.get("communityId"));
            return List.of();
        });
        s.on("api/api/GetCommunityManageAction", c -> {
            Map<String, Object> m = owned(c);
            String a = c.s("action").toLowerCase();
            if (a.contains("unarchive") || a.contains("restore")) m.put("isArchive", false);
            else if (a.contains("archive")) m.put("isArchive", true);
            else if (a.contains("delete")) { c.store.t("communities").remove(m); return List.of(); }
            return List.of(community(c, m, c.meId()));
        });
        s.on("api/api/GetRequestSendCommunities", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : c.store.t("communities")) if (isMember(c, m, c.meId())) out.add(community(c, m, c.meId()));
            return page(out, c.i("limitOffset"));
        });
        for (String k : new String[]{"api/api/GetAllCommunitiesAndFriends", "api/api/GetMyCommunityAndMebership", "api/api/getChatCommunitiesAndFriends"})
            s.on(k, WallApi::communitiesAndFriends);
        s.on("api/api/GetAllCommunitiesListWithYou", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : c.store.t("communities"))
                if (isMember(c, m, c.meId()) && isMember(c, m, num(c.get("friendId"))))
                    out.add(row("isArchive", str(m.get("isArchive")), "communityImage", community(c, m, c.meId()).get("communityImage"),
                            "name", m.get("name"), "guid", m.get("guid"), "privacy", str(m.get("privacy")),
                            "privacyName", m.get("privacyName"), "communityId", str(m.get("communityId"))));
            return page(out, c.i("offset"), c.has("limit") ? c.i("limit") : 50);
        });
        s.on("api/api/getSearchCommunitiesForChat", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : c.store.t("communities"))
                if (isMember(c, m, c.meId()) && str(m.get("name")).toLowerCase().contains(c.s("searchText").toLowerCase()))
                    out.add(community(c, m, c.meId()));
            return page(out, c.i("offset"), c.has("limit") ? c.i("limit") : 50);
        });
        // events
        s.on("api/api/updateEventAvailability", c -> {
            Map<String, Object> p = c.store.must("posts", "postId", c.get("discussionId"));
            Map<String, Object> rsvp = Call.map(p.computeIfAbsent("rsvp", k -> new LinkedHashMap<>()));
            rsvp.put(str(c.meId()), c.b("isAttending"));
            p.put("rsvp", rsvp);
            if (Call.bool(c.get("joinFlag")) && p.get("communityID") != null) members(c, p.get("communityID")).add(c.meId());
            return List.of(view(c, p));
        });
        s.on("api/api/GetEventAttendanceList", c -> {
            Map<String, Object> p = c.store.must("posts", "postId", c.get("discussionId"));
            Map<String, Object> rsvp = Call.map(p.get("rsvp"));
            List<Object> yes = new ArrayList<>(), no = new ArrayList<>(), pending = new ArrayList<>();
            for (Map.Entry<String, Object> e : rsvp.entrySet()) (Call.bool(e.getValue()) ? yes : no).add(c.store.view(c.store.user(num(e.getKey())), null));
            for (Object id : Call.list(p.get("invited"))) if (!rsvp.containsKey(str(id)) && c.store.user(num(id)) != null) pending.add(c.store.view(c.store.user(num(id)), null));
            return row("attendingList", yes, "notAttendingList", no, "pendingList", pending);
        });
        s.on("api/api/GetCalendarEvent", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : c.store.t("posts"))
                if ("Event".equalsIgnoreCase(str(p.get("discussionType"))) && (canSee(c, p, c.meId()))) {
                    Map<String, Object> owner = c.store.user(num(p.get("created_by")));
                    out.add(row("eventId", str(p.get("postId")), "eventType", "Event", "referenceId", str(p.get("postId")), "eventDate", p.get("eventAt"),
                            "apptFromId", str(p.get("created_by")), "apptFromUserName", owner == null ? "" : owner.get("username"),
                            "eventTypeStr", "Event", "eventReminder", "", "eventDetails", row("event_date", p.get("eventAt"), "event_time", "",
                                    "event_title", p.get("content_title"), "event_info", List.of())));
                }
            return out;
        });
        // file box: the files attached to posts
        s.on("common/filebox/getFileBoxList", c -> {
            List<Object> video = new ArrayList<>(), image = new ArrayList<>(), file = new ArrayList<>(), locked = new ArrayList<>();
            // the activity names the community as communityId, the sections' next pages as entityType COMMUNITY and entityId
            String community = c.has("communityId") ? "communityId" : "COMMUNITY".equals(c.s("entityType")) ? "entityId" : "communityId";
            for (Map<String, Object> f : c.store.t("files")) {
                Map<String, Object> p = c.store.find("posts", "postId", f.get("postId"));
                if (p == null || !canSee(c, p, c.meId())) continue;
                if (c.has(community) && c.i(community) != 0 && !Store.same(p.get("communityID"), c.get(community))) continue;
                if (c.has("filterText") && !str(f.get("fileName")).toLowerCase().contains(c.s("filterText").toLowerCase())) continue;
                Map<String, Object> v = new LinkedHashMap<>(f);
                v.remove("password");
                if ("video".equals(f.get("fileType"))) { v.put("videoUrl", f.get("url")); video.add(v); }
                else if ("image".equals(f.get("fileType"))) image.add(v);
                else if (Call.bool(f.get("has_password"))) { v.put("url", ""); locked.add(v); }
                else file.add(v);
            }
            // filterType: ALL (documents with the locked ones), VIDEO, IMAGE, FILE or LOCKED; one page of each
            String type = c.has("filterType") ? c.s("filterType") : "ALL";
            if (type.equals("ALL")) file.addAll(locked);
            return row("videoList", filePage(c, video, type, "VIDEO"), "imageList", filePage(c, image, type, "IMAGE"),
                    "fileList", filePage(c, file, type, "FILE"), "lockFileList", filePage(c, locked, type, "LOCKED"));
        });
        s.on("common/filebox/verifyFilePassword", c -> {
            Map<String, Object> f = c.store.must("files", "fileId", c.get("fileId"));
            // the owner opens a locked file without its password (the app sends them an empty one)
            if (!Store.same(f.get("createdBy"), c.meId()) && !str(f.get("password")).equals(c.s("filePassword"))) throw new BackendServer.Fail(400, "Wrong password for this file");
            return row("password", c.s("filePassword"), "signedUrl", f.get("url"));
        });
        s.on("common/filebox/updateFileViewCount", c -> {
            Map<String, Object> f = c.store.must("files", "fileId", c.get("fileId"));
            f.put("viewCount", num(f.get("viewCount")) + 1);
            return true;
        });
    }

    static List<Object> filePage(Call c, List<Object> files, String type, String listType) {
        if (!type.equals("ALL") && !type.equals(listType)) return new ArrayList<>();
        int from = Math.min(files.size(), c.i("offset"));
        return new ArrayList<>(files.subList(from, c.has("limit") ? Math.min(files.size(), from + c.i("limit")) : files.size()));
    }

    /** A new post from the app's postData and attachmentData; its files go to the file box. */
    static Map<String, Object> savePost(Call c, Map<String, Object> d, Map<String, Object> a) {
        Map<String, Object> u = c.store.user(num(d.get("userId")));
        if (u == null) u = c.me();
        int id = c.store.id();
        Map<String, Object> community = d.get("communityId") == null ? null : c.store.find("communities", "communityId", d.get("communityId"));
        String type = str(d.getOrDefault("postType", "WallPost"));
        Map<String, Object> p = row("postId", id, "id", id, "object_id", id, "content_guid", Store.uuid(), "object_model", type,
                "like_object_model", type, "post_type", type, "created_by", str(u.get("userId")), "user_role", u.get("role"),
                "post_owner", u.get("username"), "post_owner_fullname", c.store.view(u, null).get("name"), "owner_image", u.get("profileImageUrl"),
                "content_title", d.get("postTitle"), "post_title", d.get("postTitle"), "content", str(d.get("postDescription")),
                "communityID", community == null ? null : str(community.get("communityId")), "communityGuid", community == null ? null : community.get("guid"),
                "communityName", community == null ? null : community.get("name"), "communityTitle", community == null ? null : community.get("name"),
                "shareWith", d.get("shareWith"), "sharedWithUsers", ids(d.get("userList"), "userId", "userid"),
                "sharedWithCommunities", ids(d.get("communityList"), "communityId"), "likes", new ArrayList<>(),
                "shareCount", 0, "created_at", Store.now(), "has_image", "no", "has_video", "no", "has_video_file", "no", "has_attachment", "no", "has_file_password", "false");
        String base = c.server.baseUrl();
        if (a.get("imageFolderGuid") != null) {
            String url = Files.url(c.store, base, "file/" + a.get("imageFolderGuid") + "/" + a.get("imageName"));
            p.put("has_image", "yes");
            p.put("content_image", url);
            file(c, p, "image", str(a.get("imageName")), url, a.get("imageSize"), null);
        }
        if (a.get("videoFolderGuid") != null) {
            String url = Files.url(c.store, base, "file/" + a.get("videoFolderGuid") + "/" + a.get("videoName"));
            p.put("has_video", "yes");
            p.put("has_video_file", "yes");
            p.put("content_video_file_url", url);
            p.put("content_video_url", url);
            // the app uploads the video's thumbnail beside it, named after the video's guid
            p.put("postVideoThumb", Files.url(c.store, base, "file/" + a.get("videoFolderGuid") + "/" + a.get("videoFolderGuid") + "_00001.png"));
            file(c, p, "video", str(a.get("videoName")), url, a.get("videoSize"), null);
        }
        if (a.get("video") != null) { // a video link, as its player page loaded
            p.put("has_video", "yes");
            p.put("content_video_url", a.get("video"));
        }
        if (a.get("fileFolderGuid") != null) {
            String url = Files.url(c.store, base, "file/" + a.get("fileFolderGuid") + "/" + a.get("fileName"));
            String password = str(a.get("filePassword"));
            p.put("has_attachment", "yes");
            p.put("content_attachment", password.isEmpty() ? url : "");
            p.put("file_name", a.get("fileName"));
            p.put("has_file_password", String.valueOf(!password.isEmpty()));
            p.put("file_id", str(file(c, p, "document", str(a.get("fileName")), url, a.get("fileSize"), password).get("fileId")));
        }
        c.store.add("posts", p);
        if (community != null) for (Object m : Call.list(community.get("members")))
            if (!Store.same(m, u.get("userId"))) c.store.notify(m, "createDiscussionPost", u.get("username") + " posted in " + community.get("name"), id);
        return p;
    }

    static Map<String, Object> file(Call c, Map<String, Object> p, String type, String name, String url, Object size, String password) {
        return c.store.add("files", row("fileId", c.store.id(), "postId", str(p.get("postId")), "fileName", name, "url", url,
                "fileType", type, "fileSize", str(size), "createdAt", p.get("created_at"), "createdBy", num(p.get("created_by")),
                "objectModel", p.get("object_model"), "guid", p.get("content_guid"), "postTitle", p.get("post_title"),
                "postDesc", p.get("content"), "viewCount", 0, "has_password", password != null && !password.isEmpty(), "password", password));
    }

    /** Invitations to an event or discussion: users and communities by id, others by e-mail. */
    static Object invite(Call c, Map<String, Object> p, Map<String, Object> d) {
        List<Object> invited = Call.list(p.computeIfAbsent("invited", k -> new ArrayList<>()));
        List<String> invalid = new ArrayList<>();
        for (Object id : Call.list(d.get("userList"))) { invited.add(id); c.store.notify(id, "communityDetails", "You are invited to " + p.get("content_title"), p.get("postId")); }
        for (Object e : Call.list(d.get("emailList"))) {
            Map<String, Object> u = null;
            for (Map<String, Object> x : c.store.t("users")) if (str(x.get("email")).equalsIgnoreCase(str(e).trim())) u = x;
            if (u == null) invalid.add(str(e)); else invited.add(u.get("userId"));
        }
        p.put("invited", invited);
        return row("alertMessage", invalid.isEmpty() ? "Invitations sent" : "Some e-mails are not members", "discussionId", str(p.get("postId")),
                "invalidEmails", invalid, "communityId", p.get("communityID"));
    }

    static Object inviteToCommunity(Call c, Map<String, Object> m) {
        List<Object> invites = Call.list(m.computeIfAbsent("invites", k -> new ArrayList<>()));
        List<String> invalid = new ArrayList<>();
        List<Object> who = new ArrayList<>(c.l("friendsList"));
        for (Object cid : c.l("communityList")) who.addAll(members(c, cid));
        for (Object e : c.l("emailList")) {
            Map<String, Object> u = null;
            for (Map<String, Object> x : c.store.t("users")) if (str(x.get("email")).equalsIgnoreCase(str(e).trim())) u = x;
            if (u == null) invalid.add(str(e)); else who.add(u.get("userId"));
        }
        for (Object id : who) if (!isMember(c, m, num(id)) && invites.stream().noneMatch(x -> Store.same(x, id))) {
            invites.add(id);
            c.store.notify(id, "communityInvitaton", "You are invited to " + m.get("name"), m.get("communityId"));
        }
        return row("alertMessage", invalid.isEmpty() ? "Invitations sent" : "Some e-mails are not members", "discussionId", null,
                "invalidEmails", invalid, "communityId", str(m.get("communityId")));
    }

    static Object validateInvite(Call c) {
        List<Object> out = new ArrayList<>();
        for (Object e : c.l("emailList")) {
            Map<String, Object> u = null;
            for (Map<String, Object> x : c.store.t("users")) if (str(x.get("email")).equalsIgnoreCase(str(e).trim())) u = x;
            out.add(row("memberEmail", e, "wrongEmail", u == null, "userType", u == null ? null : u.get("role"),
                    "alertMessage", u == null ? e + " is not a member yet; an invitation goes by e-mail" : ""));
        }
        return out;
    }

    static Object wall(Call c) {
        int me = c.meId();
        // the drawer's request lists: my own requests, or the others' requests I can give assist to
        String mode = c.s("mode");
        boolean requests = mode.endsWith("_REQUEST") || "requestActionItems".equals(mode);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : newest(c.store.t("posts"))) {
            if (!canSee(c, p, me) || requests != "Request".equals(p.get("post_type"))) continue;
            if (mode.endsWith("_REQUEST") && "YOUR_REQUEST".equals(mode) != Store.same(p.getOrDefault("requestorId", p.get("created_by")), me)) continue;
            boolean match = c.l("searchCategory").isEmpty();
            for (Object cat : c.l("searchCategory")) {
                Map<String, Object> sc = Call.map(cat);
                String wallType = str(sc.get("wallType"));
                List<Object> ids = Call.list(sc.get("wallId"));
                if (wallType.isEmpty() || wallType.equalsIgnoreCase("all")
                        || wallType.equalsIgnoreCase(str(p.get("post_type"))) && (ids.isEmpty() || ids.stream().anyMatch(id -> Store.same(id, p.get("communityID")))))
                    match = true;
                else if (wallType.toLowerCase().contains("community") && ids.stream().anyMatch(id -> Store.same(id, p.get("communityID")))) match = true;
            }
            if (match) out.add(view(c, p));
        }
        return page(out, c.i("limitOffset"));
    }

    /**
     * Who sees a post: its author, those it was shared with, members of its community, everyone for a public one;
     * never one who blocked its author.
     */
    static boolean canSee(Call c, Map<String, Object> p, int me) {
        if (Store.same(p.get("created_by"), me)) return true;
        Map<String, Object> viewer = c.store.user(me);
        if (viewer != null && Call.list(viewer.get("blocked")).stream().anyMatch(id -> Store.same(id, p.get("created_by")))) return false;
        if (Call.list(p.get("sharedWithUsers")).stream().anyMatch(id -> Store.same(id, me))) return true;
        if (Call.list(p.get("invited")).stream().anyMatch(id -> Store.same(id, me))) return true;
        for (Object cid : Call.list(p.get("sharedWithCommunities")))
            if (members(c, cid).stream().anyMatch(id -> Store.same(id, me))) return true;
        if (p.get("communityID") != null) {
            Map<String, Object> m = c.store.find("communities", "communityId", p.get("communityID"));
            // privacy 1 is private, as the app sends and reads it (0 public)
            return m != null && (isMember(c, m, me) || num(m.get("privacy")) != 1);
        }
        return "public".equalsIgnoreCase(str(p.get("shareWith"))) || "all".equalsIgnoreCase(str(p.get("shareWith")));
    }

    /** A post as one viewer sees it: counts, their like, ownership, the community state and the latest comments. */
    static Map<String, Object> view(Call c, Map<String, Object> p) {
        int me = c.user != null ? num(c.user.get("userId")) : c.has("userId") ? c.i("userId") : 0;
        Map<String, Object> v = new LinkedHashMap<>(p);
        for (String k : new String[]{"likes", "rsvp", "followers", "invited", "sharedWithUsers", "sharedWithCommunities", "reports"}) v.remove(k);
        List<Object> comments = new ArrayList<>();
        for (Map<String, Object> m : c.store.all("comments", "comment_ref_id", p.get("postId"))) comments.add(comment(c, m));
        boolean owner = Store.same(p.get("created_by"), me);
        v.put("content_like_count", Call.list(p.get("likes")).size());
        v.put("content_comment_count", comments.size());
        v.put("commentWallId", p.get("postId"));
        v.put("content_is_like", Call.list(p.get("likes")).stream().anyMatch(id -> Store.same(id, me)) ? "yes" : "no");
        v.put("commentList", comments.size() > 3 ? comments.subList(comments.size() - 3, comments.size()) : comments);
        v.put("isPostOwner", owner);
        v.put("isVisibleDelete", owner);
        v.put("isVisibleReportAsAbuse", !owner);
        v.put("isVisibleUserBlock", !owner);
        v.put("isReportedAsAbuse", Call.list(p.get("reports")).stream().anyMatch(id -> Store.same(id, me)));
        v.put("discussionIsFollow", Call.list(p.get("followers")).stream().anyMatch(id -> Store.same(id, me)));
        Map<String, Object> rsvp = Call.map(p.get("rsvp"));
        v.put("isAttending", Call.bool(rsvp.get(str(me))));
        v.put("eventAttendingCount", rsvp.values().stream().filter(Call::bool).count());
        if ("Request".equals(p.get("post_type"))) {
            v.put("isLeadFree", num(p.get("requestType")) != 1);
            v.put("isLeadPurchased", Call.list(p.get("leadBuyers")).stream().anyMatch(id -> Store.same(id, me)));
            // a provider's answer (Request_Reply, Assist_Appointment_Request) follows its request's state
            Map<String, Object> r = java.util.Objects.requireNonNullElse(c.store.find("posts", "requestId", p.get("requestId")), p);
            boolean mine = Store.same(p.get("requestorId"), me), open = "1".equals(str(r.get("state")));
            v.put("state", r.get("state"));
            v.put("requestCreator", mine);
            v.put("requestMessageDetails", row("messageId", num(p.get("messageId")), "request_provider_id", num(r.get("requestProviderId")), "to_id", num(p.get("requestorId"))));
            boolean toAnswer = mine && open && "selected".equals(p.get("requestAppointmentStatus")) && "Assist_Appointment_Request".equals(p.get("object_model"));
            v.put("isAcceptLinkVisible", toAnswer);
            v.put("isDeclineLinkVisible", toAnswer);
        }
        // a post outside any community carries community 0, as the app reads the id as a number
        v.putIfAbsent("communityID", "0");
        if (p.get("communityID") != null) {
            Map<String, Object> m = c.store.find("communities", "communityId", p.get("communityID"));
            if (m != null) {
                v.put("isCommunityMember", isMember(c, m, me));
                v.put("isCommunityOwner", Store.same(m.get("created_by"), me));
                v.put("isCommunityIsFollow", Call.list(m.get("followers")).stream().anyMatch(id -> Store.same(id, me)));
                v.put("communityPrivacy", m.get("privacy"));
                v.put("communityPrivacyName", m.get("privacyName"));
                v.put("membersCount", members(c, m.get("communityId")).size());
                v.put("communityImageUrl", m.get("communityImage"));
                v.put("isCommunityArchive", Call.bool(m.get("isArchive")));
                v.put("isCommunityUserBlocked", Call.list(m.get("blocked")).stream().anyMatch(id -> Store.same(id, me)));
            }
        }
        return v;
    }

    static Map<String, Object> comment(Call c, Map<String, Object> m) {
        int me = c.user != null ? num(c.user.get("userId")) : c.has("userId") ? c.i("userId") : 0;
        Map<String, Object> v = new LinkedHashMap<>(m);
        v.remove("likes");
        v.remove("reports");
        v.put("likeCommentCount", Call.list(m.get("likes")).size());
        v.put("comment_is_like", Call.list(m.get("likes")).stream().anyMatch(id -> Store.same(id, me)) ? "yes" : "no");
        v.put("isCommentOwner", Store.same(m.get("created_by"), me));
        v.put("isCommentAbuseReported", Call.list(m.get("reports")).stream().anyMatch(id -> Store.same(id, me)));
        return v;
    }

    static Object like(Call c, Map<String, Object> row, boolean like) {
        List<Object> likes = Call.list(row.computeIfAbsent("likes", k -> new ArrayList<>()));
        likes.removeIf(id -> Store.same(id, c.meId()));
        if (like) likes.add(c.meId());
        row.put("likes", likes);
        return row("likeCount", likes.size(), "content_like_count", likes.size(), "isLike", like ? "yes" : "no");
    }

    static Object report(Call c, Map<String, Object> row, String flag) {
        List<Object> reports = Call.list(row.computeIfAbsent("reports", k -> new ArrayList<>()));
        if (reports.stream().noneMatch(id -> Store.same(id, c.meId()))) reports.add(c.meId());
        row.put("reports", reports);
        row.put(flag, true);
        row.put("abuseType", c.s("abuseType"));
        row.put("abuseReason", c.s("abuseReportReason"));
        c.store.add("abuseReports", row("by", c.meId(), "postId", c.get("postId"), "commentId", c.get("commentId"),
                "abuseType", c.s("abuseType"), "reason", c.s("abuseReportReason"), "at", Store.now()));
        Object owner = row.containsKey("created_by") ? row.get("created_by") : null;
        if (owner != null) c.store.notify(owner, row.containsKey("comment_id") ? "CommentAbuseReport" : "AbuseReport", "Your content was reported", row.get("postId"));
        return List.of();
    }

    static Object deletePost(Call c) {
        Object id = "Discussion".equals(c.s("postType")) && c.has("discussionId") ? c.get("discussionId") : c.get("postId");
        Map<String, Object> p = c.store.must("posts", "postId", id);
        Map<String, Object> m = p.get("communityID") == null ? null : c.store.find("communities", "communityId", p.get("communityID"));
        if (!Store.same(p.get("created_by"), c.meId()) && (m == null || !Store.same(m.get("created_by"), c.meId())))
            throw new BackendServer.Fail(403, "Only the author can delete this post");
        c.store.t("posts").remove(p);
        c.store.t("comments").removeIf(x -> Store.same(x.get("comment_ref_id"), id));
        c.store.t("files").removeIf(x -> Store.same(x.get("postId"), id));
        return List.of();
    }

    static Map<String, Object> shareList(Call c) {
        List<Object> users = new ArrayList<>(), communities = new ArrayList<>();
        int me = c.meId();
        for (Map<String, Object> u : c.store.t("users")) if (!Store.same(u.get("userId"), me)) users.add(c.store.view(u, null));
        for (Map<String, Object> m : c.store.t("communities")) if (isMember(c, m, me)) communities.add(community(c, m, me));
        return row("userList", users, "communityList", communities);
    }

    static Object communitiesAndFriends(Call c) {
        int me = c.meId();
        List<Object> admin = new ArrayList<>(), member = new ArrayList<>(), users = new ArrayList<>();
        for (Map<String, Object> m : c.store.t("communities")) {
            if (Store.same(m.get("created_by"), me)) admin.add(community(c, m, me));
            else if (isMember(c, m, me)) member.add(community(c, m, me));
        }
        for (Map<String, Object> u : c.store.t("users")) if (!Store.same(u.get("userId"), me)) users.add(c.store.view(u, null));
        return row("communityCount", admin.size() + member.size(), "adminCommunities", admin, "membershipCommunities", member, "userList", users);
    }

    static Object follow(Call c, boolean on) {
        Map<String, Object> m = c.store.must("communities", "communityId", c.get("communityId"));
        List<Object> f = Call.list(m.computeIfAbsent("followers", k -> new ArrayList<>()));
        f.removeIf(id -> Store.same(id, c.meId()));
        if (on) f.add(c.meId());
        // the codes the app's wall row takes as a follow and an unfollow done
        return new BackendServer.Coded(on ? 10102 : 10103, List.of(community(c, m, c.meId())));
    }

    static Map<String, Object> owned(Call c) {
        Map<String, Object> m = c.store.must("communities", "communityId", c.get("communityId"));
        if (!Store.same(m.get("created_by"), c.meId())) throw new BackendServer.Fail(403, "Only the owner can manage this community");
        return m;
    }

    @SuppressWarnings("unchecked")
    /** The ids in a list the app sends as ids or as whole objects (UserLoggedData, CommunityDataParcel). */
    static List<Object> ids(Object list, String... keys) {
        List<Object> out = new ArrayList<>();
        for (Object o : Call.list(list)) {
            Object id = o;
            if (o instanceof Map<?, ?> m) for (String k : keys) if (num(m.get(k)) != 0) { id = m.get(k); break; }
            out.add(id);
        }
        return out;
    }

    static List<Object> members(Call c, Object communityId) {
        Map<String, Object> m = c.store.find("communities", "communityId", communityId);
        if (m == null) return new ArrayList<>();
        if (!(m.get("members") instanceof List)) m.put("members", new ArrayList<>());
        return (List<Object>) m.get("members");
    }

    static boolean isMember(Call c, Map<String, Object> m, int userId) {
        return members(c, m.get("communityId")).stream().anyMatch(id -> Store.same(id, userId));
    }

    /** A community as one user sees it (CommunityData, UserDataResponse, CommunityDataParcel). */
    static Map<String, Object> community(Call c, Map<String, Object> m, int me) {
        Map<String, Object> v = new LinkedHashMap<>(m);
        for (String k : new String[]{"members", "followers", "invites", "blocked"}) v.remove(k);
        Map<String, Object> owner = c.store.user(num(m.get("created_by")));
        boolean isOwner = Store.same(m.get("created_by"), me), isMember = isMember(c, m, me);
        long posts = c.store.all("posts", "communityID", m.get("communityId")).size();
        v.put("membersCount", members(c, m.get("communityId")).size());
        v.put("activityCount", posts);
        v.put("discussionCount", posts);
        v.put("fileCount", c.store.t("files").stream().filter(f -> { Map<String, Object> p = c.store.find("posts", "postId", f.get("postId")); return p != null && Store.same(p.get("communityID"), m.get("communityId")); }).count());
        v.put("isCommunityOwner", isOwner);
        v.put("isOwner", isOwner);
        v.put("isCommunityMember", isMember);
        v.put("isMember", isMember);
        v.put("isAdmin", isOwner);
        v.put("isCommunityIsFollow", Call.list(m.get("followers")).stream().anyMatch(id -> Store.same(id, me)));
        v.put("isCommunityUserBlocked", Call.list(m.get("blocked")).stream().anyMatch(id -> Store.same(id, me)));
        v.put("isInvited", Call.list(m.get("invites")).stream().anyMatch(id -> Store.same(id, me)));
        v.put("communityOwnerName", owner == null ? "" : owner.get("username"));
        v.put("communityOwnerImage", owner == null ? "" : owner.get("profileImageUrl"));
        v.put("communityOwnerUserRole", owner == null ? 0 : owner.get("role"));
        return v;
    }

    static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing((Map<String, Object> r) -> num(r.get("postId"))).reversed());
        return out;
    }

    static List<Object> page(List<Object> all, int offset) { return page(all, offset, PAGE); }

    static List<Object> page(List<Object> all, int offset, int size) {
        int from = Math.min(Math.max(offset, 0), all.size());
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
