/*
 * Holds the zip-code details reply for a profile: annotated setters bind success, code, message,
 * dataCount and data, and getters read them back, with getSuccess turning the stored text into a
 * boolean. Both error constructors leave these fields at null or zero.
 */
package app.mobi.getassist.ws.response;

import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.WSGenericResponse;
import app.mobi.getassist.ws.data.ProfileZipCodeDetailsData;

import com.fasterxml.jackson.annotation.JsonProperty;

public class WSGetProfileZipCodeDetailsResponse extends WSGenericResponse {

    /**
     * Kept as a string; toString shows it as received, while getSuccess parses it.
     */
    private String success;
    private int code;
    private String message;
    private int dataCount;
    private ProfileZipCodeDetailsData data;

    public WSGetProfileZipCodeDetailsResponse() {
    }

    public WSGetProfileZipCodeDetailsResponse(Exception e) {
        super(e);
    }

    public WSGetProfileZipCodeDetailsResponse(WSConstants.WSResponseCodes responseCodes) {
        super(responseCodes);
    }

    /**
     * For example, "True" gives true, and "false", "" or null give false; no other text counts as
     * true.
     */
    public boolean getSuccess() {
        return Boolean.parseBoolean(success);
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

    /**
     * The count comes from the "dataCount" key, while WSGetaGenericResponse reads a "count" key;
     * the two are not interchangeable.
     */
    @JsonProperty(value = "dataCount")
    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public ProfileZipCodeDetailsData getData() {
        return data;
    }

    /**
     * Bound from "data" as one object.
     */
    @JsonProperty(value = "data")
    public void setData(ProfileZipCodeDetailsData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return super.toString() + "\n{" +
                "\nsuccess:" + success +
                "\ncode:" + code +
                "\nmessage:" + message +
                "\ndataCount:" + dataCount +
                "\ndata:" + data +
                "\n}";
    }
}
