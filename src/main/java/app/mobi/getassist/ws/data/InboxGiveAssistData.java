package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * Here the JSON annotations sit on the setters rather than the fields, so the key each value is
 * read from is found on its setter.
 */
public class InboxGiveAssistData extends WSGenericObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private int msg_id;

	/**
	 * @return the msg_id
	 */
	public int getMsg_id() {
		return msg_id;
	}

	/**
	 * @param msg_id
	 *            the msg_id to set
	 */
	@JsonProperty("id")
	public void setMsg_id(int msg_id) {
		// Bound from the JSON key "id", not "msg_id".
		this.msg_id = msg_id;
	}

	private String ref_object_type;

	/**
	 * @return the ref_object_type
	 */
	public String getRef_object_type() {
		return ref_object_type;
	}

	/**
	 * @param ref_object_type
	 *            the ref_object_type to set
	 */
	@JsonProperty("ref_object_type")
	public void setRef_object_type(String ref_object_type) {
		this.ref_object_type = ref_object_type;
	}

	/**
	 * Held as an int despite the "guid" in its name; the value must fit in an int.
	 */
	private int ref_object_id_guid;

	/**
	 * @return the ref_object_id_guid
	 */
	public int getRef_object_id_guid() {
		return ref_object_id_guid;
	}

	/**
	 * @param ref_object_id_guid
	 *            the ref_object_id_guid to set
	 */
	@JsonProperty("ref_object_id_guid")
	public void setRef_object_id_guid(int ref_object_id_guid) {
		this.ref_object_id_guid = ref_object_id_guid;
	}

	private int detail_id;

	/**
	 * @return the detail_id
	 */
	public int getDetail_id() {
		return detail_id;
	}

	/**
	 * @param detail_id
	 *            the detail_id to set
	 */
	@JsonProperty("detail_id")
	public void setDetail_id(int detail_id) {
		this.detail_id = detail_id;
	}

	private String subject;

	/**
	 * @return the subject
	 */
	public String getSubject() {
		return subject;
	}

	/**
	 * @param subject
	 *            the subject to set
	 */
	@JsonProperty("subject")
	public void setSubject(String subject) {
		this.subject = subject;
	}

	private int unread;

	/**
	 * @return the unread
	 */
	public int getUnread() {
		return unread;
	}

	/**
	 * @param unread
	 *            the unread to set
	 */
	@JsonProperty("unread")
	public void setUnread(int unread) {
		this.unread = unread;
	}

	private String from_username;

	/**
	 * @return the from_username
	 */
	public String getFrom_username() {
		return from_username;
	}

	/**
	 * @param from_username
	 *            the from_username to set
	 */
	@JsonProperty("from_username")
	public void setFrom_username(String from_username) {
		this.from_username = from_username;
	}

	private int from_id;

	/**
	 * @return the from_id
	 */
	public int getFrom_id() {
		return from_id;
	}

	/**
	 * @param from_id
	 *            the from_id to set
	 */
	@JsonProperty("from_id")
	public void setFrom_id(int from_id) {
		this.from_id = from_id;
	}

	private String to_username;

	/**
	 * @return the to_username
	 */
	public String getTo_username() {
		return to_username;
	}

	/**
	 * @param to_username
	 *            the to_username to set
	 */
	@JsonProperty("to_username")
	public void setTo_username(String to_username) {
		this.to_username = to_username;
	}

	private int to_id;

	/**
	 * @return the to_id
	 */
	public int getTo_id() {
		return to_id;
	}

	/**
	 * @param to_id
	 *            the to_id to set
	 */
	@JsonProperty("to_id")
	public void setTo_id(int to_id) {
		this.to_id = to_id;
	}

	private int status_code;

	/**
	 * @return the status_code
	 */
	public int getStatus_code() {
		return status_code;
	}

	/**
	 * @param status_code
	 *            the status_code to set
	 */
	@JsonProperty("status_code")
	public void setStatus_code(int status_code) {
		this.status_code = status_code;
	}

	/**
	 * Read from the JSON key "success" (see its setter) and kept as a String; toString also labels
	 * it "success".
	 */
	private String status;

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	@JsonProperty("success")
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Kept as a String, unlike the int ids above.
	 */
	private String request_provider_id;

	/**
	 * @return the request_provider_id
	 */
	public String getRequest_provider_id() {
		return request_provider_id;
	}

	/**
	 * @param request_provider_id
	 *            the request_provider_id to set
	 */
	@JsonProperty("request_provider_id")
	public void setRequest_provider_id(String request_provider_id) {
		this.request_provider_id = request_provider_id;
	}

	/**
	 * There is no setter for the Date; it is only derived when the created_at string is set.
	 */
	private Date created_at_Date;
	private String created_at_DateString;

	public String getCreated_at_DateString() {
		return created_at_DateString;
	}

	@JsonProperty("created_at")
	public void setCreated_at_DateString(String created_at_DateString) {
		this.created_at_DateString = created_at_DateString;
		// Re-parsed on every set, so the Date always matches the last string given.
		created_at_Date = getDateFromDateString(created_at_DateString);
	}

	/**
	 * As with created_at, the Date has no setter and follows updated_at_DateString.
	 */
	private Date updated_at_Date;
	private String updated_at_DateString;

	public String getUpdated_at_DateString() {
		return updated_at_DateString;
	}

	@JsonProperty("updated_at")
	public void setUpdated_at_DateString(String updated_at_DateString) {
		this.updated_at_DateString = updated_at_DateString;
		// Re-parsed on every set, so the Date always matches the last string given.
		updated_at_Date = getDateFromDateString(updated_at_DateString);
	}

	/**
	 * @return the created_at_Date
	 */
	public Date getCreated_at_Date() {
		return created_at_Date;
	}

	/**
	 * @return the updated_at_Date
	 */
	public Date getUpdated_at_Date() {
		return updated_at_Date;
	}

	@Override
	public String toString() {
		return super.toString() + "\n{" + "\nmsg_id:" + msg_id
		+ "\nref_object_type:" + ref_object_type
		+ "\nref_object_id_guid:" + ref_object_id_guid
		+ "\ndetail_id:" + detail_id
		+ "\nsubject:" + subject
		+ "\nunread:" + unread
		+ "\nfrom_username:" + from_username
		+ "\nfrom_id:" + from_id
		+ "\nto_username:" + to_username
		+ "\nto_id:" + to_id
		+ "\nstatus_code:" + status_code
		+ "\nsuccess:" + status
		+ "\nrequest_provider_id:" + request_provider_id
		+ "\ncreated_at_Date:" + created_at_Date
		+ "\ncreated_at_DateString:" + created_at_DateString
		+ "\nupdated_at_Date:" + updated_at_Date
		+ "\nupdated_at_DateString:" + updated_at_DateString
		+"\n}";
	}
}
