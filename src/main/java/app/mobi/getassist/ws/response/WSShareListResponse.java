/*
 * Reads the share or invite reply: the envelope fields plus a single ShareListData object bound
 * from "data". The exception and response-code constructors hand their argument to the parent and
 * leave data null. toString prints the envelope and the ShareListData's own text.
 */
package app.mobi.getassist.ws.response;

import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.WSGenericResponse;
import app.mobi.getassist.ws.data.ShareListData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The friends and communities a post can be shared with, or members invited, under "data".
 */
public class WSShareListResponse extends WSGenericResponse implements Serializable {

    private String success;
    private int code;
    private String message;
    /**
     * A single object, not a list; null when "data" is absent, so check it before use.
     */
    private ShareListData data;

    public WSShareListResponse() {
        super();
    }

    public WSShareListResponse(Exception systemError) {
        super(systemError);
    }

    public WSShareListResponse(WSConstants.WSResponseCodes responseCode) {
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

    public ShareListData getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(ShareListData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return super.toString() + "\n{\nsuccess:" + success + "\ncode:" + code + "\nmessage:" + message + "\ndata:" + data + "\n}";
    }
}
