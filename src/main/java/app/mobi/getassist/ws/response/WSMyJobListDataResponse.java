/*
 * Holds a job list reply: annotated setters bind success, code, message, dataCount and a single
 * "data" object of type MyJobListData, and getters return them as stored. The Exception and
 * response-code constructors reach only WSGenericResponse and leave these fields at null or zero.
 */
package app.mobi.getassist.ws.response;

import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.WSGenericResponse;
import app.mobi.getassist.ws.data.MyJobListData;

import com.fasterxml.jackson.annotation.JsonProperty;

public class WSMyJobListDataResponse extends WSGenericResponse {
    private String success;
    private int code;
    private String message;
    private int dataCount;
    private MyJobListData data;

    public WSMyJobListDataResponse() {
    }

    public WSMyJobListDataResponse(Exception e) {
        super(e);
    }

    public WSMyJobListDataResponse(WSConstants.WSResponseCodes responseCodes) {
        super(responseCodes);
    }

    /**
     * Raw text, not a boolean; a missing key leaves it null.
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

    public MyJobListData getData() {
        return data;
    }

    /**
     * "data" is one MyJobListData object, not an array, so a JSON array here would not bind to
     * this type.
     */
    @JsonProperty(value = "data")
    public void setData(MyJobListData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Parent text first, then each field on its own line inside braces.
        return super.toString() + "\n{" +
                "\nsuccess:" + success +
                "\ncode:" + code +
                "\nmessage:" + message +
                "\ndataCount:" + dataCount +
                "\ndata:" + data +
                "\n}";
    }
}
