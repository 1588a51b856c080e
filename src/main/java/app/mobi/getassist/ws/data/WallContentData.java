/*
 * Holds one wall or feed item as Jackson decodes it from a web-service JSON object, in one flat
 * type whose keys span posts, communities, discussions, requests, appointments, events, invoices
 * and files. Most fields are bound to a JSON key through @JsonProperty and read back through
 * getters. A few setters let the app change counts, follow, like, attendance and abuse flags after
 * loading. Date getters pass the raw string to the inherited getDateFromDateStringLocal only when
 * it is non-empty. Identity rests on postId alone, so equals and hashCode treat two items with the
 * same post id as the same item.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * getDateFromDateStringLocal is called unqualified and is not declared here, and there is no
 * static import, so it comes from the WSGenericObject chain; Serializable lets whole instances be
 * written with Java serialization.
 */
public class WallContentData extends WSGenericObject implements Serializable {

    /**
     * Explicit version id for Java serialization; without it the JVM derives one from the class
     * shape, and a changed shape would then reject previously serialized instances.
     */
    private static final long serialVersionUID = 1L;

    /**
     * These contact-detail flags arrive as ints, not booleans, and getIsPhone, getIsEmail,
     * getIsAddress and getIsName return the numbers unchanged, so callers must compare them as
     * ints.
     */
    @JsonProperty("isPhone")
    private int isPhone;
    @JsonProperty("isEmail")
    private int isEmail;
    @JsonProperty("isAddress")
    private int isAddress;
    @JsonProperty("isName")
    private int isName;
    @JsonProperty("isLeadFree")
    private boolean isLeadFree;
    @JsonProperty("isLeadFeatured")
    private boolean isLeadFeatured;
    /**
     * postId is the whole identity of an item, since equals and hashCode use it and nothing else,
     * so it must be filled before an instance goes into a hashed collection; items whose JSON
     * lacks the key keep 0 and all equal each other.
     */
    @JsonProperty("postId")
    private int postId;

    /**
     * Distinct from postId and not part of equality, so two items with the same id but different
     * postId are unequal.
     */
    @JsonProperty("id")
    private int id;

    @JsonProperty("created_by")
    private String created_by;

    @JsonProperty("object_model")
    private String object_model;

    @JsonProperty("like_object_model")
    private String like_object_model;

    @JsonProperty("object_id")
    private int object_id;

    @JsonProperty("content_title")
    private String content_title;

    @JsonProperty("content_guid")
    private String content_guid;

    @JsonProperty("user_role")
    private int user_role;

    @JsonProperty("content_action_text")
    private String content_action_text;

    @JsonProperty("communityID")
    private String communityID;

    /**
     * The JSON key is communityGuid; the field's own spelling has no effect on binding because the
     * annotation names the key.
     */
    @JsonProperty("communityGuid")
    private String communityGuId;

    @JsonProperty("communityOwnerUserRole")
    private int communityOwnerUserRole;

    @JsonProperty("communityPrivacyName")
    private String communityPrivacyName;

    /**
     * Stored as the server sent it; getPostOwner returns a capitalised form, not this raw value.
     */
    @JsonProperty("post_owner")
    private String post_owner;

    @JsonProperty("post_owner_fullname")
    private String post_owner_fullname;

    @JsonProperty("owner_image")
    private String owner_image;

    @JsonProperty("content")
    private String content;

    @JsonProperty("shareCount")
    private int shareCount;

    @JsonProperty("content_like_count")
    private int content_like_count;

    @JsonProperty("content_comment_count")
    private int content_comment_count;

    @JsonProperty("isArchive")
    private int isArchive;

    @JsonProperty("post_type")
    private String post_type;

    @JsonProperty("sharedByUserName")
    private String sharedByUserName;

    @JsonProperty("post_title")
    private String post_title;

    /**
     * has_image, has_video and has_attachment are strings rather than booleans, and their getters
     * hand them out as is, so callers test the text themselves.
     */
    @JsonProperty("has_image")
    private String has_image;

    @JsonProperty("has_video")
    private String has_video;

    @JsonProperty("has_attachment")
    private String has_attachment;

