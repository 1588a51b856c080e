/*
 * Reads a comment-post reply: the success text, code and message, plus the post's comments as a
 * list of GrapevineCommentData bound from "data". Objects built from an exception or a response
 * code pass that argument to the parent and leave all four fields null or 0. toString lists the
 * envelope fields and the list.
 */
package app.mobi.getassist.ws.response;

import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.WSGenericResponse;
import app.mobi.getassist.ws.data.GrapevineCommentData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply to a comment post: the envelope and the post's comments under "data".
 */
public class WSCommentPostResponse extends WSGenericResponse implements Serializable {

    private String success;
    private int code;
    private String message;
    /**
     * Null, not empty, when the reply has no "data" key.
     */
    private ArrayList<GrapevineCommentData> data;

    public WSCommentPostResponse() {
        super();
    }

    public WSCommentPostResponse(Exception systemError) {
        super(systemError);
    }

    public WSCommentPostResponse(WSConstants.WSResponseCodes responseCode) {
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
     * Returns the stored list itself, not a copy, so any edits the caller makes change this
     * response.
     */
    public ArrayList<GrapevineCommentData> getCommentDataList() {
        return data;
    }

    @JsonProperty("data")
    public void setCommentDataList(ArrayList<GrapevineCommentData> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return super.toString() + "\n{\nsuccess:" + success + "\ncode:" + code + "\nmessage:" + message + "\ndata:" + data + "\n}";
    }
}
