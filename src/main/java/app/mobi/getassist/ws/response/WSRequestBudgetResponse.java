/*
 * Holds a parsed budget-request reply. Jackson fills the status fields and the RequestBudgetData
 * list through the annotated setters, with the list read from the JSON key "data". The
 * constructors forward an exception, a response code or nothing to WSGenericResponse, so errors
 * share this type.
 */
package app.mobi.getassist.ws.response;

import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.WSGenericResponse;
import app.mobi.getassist.ws.data.RequestBudgetData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class WSRequestBudgetResponse extends WSGenericResponse
{
	private String success;
	private int code;
	private String message;
	private int dataCount;
	/**
	 * Null until Jackson calls setData, which happens only when the JSON carries a "data" key.
	 */
	private ArrayList<RequestBudgetData> data;
	public WSRequestBudgetResponse(Exception systemError)
	{
		super(systemError);
	}
	public WSRequestBudgetResponse(WSConstants.WSResponseCodes responseCode)
	{
		super(responseCode);
	}
	public WSRequestBudgetResponse()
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
	public ArrayList<RequestBudgetData> getData() {
		return data;
	}
	@JsonProperty("data")
	public void setData(ArrayList<RequestBudgetData> data) {
		this.data = data;
	}
	@Override
	public String toString()
	{
		// Adds this class's fields after the parent's text; null values print as "null" through
		// concatenation.
		return super.toString()
				+"\n{\nsuccess:"+success+"\ncode:"+code+"\nmessage:"+message+"\ndataCount:"+dataCount
				+"\ndata:"+data+"\n}";
	}
}