    @JsonProperty("content_image")
    private String content_image;

    @JsonProperty("content_video_url")
    private String content_video_url;

    @JsonProperty("content_attachment")
    private String content_attachment;

    /**
     * The like state is a string too; setContentIsLike replaces it locally, the same way
     * setContentLikeCount replaces the count.
     */
    @JsonProperty("content_is_like")
    private String content_is_like;

    /**
     * Boolean keys that start with "is" are named on the field because Jackson, given only an
     * isCommunityArchive() accessor, would infer the property name communityArchive; the
     * annotation keeps the wire key as isCommunityArchive.
     */
    @JsonProperty("isCommunityArchive")
    private boolean isCommunityArchive;

    @JsonProperty("isCommunityOwner")
    private boolean isCommunityOwner;

    @JsonProperty("isCommunityMember")
    private boolean isCommunityMember;

    @JsonProperty("isPendingInvite")
    private boolean isPendingInvite;

    @JsonProperty("communityPrivacy")
    private int communityPrivacy;

    @JsonProperty("communityName")
    private String communityName;

    @JsonProperty("isCommunityIsFollow")
    private boolean isCommunityIsFollow;

    @JsonProperty("isCommunityUserBlocked")
    private boolean isCommunityUserBlocked;

    @JsonProperty(value = "discussionId")
    private int discussionId;

    @JsonProperty(value = "discussionGuid")
    private String discussionGUId;

    @JsonProperty(value = "discussionCreatedBy")
    private String discussionCreatedBy;

    @JsonProperty(value = "discussionType")
    private String discussionType;

    @JsonProperty(value = "discussionIsFollow")
    private boolean discussionIsFollow;

    @JsonProperty(value = "discussionImageUrl")
    private String discussionImageUrl;

    @JsonProperty(value = "discussionTitle")
    private String discussionTitle;

    @JsonProperty(value = "discussionDescription")
    private String discussionDescription;

    @JsonProperty(value = "discussionCreatedByUserName")
    private String discussionCreatedByUserName;

    @JsonProperty(value = "discussionCount")
    private int discussionCount;

    @JsonProperty(value = "blogPostCount")
    private int blogPostCount;

    @JsonProperty(value = "bulletinBoardCount")
    private int bulletinBoardCount;

    @JsonProperty(value = "activityCount")
    private int activityCount;

    @JsonProperty(value = "membersCount")
    private int membersCount;

    @JsonProperty(value = "communityImageUrl")
    private String communityImageUrl;

    @JsonProperty(value = "commentId")
    private int commentId;

    @JsonProperty(value = "commentWallId")
    private int commentWallId;

    @JsonProperty(value = "socialUrl")
    private String socialUrl;

    @JsonProperty(value = "profileImageUrl")
    private String profileImageUrl;

    @JsonProperty(value = "profileUserName")
    private String profileUserName;

    @JsonProperty(value = "requestId")
    private String requestId;

    @JsonProperty(value = "requestCreator")
    private boolean requestCreator;

    @JsonProperty(value = "requestorId")
    private String requestorId;

    @JsonProperty(value = "requestorUsername")
    private String requestorUsername;

    /**
     * Declared as ArrayList, so Jackson builds exactly that type for the array; this list has no
     * accessor in this class.
     */
    @JsonProperty(value = "requestorContactInfo")
    private ArrayList<RequestorContactInfoData> requestorContactInfo;

    @JsonProperty(value = "requestType")
    private int requestType;

    @JsonProperty(value = "requestTitle")
    private String requestTitle;

    @JsonProperty(value = "requestDescription")
    private String requestDescription;

    @JsonProperty(value = "requestorPostalCode")
    private String requestorPostalCode;

    @JsonProperty(value = "requestorCity")
    private String requestorCity;

    @JsonProperty(value = "requestorState")
    private String requestorState;

    /**
     * state and requestState are separate keys; getState and getRequestState both return an empty
     * string in place of null.
     */
    @JsonProperty(value = "state")
    private String state;

    @JsonProperty(value = "stateText")
    private String stateText;

    @JsonProperty(value = "isQuickReplyVisible")
    private boolean isQuickReplyVisible;

//    region GRAPEVINE
    @JsonProperty(value = "requestComment")
    private String requestComment;

