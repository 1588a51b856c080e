/*
 * Holds one appointment slot for a job, filled by Jackson through annotated setters, several of
 * which take JSON keys that differ from their field names, such as bookedBy and success. The
 * appointment time arrives as text under jobAppDatetime and is parsed at once into a Date through
 * the inherited getDateFromDateStringLocal, so the raw and parsed forms are set together. The
 * checked flag has no JSON key and is set only through its plain setter.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

public class JobAppointmentScheduleData extends WSGenericObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private int slot;

	public int getSlot() {
		return slot;
	}

	@JsonProperty("slot")
	public void setSlot(int slot) {
		this.slot = slot;
	}

	private String jobApptBookedBy;

	/**
	 * @return the jobApptBookedBy
	 */
	public String getJobApptBookedBy() {
		return jobApptBookedBy;
	}

	/**
	 * @param jobApptBookedBy
	 *            the jobApptBookedBy to set
	 */
	@JsonProperty("bookedBy")
	public void setJobApptBookedBy(String jobApptBookedBy) {
		this.jobApptBookedBy = jobApptBookedBy;
	}

	private String jobApptBookedByUserName;

	/**
	 * @return the jobApptBookedByUserName
	 */
	public String getJobApptBookedByUserName() {
		return jobApptBookedByUserName;
	}

	/**
	 * @param jobApptBookedByUserName
	 *            the jobApptBookedByUserName to set
	 */
	@JsonProperty("bookedByUserName")
	public void setJobApptBookedByUserName(String jobApptBookedByUserName) {
		this.jobApptBookedByUserName = jobApptBookedByUserName;
	}

	/**
	 * Integer status taken from the payload's success key rather than a key named after the field;
	 * toString prints it under the label success.
	 */
	private int jobScheduleStatus;

	/**
	 * @return the jobScheduleStatus
	 */
	public int getJobScheduleStatus() {
		return jobScheduleStatus;
	}

	/**
	 * @param jobScheduleStatus
	 *            the jobScheduleStatus to set
	 */
	@JsonProperty("success")
	public void setJobScheduleStatus(int jobScheduleStatus) {
		this.jobScheduleStatus = jobScheduleStatus;
	}

	private String jobScheduleStatusText;

	/**
	 * @return the jobScheduleStatusText
	 */
	public String getJobScheduleStatusText() {
		return jobScheduleStatusText;
	}

	/**
	 * @param jobScheduleStatusText
	 *            the jobScheduleStatusText to set
	 */
	@JsonProperty("statusText")
	public void setJobScheduleStatusText(String jobScheduleStatusText) {
		this.jobScheduleStatusText = jobScheduleStatusText;
	}

	private boolean selectedSlot;

	/**
	 * @return the selectedSlot
	 */
	public boolean isSelectedSlot() {
		return selectedSlot;
	}

	/**
	 * @param selectedSlot
	 *            the selectedSlot to set
	 */
	@JsonProperty("selectedSlot")
	public void setSelectedSlot(boolean selectedSlot) {
		this.selectedSlot = selectedSlot;
	}

	/**
	 * Has no setter of its own, so it changes only when setJobAppDateTimeString parses new text.
	 */
	private Date jobAppDateTime;
	private String jobAppDateTimeString;

	public String getJobAppDateTimeString() {
		return jobAppDateTimeString;
	}

	@JsonProperty("jobAppDatetime")
	public void setJobAppDateTimeString(String jobAppDateTimeString) {
		this.jobAppDateTimeString = jobAppDateTimeString;
		// Uses the Local parsing helper rather than the getDateFromDateString that
		// GrapevineCommentData calls, so this timestamp is interpreted by different inherited
		// code.
		jobAppDateTime = getDateFromDateStringLocal(jobAppDateTimeString);
	}

	private boolean checked;

	/**
	 * @return the checked
	 */
	public boolean isChecked() {
		return checked;
	}

	/**
	 * @param checked
	 *            the checked to set
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * @return the jobAppDateTime
	 */
	public Date getJobAppDateTime() {
		return jobAppDateTime;
	}

	@Override
	public String toString() {
		// Prints the slot, raw time text, status, booking user fields, status text and selection
		// flag after the parent's text; checked and the parsed Date are omitted.
		return super.toString() + "\n{"
		+ "\nslot:" + slot
		+ "\njobAppDateTimeString:" + jobAppDateTimeString
		+ "\nsuccess:" + jobScheduleStatus
		+ "\njobApptBookedBy:" + jobApptBookedBy
		+ "\njobApptBookedByUserName:" + jobApptBookedByUserName
		+ "\nselectedSlot:" + selectedSlot
		+ "\njobScheduleStatusText:" + jobScheduleStatusText
		+ "\n}";

	}
}
