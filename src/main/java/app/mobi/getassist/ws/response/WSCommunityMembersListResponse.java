/*
 * Reads only the envelope of the member-list reply: success as text, code as an int and message as
 * text, each through a setter that Jackson binds by key. No field here holds the member entries.
 * The exception and response-code constructors pass their argument to the parent and leave these
 * fields empty.
 */
package app.mobi.getassist.ws.response;

import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.WSGenericResponse;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Reply to the community member list; only the envelope is read, the rest stays unmapped.
 */
public class WSCommunityMembersListResponse extends WSGenericResponse implements Serializable {

    private String success;
    /**
     * Reads 0 both when the reply sends 0 and when it sends no code, so the two cases cannot be
     * told apart here.
     */
    private int code;
    private String message;

    public WSCommunityMembersListResponse() {
        super();
    }

    public WSCommunityMembersListResponse(Exception systemError) {
        super(systemError);
    }

    public WSCommunityMembersListResponse(WSConstants.WSResponseCodes responseCode) {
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

    @Override
    public String toString() {
        return super.toString() + "\n{\nsuccess:" + success + "\ncode:" + code + "\nmessage:" + message + "\n}";
    }
}
