/*
 * Holds a parsed quick-reply service reply. Jackson fills the status fields through the annotated
 * setters and maps the JSON key "data" onto the thread message list. The three constructors
 * forward an exception, a response code or nothing to WSGenericResponse, so a failure can travel
 * in the same type.
 */
package app.mobi.getassist.ws.response;

import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.WSGenericResponse;
import app.mobi.getassist.ws.data.ThreadMessagesData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class WSQuickReplyResponse extends WSGenericResponse
{
	private String success;
	private int code;
	private String message;
	/**
	 * Stays 0 when the key is missing from the JSON, because no setter call happens.
	 */
	private int dataCount;
	/**
	 * Filled from the JSON key "data", not "threadMessagesList"; null when that key is absent.
	 */
	private ArrayList<ThreadMessagesData> threadMessagesList;
	public WSQuickReplyResponse(Exception systemError)
	{
		super(systemError);
	}
	public WSQuickReplyResponse(WSConstants.WSResponseCodes responseCode)
	{
		super(responseCode);
	}
	public WSQuickReplyResponse()
	{
		super();
	}
	public String getSuccess() {
		return success;
	}
	@JsonProperty("success")
	public void setSuccess(String success) {
		this.success = success;
	}
	public int getCode() {
		return code;
	}
	@JsonProperty("code")
	public void setCode(int code) {
		this.code = code;
	}
	public String getMessage() {
		return message;
	}
	@JsonProperty("message")
	public void setMessage(String message) {
		this.message = message;
	}
	public int getDataCount() {
		return dataCount;
	}
	@JsonProperty("dataCount")
	public void setDataCount(int dataCount) {
		this.dataCount = dataCount;
	}
	public ArrayList<ThreadMessagesData> getThreadMessagesList() {
		return threadMessagesList;
	}
	@JsonProperty("data")
	public void setThreadMessagesList(ArrayList<ThreadMessagesData> threadMessagesList) {
		this.threadMessagesList = threadMessagesList;
	}
	@Override
	public String toString()
	{
		// Appends this class's fields to the parent's text; a null list or string prints as "null"
		// through string concatenation.
		return super.toString()
				+"\n{\nsuccess:"+success+"\ncode:"+code+"\nmessage:"+message+"\ndataCount:"+dataCount
				+"\nthreadMessagesList:"+threadMessagesList+"\n}";
	}
}
