/*
 * Holds the userId and facebookId sent back for an e-mail lookup, each bound by its annotated
 * setter. toString appends both after the base object's text.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The account found for an e-mail address; facebookId is empty when it was not made with
 * Facebook.
 */
public class EmailExistRespose extends WSGenericObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;
    private String facebookId;

    public String getUserId() {
        return userId;
    }

    @JsonProperty("userId")
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFacebookId() {
        return facebookId;
    }

    @JsonProperty("facebookId")
    public void setFacebookId(String facebookId) {
        // Stored as received: an empty string and a missing key, which leaves null, can both reach
        // callers, so a check for a Facebook account has to handle each.
        this.facebookId = facebookId;
    }

    @Override
    public String toString() {
        return super.toString() + "\n{\n" + "userId:" + userId + "\n" + "facebookId:" + facebookId + "\n}";
    }
}
