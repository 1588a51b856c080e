/*
 * Request body that describes a discussion or event for a community: who creates it, which users
 * it goes to, its category, date, title, location, link, description, RSVP flag, time zone and an
 * email list. Every field carries an explicit @JsonProperty key, so the JSON names do not depend
 * on the setter names. Only discussionId can be read back; every other field has a setter alone.
 */
package app.mobi.getassist.ws.request;

import app.mobi.getassist.ws.WSGenericRequest;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class WSDiscussionEventRequestData extends WSGenericRequest {

    @JsonProperty("userId")
    private String userId;
    /**
     * Recipients are plain strings here, unlike the UserLoggedData list that PostData uses.
     */
    @JsonProperty("userList")
    private List<String> userList;
    @JsonProperty("communityId")
    private String communityId;
    @JsonProperty("discussionCategory")
    private String discussionCategory;
    /**
     * Primitive booleans start as false, so discussionIsAgree and isRSVP stay false unless their
     * setters run.
     */
    @JsonProperty("discussionIsAgree")
    private boolean discussionIsAgree;
    /**
     * The date is an opaque string; no format is parsed or checked here, and the time zone travels
     * separately in userTimeZone.
     */
    @JsonProperty("eventDate")
    private String eventDate;
    @JsonProperty("eventTitle")
    private String eventTitle;
    @JsonProperty("eventLocation")
    private String eventLocation;
    @JsonProperty("eventLink")
    private String eventLink;
    @JsonProperty("postType")
    private String postType;
    /**
     * The explicit key keeps the name isRSVP in JSON, while the setter is named setIsRSVP.
     */
    @JsonProperty("isRSVP")
    private boolean isRSVP;
    @JsonProperty("eventDescription")
    private String  eventDescription;
    @JsonProperty("userTimeZone")
    private String  userTimeZone;
    /**
     * emailList is a single string, not a list; how several addresses are joined is left to the
     * caller.
     */
    @JsonProperty("emailList")
    private String  emailList;
    @JsonProperty("discussionId")
    private String discussionId;

    public WSDiscussionEventRequestData() {

    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserList(List<String> userList) {

        this.userList = userList;
    }

    public void setCommunityId(String communityId) {

        this.communityId = communityId;
    }

    public void setDiscussionCategory(String discussionCategory) {

        this.discussionCategory = discussionCategory;
    }

    public void setDiscussionIsAgree(boolean discussionIsAgree) {

        this.discussionIsAgree = discussionIsAgree;
    }

    public void setEventDate(String eventDate) {

        this.eventDate = eventDate;
    }

    public void setEventTitle(String eventTitle) {

        this.eventTitle = eventTitle;
    }

    public void setEventLocation(String eventLocation) {

        this.eventLocation = eventLocation;
    }

    public void setEventLink(String eventLink) {

        this.eventLink = eventLink;
    }

    public void setPostType(String postType) {

        this.postType = postType;
    }



    public void setIsRSVP(boolean isRSVP) {

        this.isRSVP = isRSVP;
    }

    public void setEventDescription(String eventDescription) {

        this.eventDescription = eventDescription;
    }


    public void setUserTimeZone(String userTimeZone) {

        this.userTimeZone = userTimeZone;
    }

    public void setEmailList(String emailList) {

        this.emailList = emailList;
    }

    public String getDiscussionId() {
        return discussionId;
    }

    public void setDiscussionId(String discussionId) {
        this.discussionId = discussionId;
    }
}
