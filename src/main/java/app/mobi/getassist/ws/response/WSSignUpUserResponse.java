/*
 * Reads a sign-up reply: success kept as text, an int code, a message and a list of UserLoggedData
 * from "data". Success is offered two ways, as the raw string and as a boolean parsed from it. The
 * exception and response-code constructors pass their argument to the parent and leave every field
 * empty.
 */
package app.mobi.getassist.ws.response;

import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.WSGenericResponse;
import app.mobi.getassist.ws.data.UserLoggedData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply to sign-up calls: the envelope and the new user, as a one-entry list under "data".
 */
public class WSSignUpUserResponse extends WSGenericResponse implements Serializable {

    private String success;
    private int code;
    private String message;
    private ArrayList<UserLoggedData> data;

    public WSSignUpUserResponse() {
        super();
    }

    public WSSignUpUserResponse(Exception systemError) {
        super(systemError);
    }

    public WSSignUpUserResponse(WSConstants.WSResponseCodes responseCode) {
        super(responseCode);
    }

    public String getSuccess() {
        return success;
    }

    /**
     * Boolean.parseBoolean ignores case and returns false for null. For example, "TRUE" gives
     * true, while null, "1" or "yes" give false.
     */
    public boolean isSuccess() {
        return Boolean.parseBoolean(success);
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
     * The new user is at index 0 when the list has an entry, and the list is null when "data" is
     * absent. This returns the stored list, not a copy.
     */
    public ArrayList<UserLoggedData> getUserLoggedData() {
        return data;
    }

    @JsonProperty("data")
    public void setUserLoggedData(ArrayList<UserLoggedData> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return super.toString() + "\n{\nsuccess:" + success + "\ncode:" + code + "\nmessage:" + message + "\ndata:" + data + "\n}";
    }
}
