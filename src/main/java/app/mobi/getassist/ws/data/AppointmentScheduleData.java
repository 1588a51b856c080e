/*
 * Models one appointment slot as the web service returns it: its slot number, its date-time, who
 * booked or declined it and when, and status codes and texts for display. Jackson maps most keys
 * onto the private fields through field annotations. The date-time key goes through a getter and
 * setter pair instead, so each incoming string is also parsed into a Date by an inherited helper.
 * Callers read that parsed Date through getScheduleDateTime, while the other accessors return the
 * stored values as they are.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.util.Date;

public class AppointmentScheduleData  extends WSGenericObject implements Serializable  {

	private static final long serialVersionUID = 1L;

	/**
	 * The JSON keys here keep the service's spelling (schedulde, Satus); the annotation value, not
	 * the Java name, decides which key is read, so renaming a field keeps the binding but editing
	 * the string changes it.
	 */
	@JsonProperty("scheduldeSlot")
	private int scheduldeSlot;
	
	/**
	 * Raw date-time text as received; it and the Date below are written together only by
	 * setScheduleDateTimeString, which keeps the two in step.
	 */
	private String scheduleDateTimeString;
	/**
	 * Parsed form of the string above; it has no setter of its own, so it changes only when the
	 * string setter runs.
	 */
	private Date scheduleDateTimeDate;
	
	@JsonProperty("scheduldeBookedBy")
	private String scheduldeBookedBy;
	
	/**
	 * Status code; like the other int fields it stays 0 when the key is absent, because Jackson
	 * calls nothing for a missing key.
	 */
	@JsonProperty("scheduldeSatus")
	private int scheduldeSatus;
	
	@JsonProperty("scheduldeBookedOn")
	private String scheduldeBookedOn;

	@JsonProperty("scheduldeBookedByUserName")
	private String scheduldeBookedByUserName;
	
	@JsonProperty("scheduldeBookedByUserRole")
	private int scheduldeBookedByUserRole;
	
	@JsonProperty("scheduldeBookedByProfileImageUrl")
	private String scheduldeBookedByProfileImageUrl;		
	
	@JsonProperty("scheduldeDeclinedOn")
	private String scheduldeDeclinedOn;
	
	@JsonProperty("scheduldeDeclinedByUserName")
	private String scheduldeDeclinedByUserName;
	
	@JsonProperty("scheduldeDeclinedByUserRole")
	private int scheduldeDeclinedByUserRole;
	
	@JsonProperty("scheduldeDeclinedByProfileImageUrl")
	private String scheduldeDeclinedByProfileImageUrl;
	
	@JsonProperty("scheduldeSatusText")
	private String scheduldeSatusText;
	
	@JsonProperty("scheduldeSatusTextInfo")
	private String scheduldeSatusTextInfo;
	
	@JsonProperty("isShowSchedulde")
	private boolean isShowSchedulde;
	
	@JsonGetter("scheduldeDatetime")
	public String getScheduleDateTimeString() {
		return scheduleDateTimeString;
	}
	
	/**
	 * Jackson calls this for the scheduldeDatetime key; storing the string and then deriving the
	 * Date from it means both fields reflect the same input. What the Date holds for null or
	 * unparseable text depends on getDateFromDateStringLocal.
	 */
	@JsonSetter("scheduldeDatetime")
	public void setScheduleDateTimeString(String scheduleDateTimeString) {
		this.scheduleDateTimeString = scheduleDateTimeString;
		this.scheduleDateTimeDate = getDateFromDateStringLocal(scheduleDateTimeString);
	}
	
	/**
	 * Returns the Date cached by the string setter, not a fresh parse; it is null before that
	 * setter has ever run.
	 */
	public Date getScheduleDateTime() {
		return scheduleDateTimeDate;
	}

	public int getScheduleSlot() {
		return scheduldeSlot;
	}

	public void setScheduleSlot(int scheduldeSlot) {
		this.scheduldeSlot = scheduldeSlot;
	}

	public String getScheduleBookedBy() {
		return scheduldeBookedBy;
	}

	public void setScheduleBookedBy(String scheduldeBookedBy) {
		this.scheduldeBookedBy = scheduldeBookedBy;
	}

	public int getScheduleStatus() {
		return scheduldeSatus;
	}

	public void setScheduleStatus(int scheduldeSatus) {
		this.scheduldeSatus = scheduldeSatus;
	}

	public String getScheduleBookedOn() {
		return scheduldeBookedOn;
	}

	public void setScheduleBookedOn(String scheduldeBookedOn) {
		this.scheduldeBookedOn = scheduldeBookedOn;
	}

	public String getScheduleBookedByUserName() {
		return scheduldeBookedByUserName;
	}

	public void setScheduleBookedByUserName(String scheduldeBookedByUserName) {
		this.scheduldeBookedByUserName = scheduldeBookedByUserName;
	}

	public int getScheduleBookedByUserRole() {
		return scheduldeBookedByUserRole;
	}

	public void setScheduleBookedByUserRole(int scheduldeBookedByUserRole) {
		this.scheduldeBookedByUserRole = scheduldeBookedByUserRole;
	}

	public String getGetScheduleBookedByProfileImageUrl() {
		return scheduldeBookedByProfileImageUrl;
	}

	public void setGetScheduleBookedByProfileImageUrl(
			String scheduldeBookedByProfileImageUrl) {
		this.scheduldeBookedByProfileImageUrl = scheduldeBookedByProfileImageUrl;
	}

	public String getScheduleDeclinedOn() {
		return scheduldeDeclinedOn;
	}

	public void setScheduleDeclinedOn(String scheduldeDeclinedOn) {
		this.scheduldeDeclinedOn = scheduldeDeclinedOn;
	}

	public String getScheduleDeclinedByUserName() {
		return scheduldeDeclinedByUserName;
	}

	public void setScheduleDeclinedByUserName(String scheduldeDeclinedByUserName) {
		this.scheduldeDeclinedByUserName = scheduldeDeclinedByUserName;
	}

	public int getScheduleDeclinedByUserRole() {
		return scheduldeDeclinedByUserRole;
	}

	public void setScheduleDeclinedByUserRole(int scheduldeDeclinedByUserRole) {
		this.scheduldeDeclinedByUserRole = scheduldeDeclinedByUserRole;
	}

	public String getScheduleDeclinedByProfileImageUrl() {
		return scheduldeDeclinedByProfileImageUrl;
	}

	public void setScheduleDeclinedByProfileImageUrl(
			String scheduldeDeclinedByProfileImageUrl) {
		this.scheduldeDeclinedByProfileImageUrl = scheduldeDeclinedByProfileImageUrl;
	}

	public String getScheduleStatusText() {
		return scheduldeSatusText;
	}

	public void setScheduleStatusText(String scheduldeSatusText) {
		this.scheduldeSatusText = scheduldeSatusText;
	}

	public String getScheduleStatusTextInfo() {
		return scheduldeSatusTextInfo;
	}

	public void setScheduleStatusTextInfo(String scheduldeSatusTextInfo) {
		this.scheduldeSatusTextInfo = scheduldeSatusTextInfo;
	}

	public boolean isShowSchedule() {
		return isShowSchedulde;
	}

	public void setShowSchedule(boolean isShowSchedulde) {
		this.isShowSchedulde = isShowSchedulde;
	}

	@Override
	public String toString() {
		// Prints the superclass text followed by every field except the parsed Date, which shows
		// only through its source string.
		return super.toString()
				+ "\n{"
				+ "\nscheduldeSlot:" + scheduldeSlot
				+ "\nscheduleDateTimeString:" + scheduleDateTimeString
				+ "\nscheduldeBookedBy:" + scheduldeBookedBy
				+ "\nscheduldeSatus:" + scheduldeSatus
				+ "\nscheduldeBookedOn:" + scheduldeBookedOn
				+ "\nscheduldeBookedByUserName:" + scheduldeBookedByUserName
				+ "\nscheduldeBookedByUserRole:" + scheduldeBookedByUserRole
				+ "\nscheduldeBookedByProfileImageUrl:" + scheduldeBookedByProfileImageUrl
				+ "\nscheduldeDeclinedOn:" + scheduldeDeclinedOn
				+ "\nscheduldeDeclinedByUserName:" + scheduldeDeclinedByUserName
				+ "\nscheduldeDeclinedByUserRole:" + scheduldeDeclinedByUserRole
				+ "\nscheduldeSatusText:" + scheduldeSatusText
				+ "\nscheduldeDeclinedByProfileImageUrl:" + scheduldeDeclinedByProfileImageUrl
				+ "\nscheduldeSatusTextInfo:" + scheduldeSatusTextInfo
				+ "\nisShowSchedulde:" + isShowSchedulde
				+ "\n}";
	}	
	
	
}
