/*
 * Process-wide holder for shared string and int constants: Intent extra keys, notification and
 * request type names, status codes and community operation words. It also holds mutable static
 * flags that screens set and read to signal each other. It caches the logged-in user, which is
 * read lazily from SessionManager on first use or set directly. Because the fields are static, the
 * flags and the cached user last as long as the process and are shared by all callers.
 */
package app.mobi.getassist.commons;

import android.content.Context;
import android.os.Bundle;

import app.mobi.getassist.utils.SessionManager;
import app.mobi.getassist.ws.data.UserLoggedData;

public class CommonConstants {
    public static final String deviceType = "ANDROID";
    public static final String BASIC = "basic";
    /**
     * Mutable build info; it is null or 0 until some code assigns it.
     */
    public static String buildVersion;
    public static int buildVersionCode;
    public static boolean isCommunityJoined;
    public static final String NOTIFICATION_BRODCAST = "notification";
    /**
     * These flags are strings, not ints, so compare them with equals.
     */
    public static final String MyCommunities = "1";
    public static final String MyFriends = "0";
    public static final String CommunityOperation_Join = "Join";
    public static final String CommunityOperation_Leave = "Leave";
    /**
     * Each EXTRAS_ value is the literal key put into an Intent or Bundle, so sender and receiver
     * must use the same constant. Some values differ from their names, for example EXTRAS_URL is
     * stored as "emailurl", so search by constant rather than by literal.
     */
    public static final String EXTRAS_COMMUNITYDATA_KEY = "COMMUNITYDATA";
    public static final String EXTRAS_COMMUNITYID = "COMMUNITYID";
    public static final String EXTRAS_USEREMAIL = "useremail";
    public static final String EXTRAS_JOBID = "JOBID";
    public static final String EXTRAS_POST_OWNER_ID = "POST_OWNER_ID";
    public static final String EXTRAS_WALLID = "WALLID";
    public static final String EXTRAS_TITLE = "title";
    public static final String EXTRAS_WALLTYPE = "WALLTYPE";
    public static final String EXTRAS_URL = "emailurl";
    public static final String EXTRAS_ISYOUR_REQUEST = "ISYOURREQUEST";
    public static final String EXTRAS_NOTIFICATION_MSG = "NOTIFICATION_MSG";
    public static final String EXTRAS_YOUR_REQUEST_DATA = "YOURREQUESTDATA";
    public static final String TYPE_YOUR_REQUEST = "YOUR_REQUEST";
    public static final String TYPE_GIVE_ASSIST_REQUEST = "GIVE_ASSIST_REQUEST";
    public static final String EXTRAS_USERID = "USERID";
    public static final String EXTRAS_USERGUID = "GUID";
    public static final String EXTRAS_POSTTYPE = "POSTTYPE";
    public static final String EXTRAS_COMMUNITY_GUID = "CGUID";
    public static final String EXTRAS_FILTERED_FLAG = "FILTEREDFLAG";
    public static final String EXTRAS_FILTERED_OPEN_REQUEST = "or_request";
    public static final String EXTRAS_GROUP_TYPE = "groupType";
    public static final String EXTRAS_GROUP_NAME = "groupName";
    public static final String EXTRAS_GROUP_PROFILE_IMAGE = "groupProfileImage";
    public static final String EXTRAS_ISADMIN = "isAdmin";
    public static final String EXTRAS_GROUP_ID = "groupId";
    public static final String EXTRAS_SENDER_MEMBER_ROLE = "senderMemberRole";
    public static final String EXTRAS_SENDER_MEMBER_NAME = "senderMemberName";
    public static final String EXTRAS_SEND_USER_FROM = "sendUserFrom";
    public static final String LOAD_TYPE = "LOADTYPE";


    /**
     * Package-private extensions that CroppedImageHandler matches with contains() against a MIME
     * type derived from the file name.
     */
    static final String PNG_MIME_TYPE = "png";
    static final String JPEG_MIME_TYPE = "jpeg";
    static final String JPG_MIME_TYPE = "jpg";


    public static final String Sharewith_Handpick = "3";


    /**
     * Cached user shared by the static getters below; null means not yet loaded or cleared.
     */
    private static UserLoggedData loggedUser;

    public static final String WallPost = "WallPost";
    public static final String WallPostComment = "Wall Post Comment";
    /**
     * Mutable role string that starts as "1"; any code can overwrite it for the whole process.
     */
    public static String userRole = "1";

