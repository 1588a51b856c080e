/*
 * Holds one message of a thread, filled by Jackson through the annotated setters with one JSON key
 * per field. Receiving the "createdAt" key also fills a Date through the inherited
 * getDateFromDateStringLocal, so the text and the Date are set together in one call. The class is
 * Serializable, and its toString prints each string field and the role after the parent's text.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

public class ThreadMessagesData extends WSGenericObject implements
		Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Text values are stored exactly as received. createdAtDateString is the raw form of
	 * createdAtDate and is written only by its setter.
	 */
	private String messageDetailId, messageType, subject, body, bodyParam,
			createdBy, refObjectType, refObjectIdorguid, createdAtDateString,
			fromUserId, fromUserGuid, fromImageUrl, fromUsername;

	private int userRole;

	/**
	 * This derived field has no setter of its own, so it stays null until setCreatedAtDateString
	 * runs. Because that setter is its only writer, it stays in step with the string.
	 */
	private Date createdAtDate;

	public String getMessageDetailId() {
		return messageDetailId;
	}

	@JsonProperty("messageDetailId")
	public void setMessageDetailId(String messageDetailId) {
		this.messageDetailId = messageDetailId;
	}

	public String getMessageType() {
		return messageType;
	}

	@JsonProperty("messageType")
	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public String getSubject() {
		return subject;
	}

	@JsonProperty("subject")
	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getBody() {
		return body;
	}

	@JsonProperty("body")
	public void setBody(String body) {
		this.body = body;
	}

	public String getBodyParam() {
		return bodyParam;
	}

	@JsonProperty("bodyParam")
	public void setBodyParam(String bodyParam) {
		this.bodyParam = bodyParam;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	@JsonProperty("createdBy")
	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public String getRefObjectType() {
		return refObjectType;
	}

	@JsonProperty("refObjectType")
	public void setRefObjectType(String refObjectType) {
		this.refObjectType = refObjectType;
	}

	public String getRefObjectIdorguid() {
		return refObjectIdorguid;
	}

	@JsonProperty("refObjectIdorguid")
	public void setRefObjectIdorguid(String refObjectIdorguid) {
		this.refObjectIdorguid = refObjectIdorguid;
	}

	public String getCreatedAtDateString() {
		return createdAtDateString;
	}

	/**
	 * Bound to the JSON key "createdAt" rather than the field name, so a payload that uses
	 * "createdAtDateString" never reaches this setter.
	 */
	@JsonProperty("createdAt")
	public void setCreatedAtDateString(String createdAtDateString) {
		this.createdAtDateString = createdAtDateString;
		// Parsing happens here rather than in the getter, so getCreatedAtDate is a plain read.
		// Whatever the helper returns for a null or unparsable string is stored as it is.
		this.createdAtDate = getDateFromDateStringLocal(createdAtDateString);
	}

	public Date getCreatedAtDate() {
		return createdAtDate;
	}

	public String getFromUserId() {
		return fromUserId;
	}

	@JsonProperty("fromUserId")
	public void setFromUserId(String fromUserId) {
		this.fromUserId = fromUserId;
	}

	public String getFromUserGuid() {
		return fromUserGuid;
	}

	@JsonProperty("fromUserGuid")
	public void setFromUserGuid(String fromUserGuid) {
		this.fromUserGuid = fromUserGuid;
	}

	public String getFromImageUrl() {
		return fromImageUrl;
	}

	@JsonProperty("fromImageUrl")
	public void setFromImageUrl(String fromImageUrl) {
		this.fromImageUrl = fromImageUrl;
	}

	public String getFromUsername() {
		return fromUsername;
	}

	@JsonProperty("fromUsername")
	public void setFromUsername(String fromUsername) {
		this.fromUsername = fromUsername;
	}

	public int getUserRole() {
		return userRole;
	}

	@JsonProperty("userRole")
	public void setUserRole(int userRole) {
		this.userRole = userRole;
	}

	@Override
	public String toString() {
		// Starts with the parent's text, then prints one key:value line per field inside braces.
		// createdAtDate is left out because its source string is already printed.
		return super.toString() + "\n{\nmessageDetailId:" + messageDetailId
				+ "\nmessageType:" + messageType + "\nsubject:" + subject
				+ "\nbody:" + body + "\nbodyParam:" + bodyParam
				+ "\ncreatedBy:" + createdBy + "\nrefObjectType:"
				+ refObjectType + "\nrefObjectIdorguid:" + refObjectIdorguid
				+ "\ncreatedAtDateString:" + createdAtDateString
				+ "\nfromUserId:" + fromUserId + "\nfromUserGuid:"
				+ fromUserGuid + "\nfromImageUrl:" + fromImageUrl
				+ "\nfromUsername:" + fromUsername + "\nuserRole:" + userRole
				+ "\n}";
	}

}
