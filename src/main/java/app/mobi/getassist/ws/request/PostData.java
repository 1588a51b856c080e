/*
 * Holds the fields of one post being created: its title, description, type, sharing choice,
 * community details, target community and user lists, the author id and the device type. It is a
 * plain mutable bean with no checks, so any field stays null until its setter runs.
 * SaveGrapevinePostRequest carries one of these as its postData, and its own toString embeds the
 * text built here.
 */
package app.mobi.getassist.ws.request;

import app.mobi.getassist.ws.data.CommunityDataParcel;
import app.mobi.getassist.ws.data.UserLoggedData;

import java.util.List;

public class PostData {
    private String shareWith;
    /**
     * Each setter stores the list reference it is given, so later changes the caller makes to that
     * list show through here.
     */
    private List<CommunityDataParcel> communityList;
    /**
     * Users are held as UserLoggedData entries, apart from the community list; either list may be
     * null or empty, since nothing here requires one.
     */
    private List<UserLoggedData> userList;
    private String postType;
    private String communityGuid;
    private String postTitle;
    private String communityName;
    private String communityId;
    private String userId;
    private String postDescription;
    private String deviceType;

    public void setShareWith(String shareWith) {
        this.shareWith = shareWith;
    }

    public String getShareWith() {
        return shareWith;
    }

    public void setCommunityList(List<CommunityDataParcel> communityList) {
        this.communityList = communityList;
    }

    public List<CommunityDataParcel> getCommunityList() {
        return communityList;
    }

    public void setUserList(List<UserLoggedData> userList) {
        this.userList = userList;
    }

    public List<UserLoggedData> getUserList() {
        return userList;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getPostType() {
        return postType;
    }

    public void setCommunityGuid(String communityGuid) {
        this.communityGuid = communityGuid;
    }

    public String getCommunityGuid() {
        return communityGuid;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setPostDescription(String postDescription) {
        this.postDescription = postDescription;
    }

    public String getPostDescription() {
        return postDescription;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public String toString() {
        // Builds a one-line description of ten fields, each value wrapped in single quotes; a null
        // field prints as 'null', and the lists print through their own toString. The
        // communityList value appears under the label defaultCommunityList, so log lines use that
        // name rather than the field name.
        return
                "PostData{" +
                        "shareWith = '" + shareWith + '\'' +
                        ",defaultCommunityList = '" + communityList + '\'' +
                        ",userList = '" + userList + '\'' +
                        ",postType = '" + postType + '\'' +
                        ",communityGuid = '" + communityGuid + '\'' +
                        ",postTitle = '" + postTitle + '\'' +
                        ",communityName = '" + communityName + '\'' +
                        ",communityId = '" + communityId + '\'' +
                        ",userId = '" + userId + '\'' +
                        ",postDescription = '" + postDescription + '\'' +
                        "}";
    }

}