    /**
     * These four visibility flags and isReportedAsAbuse start false, and Jackson only writes
     * fields whose keys are present, so a response that omits a key leaves its flag false.
     */
    @JsonProperty(value = "isVisibleMarkAsAbuse")
    private boolean isVisibleMarkAsAbuse = false;

    @JsonProperty(value = "isVisibleReportAsAbuse")
    private boolean isVisibleReportAsAbuse = false;

    @JsonProperty(value = "isVisibleReportedAsAbuse")
    private boolean isVisibleReportedAsAbuse = false;

    @JsonProperty(value = "isVisibleDelete")
    private boolean isVisibleDelete = false;

    @JsonProperty(value = "isVisibleUserBlock")
    private boolean isVisibleUserBlock = false;

    @JsonProperty(value = "isReportedAsAbuse")
    private boolean isReportedAsAbuse = false;

    @JsonProperty(value = "communityTitle")
    private String communityTitle;

    @JsonProperty(value = "abuseType")
    private String abuseType;

    @JsonProperty(value = "abuseReason")
    private String abuseReason;

    @JsonProperty(value = "abusedByUsername")
    private String abusedByUsername;

    @JsonProperty(value = "abusedPostType")
    private String abusedPostType;

    @JsonProperty(value = "isPostOwner")
    private boolean isPostOwner;

    private boolean markedAsAbuse;

    private boolean postOwnrBlockedByUser;
    //    endregion GRAPEVINE
    @JsonProperty(value = "timeframe")
    private int timeframe;

    @JsonProperty(value = "appointment")
    private int appointment;

    @JsonProperty(value = "budget")
    private String budget;

    @JsonProperty(value = "whatsNewCount")
    private int whatsNewCount;

    /**
     * The JSON key success is stored in status and exposed as getStatus and setStatus, so code
     * looking for a success accessor will not find one.
     */
    @JsonProperty(value = "success")
    private int status;

    @JsonProperty(value = "isAcceptLinkVisible")
    private boolean isAcceptLinkVisible;

    @JsonProperty(value = "isDeclineLinkVisible")
    private boolean isDeclineLinkVisible;

    @JsonProperty(value = "isQuickReplyLinkVisible")
    private boolean isQuickReplyLinkVisible;

    @JsonProperty(value = "isSelectProviderLinkVisible")
    private boolean isSelectProviderLinkVisible;

//    region Provider Details

    @JsonProperty(value = "userSignature")
    private String userSignature;

    @JsonProperty(value = "userExperience")
    private String userExperience;

    @JsonProperty(value = "userAboutBusiness")
    private String userAboutBusiness;

    @JsonProperty(value = "currencyCode")
    private String currencyCode;

    @JsonProperty(value = "amount")
    private String amount;

//    endregion

//    region Request details for provider

    @JsonProperty("requestProviderId")
    private String requestProviderId;
    @JsonProperty("requestProviderUsername")
    private String requestProviderUsername;

    /**
     * Key eventIsRSVP, read through isEventRSVP.
     */
    @JsonProperty("eventIsRSVP")
    private boolean eventRSVP;

//    endregion

//    region Appointment details
    @JsonProperty(value = "isUserScheduleStatus")
    private boolean isUserScheduleStatus;

    /**
     * The key keeps the spelling scheduldeSatusTextInfo; the field may be renamed freely, but the
     * annotation string must match the server's key character for character or the value stays
     * null.
     */
    @JsonProperty("scheduldeSatusTextInfo")
    private String scheduldeStatusTextInfo;

    @JsonProperty("isSelectSchedulde")
    private boolean isSelectSchedulde;

    @JsonProperty("isShowAvaliabilityButton")
    private boolean isShowAvaliabilityButton;

    @JsonProperty("isShowModifyButton")
    private boolean isShowModifyButton;

//    endregion

    @JsonProperty(value = "requestorComment")
    private String requestorComment;

    @JsonProperty("timeframeHeading")
    private String timeframeHeading;

    @JsonProperty("timeframeDatetime")
    private String timeframeDatetime;

