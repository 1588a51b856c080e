/*
 * Holds job search results: annotated setters bind success, code, message, dataCount and the
 * "data" array of JobContentData into fields, and getters return them as stored. The error
 * constructors set none of these fields.
 */
package app.mobi.getassist.ws.response;

import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.WSGenericResponse;
import app.mobi.getassist.ws.data.JobContentData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class WSJobSearchListDataResponse extends WSGenericResponse {
    private String success;
    private int code;
    private String message;
    /**
     * Set from "dataCount" independently of the list, so it need not equal data.size().
     */
    private int dataCount;
    private ArrayList<JobContentData> data;

    public WSJobSearchListDataResponse() {
    }

    public WSJobSearchListDataResponse(Exception e) {
        super(e);
    }

    public WSJobSearchListDataResponse(WSConstants.WSResponseCodes responseCodes) {
        super(responseCodes);
    }

    /**
     * Returned as the raw JSON text; this class does no boolean parsing.
     */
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

    public ArrayList<JobContentData> getData() {
        return data;
    }

    /**
     * The list reference is stored as given and is null when no "data" was bound or the object
     * came from an error constructor.
     */
    @JsonProperty(value = "data")
    public void setData(ArrayList<JobContentData> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Parent text first, then each field in braces; the list prints via ArrayList.toString.
        return super.toString() + "\n{" +
                "\nsuccess:" + success +
                "\ncode:" + code +
                "\nmessage:" + message +
                "\ndataCount:" + dataCount +
                "\ndata:" + data +
                "\n}";
    }
}
