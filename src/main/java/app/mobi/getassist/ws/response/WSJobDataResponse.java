/*
 * Holds a job settings reply: setters annotated with the JSON keys success, code, message,
 * dataCount and data fill the fields, and the getters return them unchanged. Built from an
 * Exception or a response code, it only initializes WSGenericResponse and leaves these fields at
 * null or zero.
 */
package app.mobi.getassist.ws.response;

import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.WSGenericResponse;
import app.mobi.getassist.ws.data.JobSettingsData;

import com.fasterxml.jackson.annotation.JsonProperty;

public class WSJobDataResponse extends WSGenericResponse {
    private String success;
    private int code;
    private String message;
    /**
     * Filled from the "dataCount" key only; nothing checks it against data.
     */
    private int dataCount;
    private JobSettingsData data;

    public WSJobDataResponse() {
    }

    public WSJobDataResponse(Exception e) {
        super(e);
    }

    public WSJobDataResponse(WSConstants.WSResponseCodes responseCodes) {
        super(responseCodes);
    }

    /**
     * Returns the raw text; unlike getSuccess in the profile responses, it does not parse a
     * boolean.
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

    public JobSettingsData getData() {
        return data;
    }

    /**
     * "data" holds one JobSettingsData object.
     */
    @JsonProperty(value = "data")
    public void setData(JobSettingsData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Parent text, then the five fields one per line inside braces.
        return super.toString() + "\n{" +
                "\nsuccess:" + success +
                "\ncode:" + code +
                "\nmessage:" + message +
                "\ndataCount:" + dataCount +
                "\ndata:" + data +
                "\n}";
    }
}