    @JsonProperty("requestReplyToUsername")
    private String requestReplyToUsername;

    /**
     * Key questionData, read through getReviewQuestionDatas.
     */
    @JsonProperty(value = "questionData")
    private ArrayList<ReviewQuestionData> questionData;

    @JsonProperty(value = "isRequestStateSelected")
    private boolean isRequestStateSelected;

    @JsonProperty(value = "messageId")
    private String messageId;

    @JsonProperty(value = "requestState")
    private String requestState;

    @JsonProperty(value = "requestAppointmentDt")
    private String requestAppointmentDt;

    @JsonProperty(value = "requestAppointmentStatus")
    private String requestAppointmentStatus;

    /**
     * Both of these lists hold AppointmentScheduleData: requestScheduldeDetails keeps its key's
     * name, while scheduled is exposed as getScheduledSlots and setScheduledSlots.
     */
    @JsonProperty(value = "requestScheduldeDetails")
    private ArrayList<AppointmentScheduleData> requestScheduldeDetails;

    @JsonProperty(value = "scheduled")
    private ArrayList<AppointmentScheduleData> scheduled;

    @JsonProperty(value = "commentList")
    private ArrayList<GrapevineCommentData> commentList;

    @JsonProperty(value = "requestTypeHeading")
    private String requestTypeHeading;

    @JsonProperty(value = "requestProviderInfo")
    private ArrayList<RequestProviderInfoData> requestProviderInfo;

    @JsonProperty(value = "requestProviderInfoText")
    private String requestProviderInfoText;

//    region events
    @JsonProperty("eventLocation")
    private String eventLocation;
    @JsonProperty("eventLink")
    private String eventLink;
    private String eventDescription;

    /**
     * Raw event time text; getEventAtDateString returns it untouched and getEventAtDate parses it.
     */
    @JsonProperty("eventAt")
    private String eventAt;

    @JsonProperty("eventAttendingCount")
    private int eventAttendingCount;

    @JsonProperty("eventAttendingText")
    private String eventAttendingText;

    @JsonProperty("isAttending")
    private boolean isAttending;
//    endregion events

    @JsonProperty(value = "requestMessageDetails")
    private RequestMessageDetailsData requestMessageDetails;

//    convert data to date
    public Date getCreatedAtDate(){
        // A null or empty created_at returns null without calling the parser; any other string
        // goes to getDateFromDateStringLocal, and whatever that returns is passed back.
        if(created_at != null && created_at.length() > 0){
            return getDateFromDateStringLocal(created_at);
        }
        return null;
    }

    /**
     * Despite the name, this returns a parsed Date, not the timeframeDatetime string, with the
     * same null-or-empty guard as getCreatedAtDate.
     */
    public Date getTimeframeDatetime(){
        if(timeframeDatetime != null && timeframeDatetime.length() > 0){
            return getDateFromDateStringLocal(timeframeDatetime);
        }
        return null;
    }

    /**
     * Same guard and parser applied to requestAppointmentDt; an empty value yields null rather
     * than a parse attempt.
     */
    public Date getRequestAppointmentDate(){
        if(requestAppointmentDt != null && requestAppointmentDt.length() > 0){
            return getDateFromDateStringLocal(requestAppointmentDt);
        }
        return null;
    }

    /**
     * Unparsed counterpart of getEventAtDate; it returns null when the eventAt key was absent.
     */
    public String getEventAtDateString(){
        return eventAt;
    }

    public Date getEventAtDate(){
        if(eventAt != null && eventAt.length() > 0){
            return getDateFromDateStringLocal(eventAt);
        }
        return null;
    }

//    region WallData (GrandVIne Feed)
    @JsonProperty("created_at")
    private String created_at;

//    endregion WallData

//    region profile
    @JsonProperty("categoryIds")
    private String categoryIds;
    @JsonProperty("postVideoThumb")
    private String postVideoThumb;
    @JsonProperty("cloudHTML")
    private String cloudHTML;
    @JsonProperty("descriptionHTML")
    private String descriptionHTML;
//    endregion

//    rss feed
    @JsonProperty("is_community_rss_feed")
    private String is_community_rss_feed;

