/*
 * Models a service-request reply. The annotated setters bind the JSON keys success, code, message,
 * dataCount and data onto fields, and the getters return them unchanged. The Exception and
 * response-code constructors only call WSGenericResponse, so on those paths all five fields stay
 * null or zero.
 */
package app.mobi.getassist.ws.response;

import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.WSGenericResponse;
import app.mobi.getassist.ws.data.RequestServiceData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class RequestServiceResponse extends WSGenericResponse {
    /**
     * Kept as the raw JSON string; this class never parses it to a boolean.
     */
    private String success;
    private int code;
    private String message;
    private int dataCount;
    private ArrayList<RequestServiceData> requestServiceDataList;

    public RequestServiceResponse() {
    }

    public RequestServiceResponse(Exception e) {
        super(e);
    }

    public RequestServiceResponse(WSConstants.WSResponseCodes responseCodes) {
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

    public ArrayList<RequestServiceData> getRequestServiceDataList() {
        return requestServiceDataList;
    }

    /**
     * The wire key is "data", not the field name, so the list is filled only from a "data" entry.
     */
    @JsonProperty(value = "data")
    public void setRequestServiceDataList(ArrayList<RequestServiceData> requestServiceDataList) {
        this.requestServiceDataList = requestServiceDataList;
    }

    @Override
    public String toString() {
        // The parent's text comes first, then one name:value line per field inside braces; unset
        // fields print as "null" or 0.
        return super.toString() + "\n{" +
                "\nsuccess:" + success +
                "\ncode:" + code +
                "\nmessage:" + message +
                "\ndatacount:" + dataCount +
                "\nrequestServiceDataList:" + requestServiceDataList +
                "\n}";
    }
}
