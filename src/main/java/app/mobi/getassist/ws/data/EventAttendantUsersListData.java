/*
 * Groups the users of one event into three lists of UserLoggedData: attending, not attending and
 * pending. Jackson fills each list from the key of the same name, and a key missing from the
 * response leaves that list null rather than empty.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class EventAttendantUsersListData extends WSGenericObject implements Serializable {
    private ArrayList<UserLoggedData> attendingList;
    private ArrayList<UserLoggedData> notAttendingList;
    private ArrayList<UserLoggedData> pendingList;

    public EventAttendantUsersListData() {

    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen through this
     * object.
     */
    public ArrayList<UserLoggedData> getAttendingList() {
        return attendingList;
    }

    @JsonProperty("attendingList")
    public void setAttendingList(ArrayList<UserLoggedData> attendingList) {
        this.attendingList = attendingList;
    }

    public ArrayList<UserLoggedData> getNotAttendingList() {
        return notAttendingList;
    }

    @JsonProperty("notAttendingList")
    public void setNotAttendingList(ArrayList<UserLoggedData> notAttendingList) {
        this.notAttendingList = notAttendingList;
    }

    public ArrayList<UserLoggedData> getPendingList() {
        return pendingList;
    }

    @JsonProperty("pendingList")
    public void setPendingList(ArrayList<UserLoggedData> pendingList) {
        this.pendingList = pendingList;
    }
}