    @JsonProperty("rssfeed_url")
    private String rssfeed_url;


    @JsonProperty("content_video_file_url")
    private String content_video_file_url;

    @JsonProperty("has_video_file")
    private String has_video_file;

//    invoice
    @JsonProperty("invoiceDate")
    private String invoiceDate;

    @JsonProperty("invoiceNumber")
    private String invoiceNumber;

    @JsonProperty("invoiceURL")
    private String invoiceURL;
//    Smart files
    @JsonProperty("sentToName")
    private String sentToName;
    @JsonProperty("sentToEmail")
    private String sentToEmail;
    @JsonProperty("sentFromName")
    private String sentFromName;
    @JsonProperty("sentFromEmail")
    private String sentFromEmail;
    /**
     * Key preDefinedReplySet maps to preDefinedReply; since the type is the List interface,
     * Jackson picks its default list implementation when decoding.
     */
    @JsonProperty("preDefinedReplySet")
    private List<TextSuggestionDataModel> preDefinedReply;
    /**
     * Read through hasFilePassword, which returns a string, not a boolean, and swaps null for an
     * empty string.
     */
    @JsonProperty("has_file_password")
    private String has_file_password;
    @JsonProperty("file_name")
    private String file_name;
    @JsonProperty("file_id")
    private String file_id;

    /**
     * Consistent with equals because both use only postId; the hash is the id itself, so post 4021
     * hashes to 4021.
     */
    @Override
    public int hashCode() {
        return postId;
    }

