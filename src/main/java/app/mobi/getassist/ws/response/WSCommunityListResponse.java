/*
 * Reads a community-list reply into a success string, an int code, a message and a list of
 * CommunityData from "data". Jackson sets each one through a setter bound by its key. The
 * constructors that take an exception or a response code pass it to the parent and set none of
 * these fields.
 */
package app.mobi.getassist.ws.response;

import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.WSGenericResponse;
import app.mobi.getassist.ws.data.CommunityData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A list of communities under "data" (listing, details, request-send communities).
 */
public class WSCommunityListResponse extends WSGenericResponse implements Serializable {

    private String success;
    private int code;
    private String message;
    /**
     * Null when "data" is missing; an empty JSON array gives an empty list instead.
     */
    private ArrayList<CommunityData> data;

    public WSCommunityListResponse() {
        super();
    }

    public WSCommunityListResponse(Exception systemError) {
        super(systemError);
    }

    public WSCommunityListResponse(WSConstants.WSResponseCodes responseCode) {
        super(responseCode);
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

    /**
     * Hands out the stored list, so changes the caller makes also reach this object.
     */
    public ArrayList<CommunityData> getCommunityDataList() {
        return data;
    }

    @JsonProperty("data")
    public void setCommunityDataList(ArrayList<CommunityData> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints the list with ArrayList's own toString, which calls each CommunityData's toString
        // in turn.
        return super.toString() + "\n{\nsuccess:" + success + "\ncode:" + code + "\nmessage:" + message + "\ndata:" + data + "\n}";
    }
}
