/*
 * Holds an event attendance reply: annotated setters bind success, code, message, dataCount and
 * the "data" object into this class's own fields, and the getters read them back. Unlike
 * WSGetaGenericResponse, it keeps these values in fields and reads the count from "dataCount", not
 * "count".
 */
package app.mobi.getassist.ws.response;

import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.WSGenericResponse;
import app.mobi.getassist.ws.data.EventAttendantUsersListData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class WSGetEventAttendanceListResponse extends WSGenericResponse implements Serializable {
    /**
     * Stored as the JSON text; getSuccess converts it on each call.
     */
    private String success;
    private int code;
    private String message;
    private int dataCount;

    private EventAttendantUsersListData eventAttendantUsersListData;

    public WSGetEventAttendanceListResponse() {
    }

    public WSGetEventAttendanceListResponse(Exception e) {
        super(e);
    }

    public WSGetEventAttendanceListResponse(WSConstants.WSResponseCodes responseCodes) {
        super(responseCodes);
    }

    /**
     * Boolean.parseBoolean is true only for "true" in any letter case, so "TRUE" gives true while
     * "1", "yes" or a null success give false.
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

    @JsonProperty(value = "dataCount")
    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public EventAttendantUsersListData getEventAttendantUsersListData() {
        return eventAttendantUsersListData;
    }

    /**
     * "data" is bound to one EventAttendantUsersListData object rather than a list.
     */
    @JsonProperty(value = "data")
    public void setEventAttendantUsersListData
            (EventAttendantUsersListData eventAttendantUsersListData) {
        this.eventAttendantUsersListData = eventAttendantUsersListData;
    }
}
