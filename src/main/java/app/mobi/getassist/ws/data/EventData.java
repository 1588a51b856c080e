/*
 * Describes one calendar event from the web service: its id and type, a reference id, the date
 * string, the two parties of an appointment and a nested EventDetailsData. setEventDate stores the
 * raw string and at the same time derives eventDateDate from it through
 * getDateFromDateStringLocal, inherited from WSGenericObject. The two therefore stay in step only
 * while the date is changed through that setter. Several JSON keys, such as apptFromId or
 * eventTypeStr, differ from the field names and are given on the setters.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

public class EventData extends WSGenericObject implements Serializable {
    private String eventId;
    private String eventType;
    private String referenceId;
    private String eventDate;
    /**
     * Has no setter and no JSON key of its own; only setEventDate fills it, and it is null until
     * that runs.
     */
    private Date eventDateDate; // eventDate parsed into a Date
    private String appointmentFromId;
    private String appointmentFromUsername;
    private String appointmentFromGUID;
    private String appointmentToId;
    private String appointmentToUsername;
    private String eventTypeValue;
    private String eventReminder;
    /**
     * Nested object from the eventDetails key; it stays null when the response has no such key.
     */
    private EventDetailsData eventDetails;

    public EventData() {

    }

    // helper
    public Date getEventDateDate() {
        return eventDateDate;
    }

    public String getEventId() {
        return eventId;
    }

    @JsonProperty("eventId")
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventType() {
        return eventType;
    }

    @JsonProperty("eventType")
    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getReferenceId() {
        return referenceId;
    }

    @JsonProperty("referenceId")
    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public String getEventDate() {
        return eventDate;
    }

    @JsonProperty("eventDate")
    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
        // Reparses on every call, so assigning a new date string also replaces the derived Date.
        // Without this line getEventDateDate would keep returning the old value.
        this.eventDateDate = this.getDateFromDateStringLocal(eventDate);
    }

    public String getAppointmentFromId() {
        return appointmentFromId;
    }

    /**
     * The JSON uses the shortened appt prefix, while the field names spell out appointment.
     */
    @JsonProperty("apptFromId")
    public void setAppointmentFromId(String appointmentFromId) {
        this.appointmentFromId = appointmentFromId;
    }

    public String getAppointmentFromUsername() {
        return appointmentFromUsername;
    }

    @JsonProperty("apptFromUserName")
    public void setAppointmentFromUsername(String appointmentFromUsername) {
        this.appointmentFromUsername = appointmentFromUsername;
    }

    public String getAppointmentFromGUID() {
        return appointmentFromGUID;
    }

    @JsonProperty("apptFromGUID")
    public void setAppointmentFromGUID(String appointmentFromGUID) {
        this.appointmentFromGUID = appointmentFromGUID;
    }

    public String getAppointmentToId() {
        return appointmentToId;
    }

    @JsonProperty("apptToId")
    public void setAppointmentToId(String appointmentToId) {
        this.appointmentToId = appointmentToId;
    }

    public String getAppointmentToUsername() {
        return appointmentToUsername;
    }

    @JsonProperty("apptToUserName")
    public void setAppointmentToUsername(String appointmentToUsername) {
        this.appointmentToUsername = appointmentToUsername;
    }

    public String getEventTypeValue() {
        return eventTypeValue;
    }

    /**
     * Bound to eventTypeStr, so it is filled separately from eventType, which has its own key.
     */
    @JsonProperty("eventTypeStr")
    public void setEventTypeValue(String eventTypeValue) {
        this.eventTypeValue = eventTypeValue;
    }

    public String getEventReminder() {
        return eventReminder;
    }

    @JsonProperty("eventReminder")
    public void setEventReminder(String eventReminder) {
        this.eventReminder = eventReminder;
    }

    public EventDetailsData getEventDetails() {
        return eventDetails;
    }

    @JsonProperty("eventDetails")
    public void setEventDetails(EventDetailsData eventDetails) {
        this.eventDetails = eventDetails;
    }
}