    // two wall content objects are equal when they refer to the same post
    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false; an instance of a subclass
        // with the same postId also counts as equal.
        if (!(obj instanceof WallContentData))
            return false;
        WallContentData content = (WallContentData) obj;
        // Only postId is compared: a newer copy of post 4021 with different counts equals the
        // older one, so a list or set lookup matches the two.
        return content.postId == postId;
    }

    public int getPostId() {
        return postId;
    }

    public String getCreatedBy() {
        return created_by;
    }

    public String getObjectModel() {
        return object_model;
    }

    public int getObjectId() {
        return object_id;
    }

    public String getContentTitle() {
        return content_title;
    }

    public int getUser_role() {
        return user_role;
    }

    public String getContent_action_text() {
        return content_action_text;
    }

    public String getCommunityId() {
        return communityID;
    }

    /**
     * Null becomes an empty string, an empty name stays empty, and otherwise only the first
     * character is upper-cased in the default locale, so "alice smith" becomes "Alice smith".
     */
    public String getPostOwner() {
        if(post_owner != null){
            // The isEmpty test comes first because substring(0, 1) on an empty string throws
            // StringIndexOutOfBoundsException.
            return post_owner.isEmpty()
                    ? post_owner
                    : post_owner.substring(0, 1).toUpperCase() + post_owner.substring(1);
        }
        return "";
    }

    public String getPostOwnerImgUrl() {
        return owner_image;
    }

    public String getContentDetails() {
        return content;
    }

    public int getShareCount() {
        return shareCount;
    }

    /**
     * The share, like and comment count setters only store the value; nothing here keeps them in
     * step with each other or with the server.
     */
    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getContentLikeCount() {
        return content_like_count;
    }

    public void setContentLikeCount(int content_like_count) {
        this.content_like_count = content_like_count;
    }

    public int getContentCommentCount() {
        return content_comment_count;
    }

    public void setContentCommentCount(int content_comment_count) {
        this.content_comment_count = content_comment_count;
    }

    public int getIsArchive() {
        return isArchive;
    }

    public String getPostType() {
        return post_type;
    }

    public String getSharedByUserName() {
        return sharedByUserName;
    }

    public String getPostTitle() {
        return post_title;
    }

    public String getHasImage() {
        return has_image;
    }

    public String getHasVideo() {
        return has_video;
    }

    public String getHasAttachment() {
        return has_attachment;
    }

    public String getContentImgUrl() {
        return content_image;
    }

    public String getContentVideoUrl() {
        return content_video_url;
    }

    public String getContentAttachmentUrl() {
        return content_attachment;
    }

    public String getContentIsLike() {
        return content_is_like;
    }

    public void setContentIsLike(String content_is_like) {
        this.content_is_like = content_is_like;
    }

    public int getCommunityPrivacy() {
        return communityPrivacy;
    }

    public boolean isCommunityMember() {
        return isCommunityMember;
    }

    /**
     * Local membership update; setCommunityIsFollow and setDiscussionIsFollow do the same for
     * follow state.
     */
    public void setCommunityMember(boolean communityMember) {
        isCommunityMember = communityMember;
    }

    public boolean isCommunityOwner() {
        return isCommunityOwner;
    }

    public boolean isCommunityArchive() {
        return isCommunityArchive;
    }

    public String getCommunityName() {
        return communityName;
    }

    public boolean isCommunityUserBlocked() {
        return isCommunityUserBlocked;
    }

    public boolean isCommunityIsFollow() {
        return isCommunityIsFollow;
    }

    public void setCommunityIsFollow(boolean communityIsFollow) {
        isCommunityIsFollow = communityIsFollow;
    }

    public int getDiscussionId() {
        return discussionId;
    }

    public String getDiscussionCreatedBy() {
        return discussionCreatedBy;
    }

    public String getDiscussionType() {
        return discussionType;
    }

    public boolean isDiscussionIsFollow() {
        return discussionIsFollow;
    }

    public void setDiscussionIsFollow(boolean discussionIsFollow) {
        this.discussionIsFollow = discussionIsFollow;
    }

    public String getDiscussionImageUrl() {
        return discussionImageUrl;
    }

    public String getDiscussionTitle() {
        return discussionTitle;
    }

    public String getDiscussionCreatedByUserName() {
        return discussionCreatedByUserName;
    }

    public int getDiscussionCount() {
        return discussionCount;
    }

    public int getBlogPostCount() {
        return blogPostCount;
    }

    public int getActivityCount() {
        return activityCount;
    }

    public int getMembersCount() {
        return membersCount;
    }

    public String getCommunityImageUrl() {
        return communityImageUrl;
    }

    public int getCommentId() {
        return commentId;
    }

    public int getCommentWallId() {
        return commentWallId;
    }

    public String getSocialUrl() {
        return socialUrl;
    }

    /**
     * Null becomes an empty string, so callers can use equals or isEmpty on the result without a
     * null check.
     */
    public String getRequestId() {
        return (requestId == null) ? "" : requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public boolean isRequestCreator() {
        return requestCreator;
    }

    public String getRequestorId() {
        return requestorId;
    }

    public int getRequestType() {
        return requestType;
    }

    public String getRequestTitle() {
        return requestTitle;
    }

    public String getRequestDescription() {
        return requestDescription;
    }

    public String getRequestorPostalCode() {
        return requestorPostalCode;
    }

    public String getRequestorCity() {
        return requestorCity;
    }

    public String getRequestorState() {
        return requestorState;
    }

    public String getState() {
        return state == null ? "" : state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isQuickReplyVisible() {
        return isQuickReplyVisible;
    }

    public String getTimeframeHeading() {
        return timeframeHeading;
    }

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public int getAppointment() {
        return appointment;
    }

    public void setAppointment(int appointment) {
        this.appointment = appointment;
    }

    public int getTimeframe() {
        return timeframe;
    }

    public void setUserScheduleStatus(boolean isUserScheduleStatus) {
        this.isUserScheduleStatus = isUserScheduleStatus;
    }

    /**
     * Writes isSelectSchedulde; this class offers no getter for it, and the method name spells
     * schedule differently from the field.
     */
    public void setSelectSchedule(boolean isSelectSchedulde) {
        this.isSelectSchedulde = isSelectSchedulde;
    }

    public String getRequestState() {
        return requestState == null ? "" : requestState;
    }

    public void setRequestState(String requestState) {
        this.requestState = requestState;
    }

    public RequestMessageDetailsData getRequestMessageDetails() {
        return requestMessageDetails;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show up in this object;
     * setScheduledSlots likewise keeps the caller's list without copying it.
     */
    public ArrayList<AppointmentScheduleData> getScheduledSlots() {
        return scheduled;
    }

    public void setScheduledSlots(ArrayList<AppointmentScheduleData> scheduled) {
        this.scheduled = scheduled;
    }

    public ArrayList<AppointmentScheduleData> getRequestScheduldeDetails() {
        return requestScheduldeDetails;
    }

    /**
     * The same reference sharing applies to commentList, and the getter returns null when the key
     * was absent.
     */
    public ArrayList<GrapevineCommentData> getCommentList() {
        return commentList;
    }

    public void setCommentList(ArrayList<GrapevineCommentData> commentList) {
        this.commentList = commentList;
    }

    public String getScheduldeStatusTextInfo() {
        return scheduldeStatusTextInfo;
    }

    public boolean isRequestStateSelected() {
        return isRequestStateSelected;
    }

    public String getMessageId() {
        return messageId;
    }

    public ArrayList<RequestProviderInfoData> getRequestProviderInfoDatas() {
        return requestProviderInfo;
    }

    public boolean isAcceptLinkVisible() {
        return isAcceptLinkVisible;
    }

    public boolean isDeclineLinkVisible() {
        return isDeclineLinkVisible;
    }

    public boolean isQuickReplyLinkVisible() {
        return isQuickReplyLinkVisible;
    }

    public boolean isSelectProviderLinkVisible() {
        return isSelectProviderLinkVisible;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRequestReplyToUsernameText() {
        return requestReplyToUsername;
    }


    public String getUserSignature() {
        return userSignature;
    }

    public String getUserExperience() {
        return userExperience;
    }

    public String getUserAboutBusiness() {
        return userAboutBusiness;
    }

    public String getRequestProviderId() {
        return requestProviderId;
    }

    public String getRequestProviderUsername() {
        return requestProviderUsername;
    }


    public int getIsName() {
        return isName;
    }

    public int getIsAddress() {
        return isAddress;
    }

    public int getIsEmail() {
        return isEmail;
    }

    public int getIsPhone() {
        return isPhone;
    }

    public String getRequestComment() {
        return requestComment;
    }

    public String getRequestorComment() {
        return requestorComment;
    }

    public ArrayList<ReviewQuestionData> getReviewQuestionDatas() {
        return questionData;
    }

    public boolean isVisibleMarkAsAbuse() {
        return isVisibleMarkAsAbuse;
    }

    public void setVisibleMarkAsAbuse(boolean visibleMarkAsAbuse) {
        isVisibleMarkAsAbuse = visibleMarkAsAbuse;
    }

    public boolean isVisibleReportAsAbuse() {
        return isVisibleReportAsAbuse;
    }

    public void setVisibleReportAsAbuse(boolean visibleReportAsAbuse) {
        isVisibleReportAsAbuse = visibleReportAsAbuse;
    }

    public boolean isVisibleReportedAsAbuse() {
        return isVisibleReportedAsAbuse;
    }

    public void setVisibleReportedAsAbuse(boolean visibleReportedAsAbuse) {
        isVisibleReportedAsAbuse = visibleReportedAsAbuse;
    }

    public boolean isVisibleDelete() {
        return isVisibleDelete;
    }

    public void setVisibleDelete(boolean visibleDelete) {
        isVisibleDelete = visibleDelete;
    }

    public boolean isVisibleUserBlock() {
        return isVisibleUserBlock;
    }

    public void setVisibleUserBlock(boolean visibleUserBlock) {
        isVisibleUserBlock = visibleUserBlock;
    }

    public boolean isReportedAsAbuse() {
        return isReportedAsAbuse;
    }

    public void setReportedAsAbuse(boolean reportedAsAbuse) {
        isReportedAsAbuse = reportedAsAbuse;
    }

    public String getCommunityTitle() {
        return communityTitle;
    }

    public String getAbuseType() {
        return abuseType;
    }

    public String getAbuseReason() {
        return abuseReason;
    }

    public String getAbusedByUsername() {
        return abusedByUsername;
    }

    public boolean isPostOwner() {
        return isPostOwner;
    }

    /**
     * Plain client state with no JSON key of its own, so it is false until setMarkedAsAbuse
     * changes it.
     */
    public boolean isMarkedAsAbuse() {
        return markedAsAbuse;
    }

    public void setMarkedAsAbuse(boolean markedAsAbuse) {
        this.markedAsAbuse = markedAsAbuse;
    }

    public boolean isPostOwnrBlockedByUser() {
        return postOwnrBlockedByUser;
    }

    public void setPostOwnrBlockedByUser(boolean postOwnrBlockedByUser) {
        this.postOwnrBlockedByUser = postOwnrBlockedByUser;
    }

    /**
     * Its backing field is declared just below these accessors; in Java, declaration order affects
     * neither access nor Jackson binding.
     */
    public boolean isLeadPurchased() {
        return isLeadPurchased;
    }

    public void setLeadPurchased(boolean leadPurchased) {
        isLeadPurchased = leadPurchased;
    }

    @JsonProperty("isLeadPurchased")
    private boolean isLeadPurchased;

    private boolean grapvineWallContent;

    public boolean isGrapvineWallContent() {
        return grapvineWallContent;
    }

    public void setGrapvineWallContent(boolean grapvineWallContent) {
        this.grapvineWallContent = grapvineWallContent;
    }

    public String getEventLocation() {
        return eventLocation;
    }

    public String getEventLink() {
        return eventLink;
    }

    public boolean isEventRSVP() {
        return eventRSVP;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public boolean isShowAvaliabilityButton() {
        return isShowAvaliabilityButton;
    }

    public void setShowAvaliabilityButton(boolean showAvaliabilityButton) {
        isShowAvaliabilityButton = showAvaliabilityButton;
    }

    public boolean isShowModifyButton() {
        return isShowModifyButton;
    }

    public void setShowModifyButton(boolean showModifyButton) {
        isShowModifyButton = showModifyButton;
    }

    public int getEventAttendingCount() {
        return eventAttendingCount;
    }

    public String getEventAttendingText() {
        return eventAttendingText;
    }

    /**
     * Lets the app replace the attendance text locally; eventAttendingCount has no setter, so it
     * stays as loaded.
     */
    public void setEventAttendingText(String text){
        this.eventAttendingText = text;
    }

    public boolean isAttendingEvent() {
        return isAttending;
    }

    /**
     * Reads and writes isAttending, whose key is isAttending; the accessor names add "Event" and
     * drop "is".
     */
    public void setAttendingEvent(boolean attending) {
        isAttending = attending;
    }

    public boolean isPendingInvite() {
        return isPendingInvite;
    }
    
    public String getCloudHTML(){
        return cloudHTML;
    }

    public String getDescriptionHTML(){
        return descriptionHTML;
    }

    /**
     * Case-insensitive, so yes, Yes and YES give true, while null, an absent key or any other text
     * gives false; the null test runs first so equalsIgnoreCase is never called on null.
     */
    public boolean isRssFeed() {
        return is_community_rss_feed != null && is_community_rss_feed.equalsIgnoreCase("yes");
    }

    public String getRssfeed_url() {
        return rssfeed_url;
    }

    public String getPostVideoThumb() {
        return postVideoThumb;
    }

    public String getHas_video_file() {
        return has_video_file;
    }

    public String getContentVideoFileUrl() {
        return content_video_file_url;
    }

    public boolean isLeadFree() {
        return isLeadFree;
    }

    public boolean isLeadFeatured() {
        return isLeadFeatured;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getInvoiceURL() {
        return invoiceURL;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getSentToName() {
        return sentToName;
    }

    public String getSentToEmail() {
        return sentToEmail;
    }

    public String getSentFromName() {
        return sentFromName;
    }

    public String getSentFromEmail() {
        return sentFromEmail;
    }

    /**
     * Returns the decoded list reference, or null when preDefinedReplySet was absent.
     */
    public List<TextSuggestionDataModel> getPreDefinedReply() {
        return preDefinedReply;
    }

    public String hasFilePassword() {
        return has_file_password == null ? "" : has_file_password;
    }

    /**
     * fileName and hasFilePassword lack a get or is prefix, so Jackson's default bean rules do not
     * treat them as property getters.
     */
    public String fileName() {
        return file_name;
    }

    public String getFileId() {
        return file_id;
    }
}
