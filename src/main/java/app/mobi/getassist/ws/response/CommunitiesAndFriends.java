/*
 * Holds a community count, two community lists (admin and membership) and a user list. Only
 * getters exist and nothing in the class assigns the fields, so they read as null or zero unless
 * filled by other means.
 */
package app.mobi.getassist.ws.response;

import app.mobi.getassist.ws.data.CommunityDataParcel;
import app.mobi.getassist.ws.data.UserLoggedData;

import java.util.ArrayList;

public class CommunitiesAndFriends {
    private int communityCount;

    private ArrayList<CommunityDataParcel> adminCommunities;
    private ArrayList<CommunityDataParcel> membershipCommunities;

    private ArrayList<UserLoggedData> userList;

    public ArrayList<CommunityDataParcel> getAdminCommunities() {
        return adminCommunities;
    }

    public ArrayList<CommunityDataParcel> getMembershipCommunities() {
        return membershipCommunities;
    }

    public ArrayList<UserLoggedData> getUserList() {
        return userList;
    }

    public int getCommunityCount() {
        return communityCount;
    }
}
