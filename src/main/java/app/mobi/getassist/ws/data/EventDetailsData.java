/*
 * Holds the details block nested inside an event: date, time and title strings, a status, and an
 * event_info array of EventInfoData. Jackson maps the snake_case keys through the setters, and the
 * status is taken from the response's success key.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class EventDetailsData extends WSGenericObject implements Serializable {
    private String eventDate;
    private String eventTime;
    private String eventTitle;
    private String eventStatus;
    private ArrayList<EventInfoData> eventInfo;

    public EventDetailsData() {

    }

    public String getEventDate() {
        return eventDate;
    }

    @JsonProperty("event_date")
    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getEventTime() {
        return eventTime;
    }

    @JsonProperty("event_time")
    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    @JsonProperty("event_title")
    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public ArrayList<EventInfoData> getEventInfo() {
        return eventInfo;
    }

    // eventInfo arrives as an array in the WS response; returns its first element
    public EventInfoData getEventInfoObject() {
        // Requires event_info to have been present and not empty: a null list throws
        // NullPointerException, an empty one throws IndexOutOfBoundsException, and any elements
        // after the first are ignored.
        return eventInfo.get(0);
    }

    @JsonProperty("event_info")
    public void setEventInfo(ArrayList<EventInfoData> eventInfo) {
        this.eventInfo = eventInfo;
    }

    public String getEventStatus() {
        return eventStatus;
    }

    /**
     * The status value is read from the success key, not from a key named after the field.
     */
    @JsonProperty("success")
    public void setEventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }
}