    /**
     * Cross-screen signal flags. They start false except isSearchModify, which starts true, and
     * they keep their value until some code resets them.
     */
    public static boolean loginAccount;
    public static boolean switchAccount;
    public static boolean isCommunityDelete;
    public static boolean isCommunityDetailRefreshed;
    public static boolean isJobApplied;
    public static boolean isNewPost;
    public static boolean isSearchModify = true;
    public static boolean isNewCommunity;
    /**
     * Declared final, so this is always false and cannot be used as a flag.
     */
    public static final boolean isCommunityLeaved = false;
    /**
     * A single shared Bundle; whoever sets it last wins.
     */
    public static Bundle emailBundle;
    public static final String Community = "Community";
    public static final String Member = "MEMBER";


    public static void setLoggedUser(UserLoggedData loggedUser) {
        // Passing null clears the cache, so the next getLoggedUser call reloads from the session.
        CommonConstants.loggedUser = loggedUser;
    }

    public static UserLoggedData getLoggedUser(Context context) {
        // Lazy load: if SessionManager yields null, the cache stays null and the session is read
        // again on the next call.
        if (loggedUser == null) {
            loggedUser = new SessionManager(context).getLoggedUserData();
        }
        return loggedUser;
    }

    public static String getUseridString(Context context) {
        // When nothing is cached, the id is read from the session without filling the cache.
        if (loggedUser == null) {
            return new SessionManager(context).getUserId();
        } else {
            return loggedUser.getUseridString();
        }
    }

    public static int getUserid(Context context) {
        if (loggedUser == null) {
            // The stored id is parsed as an int, so a missing or non-numeric value throws
            // NumberFormatException here.
            return Integer.parseInt(new SessionManager(context).getUserId());
        } else {
            return loggedUser.getUserid();
        }
    }

    public static final String Post_Whats_New_Comment = "Post_Whats_New_Comment";
    public static final String Post_Bulletin_Comment = "Post_Bulletin_Comment";
    public static final String Post_Discussion_Comment = "Discussion_Comment";

    /**
     * These comment names use spaced text while the ones above use underscores. For example
     * WallPostComment is "Wall Post Comment" but Wall_Post_Comment is "Wall_Post_Comment", so the
     * two families are not interchangeable.
     */
    public static final String BulletinBoardComment = "Bulletin Board Comment";
    public static final String WhatsNewComment = "What's New Comment";
    public static final String DiscussionComment = "Discussion Comment";
    public static final String Bulletin_Board_Share = "Bulletin_Board_Share";
    public static final String Whats_New_Share = "Whats_New_Share";
    public static final String Wall_Post_Comment = "Wall_Post_Comment";
    public static final String Wall_Post_Share = "Wall_Post_Share";

    /**
     * Tags recording the route by which a screen was opened.
     */
    public static final String VIA_ACTIONITEM = "VIA_ACTIONITEM";
    public static final String VIA_NOTIFICATION = "VIA_NOTIFICATION";
    public static final String VIA_GRAPEVINE = "VIA_GRAPEVINE";

    //Intent Codes
    public static final int SYNC_REQUEST_CODE = 2389;

    //Request types
    public static final String Request = "Request";
    /**
     * Request action words; matching is on the exact string, including case.
     */
    public static final String Decline = "Decline";
    public static final String Accept = "Accept";
    public static final String Request_Close = "Request_Close";
    public static final String Request_Done = "Request_Done";
    public static final String Request_Selected = "Request_Selected";
    public static final String Request_Reply = "Request_Reply";
    public static final String Request_Review = "Request_Review";
    public static final String Assist_Appointment_Request_Accepted = "Assist_Appointment_Request_Accepted";
    public static final String Assist_Appointment_Request_Declined = "Assist_Appointment_Request_Declined";

    //Business Community Types
    public static final String BusinessCommunity = "Business Community";
    public static final String SocialCommunity = "Social Community";
    /**
     * Int codes for community user kinds, separate from the string names just above.
     */
    public static final int BusinessCommunityUser = 2;
    public static final int SocialCommunityUser = 1;

    // Whats New Types
    public static final String WelcomePost = "Welcome_Post";
    public static final String PostWhatsNew = "Post_Whats_New";
    public static final String PostBulletin = "Post_Bulletin";

    //Community Request Types
    public static final String Community_Private = "1";
    public static final String Community_Public = "0";
    public static final String CommunityInvitation = "Community Invitation";

    //Job Post Types
    public static final int Business_Request = 1;
    public static final int Community_Request = 2;

    //Handpick Request status
    public static final int Request_Pending = 1;
    /**
     * These request status codes share the values 1 to 4 with Pending, Accepted, Declined and
     * Closed below, so a value alone cannot tell which set it came from.
     */
    public static final int Request_Accepted = 2;
    public static final int Request_Declined = 3;
    public static final int Request_Closed = 4;

    //Handpick Accept Decline Status
    public static final int Pending = 1;
    public static final int Accepted = 2;
    public static final int Declined = 3;
    public static final int Closed = 4;

    public static final String Business_Plan_Pro = "pro";

