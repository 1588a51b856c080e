/*
 * Holds a job-company details reply: setters annotated with the JSON keys success, code, message,
 * dataCount and data fill the fields, and getters return them as stored. The error constructors go
 * only to WSGenericResponse, so those instances carry null success, message and data and zero code
 * and count.
 */
package app.mobi.getassist.ws.response;

import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.WSGenericResponse;
import app.mobi.getassist.ws.data.UserLoggedData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class WSGetJobCompanyDetailsResponse extends WSGenericResponse {

    /**
     * Left as a string; getSuccess returns it without parsing, so callers compare the text
     * themselves.
     */
    private String success;
    private int code;
    private String message;
    private int dataCount;
    private ArrayList<UserLoggedData> data;

    public WSGetJobCompanyDetailsResponse() {
    }

    public WSGetJobCompanyDetailsResponse(Exception e) {
        super(e);
    }

    public WSGetJobCompanyDetailsResponse(WSConstants.WSResponseCodes responseCodes) {
        super(responseCodes);
    }

    public String getSuccess() {
        return success;
    }

    @JsonProperty(value = "success")
    public void setSuccess(String success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    @JsonProperty(value = "code")
    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    @JsonProperty(value = "message")
    public void setMessage(String message) {
        this.message = message;
    }

    public int getDataCount() {
        return dataCount;
    }

    @JsonProperty(value = "dataCount")
    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public ArrayList<UserLoggedData> getData() {
        return data;
    }

    /**
     * The "data" array arrives as UserLoggedData entries, the same type CommunitiesAndFriends uses
     * for its user list.
     */
    @JsonProperty(value = "data")
    public void setData(ArrayList<UserLoggedData> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Parent text first, then each field on its own line in braces; the list prints through
        // ArrayList.toString as [a, b] or as null.
        return super.toString() + "\n{" +
                "\nsuccess:" + success +
                "\ncode:" + code +
                "\nmessage:" + message +
                "\ndataCount:" + dataCount +
                "\ndata:" + data +
                "\n}";
    }
}