    //Abuse Report type
    public static final String Abuse_Post = "Abuse_Post";

    //Action type
    public static final String Action_MarkAsAbuse = "Mark As Abuse";
    public static final String Action_ReportAsAbuse = "Report As Abuse";

    //Time Frames Types
    public static final int TimeFrame_Urgent = 1;
    public static final int TimeFrame_Regular = 2;
    public static final int TimeFrame_Specific = 3;
    /**
     * Job_Opened and Job_Closed reuse 1 and 2, the same values as TimeFrame_Urgent and
     * TimeFrame_Regular.
     */
    public static final int Job_Opened = 1;
    public static final int Job_Closed = 2;

    //Appointment type
    public static final int Appointment_Flexible = 1;
    public static final int Appointment_SelectedTime = 2;

    //Community Operation Type
    public static final String CommunityOperation_Delete = "DELETE";
    public static final String CommunityOperation_Archive = "ARCHIVE";
    public static final String CommunityOperation_Follow = "follow";
    public static final String CommunityOperation_Restore = "RESTORE";
    public static final String CommunityOperation_UnFollow = "unfollow";

    //Community Status
    public static final String Community_Archived = "Community_Archived";
    public static final String Community_Restored = "Community_Restored";
    public static final String Community_Delete = "Community_Delete";
    public static final String Community_Details = "communityDetails";
    /**
     * Mutable counter that starts at 0 and is shared across the process.
     */
    public static int cacheCounter;


    //Share Type
    public static final String Discussion_Share = "Discussion_Share";

    //Notification type
    public static final String Assist_Appointment_Request = "Assist_Appointment_Request";
    public static final String Event_Accepted = "Discussion_Event_Accepted";
    public static final String Event_Declined = "Discussion_Event_Declined";
    public static final String Invite = "INVITE";
    public static final String Project_Log_Invoice = "Project_Log_Invoice";
    public static final String JOB_CONTAINS_DATA = "JOB_CONTAINS_DATA";
    //Discussion Type
    public static final String Discussion_Event = "Event";


    /**
     * Notification type strings, matched exactly as written, including case and spelling.
     */
    public static final String Notification_jobCreate = "jobCreate";
    public static final String Notification_requestCreate = "requestCreate";
    public static final String Notification_jobSelectCandidate = "jobSelectCandidate";
    public static final String Notification_jobAppointmentAccepted = "jobAppointmentAccepted";
    public static final String Notification_requestAppointmentAccepted = "requestAppointmentAccepted";
    public static final String Notification_requestAppointmentApplied = "requestAppointmentApplied";
    public static final String Notification_requestAppointmentDecline = "requestAppointmentDecline";
    public static final String Notification_requestAppointmentReply = "requestAppointmentReply";
    public static final String Notification_requestAppointmentSelected = "requestAppointmentSelected";
    public static final String Notification_requestAppointmentClosed = "requestAppointmentClosed";
    public static final String Notification_communityInvitaton = "communityInvitaton";
    public static final String Notification_projectLogInvoice = "projectLogInvoice";
    public static final String Notification_updateNotification = "updateNotification";
    public static final String Notification_ChatMessage = "chatMessage";
    public static final String Notification_InviteChat = "inviteChat";
    public static final String Notification_commentWhatsNewPost = "commentWhatsNewPost";
    public static final String Notification_createWhatsNewPost = "createWhatsNewPost";
    public static final String Notification_commentBulletinBoardPost = "commentBulletinBoardPost";
    public static final String Notification_createBulletinBoardPost = "createBulletinBoardPost";
    public static final String Notification_createDiscussionPost = "createDiscussionPost";
    public static final String Notification_commentDiscussionPost = "commentDiscussionPost";
    public static final String Notification_CommentAbuseReport = "CommentAbuseReport";
    public static final String Notification_AbuseReport = "AbuseReport";

    //Get My Communities Types
    public static final String YourCommunitiesAdmin = "YourCommunitiesAdmin";
    public static final String YourCommunitiesMembership = "YourCommunitiesMembership";

    //Block Unblock
    public static final String Block = "BLOCK";
    public static final String Unblock = "UNBLOCK";

    //Social Types
    public static final String SocialType_Facebook = "FACEBOOK";

    //Discussion Type
    public static final String Discussion = "Discussion";

    //Post Types
    public static final String Discussion_UnFollow = "unfollow";
    public static final String Discussion_Follow = "follow";

    //Communities Types
    public static final String LocalCommunities = "LocalCommunities";
    public static final String SearchCommunities = "SearchCommunities";
    public static final String AllCommunities = "AllCommunities";
    public static final String FriendsCommunities="FriendsCommunities";
    public static final String SuggestedCommunities="SuggestedCommunities";
}
