/*
 * Holds the request details shown with a diary: its id, title, description and creator, plus a
 * username, email, profile image and phone, all as strings. Jackson fills each field through the
 * annotated setter whose key matches the field name. Any key missing from the response leaves its
 * field null. The getters return what was stored, with no conversion.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Every field is a String, so Java serialization of this object needs nothing beyond what the base
 * class brings.
 */
public class DiaryRequestData extends WSGenericObject implements Serializable {
    private String requestId;
    private String requestTitle;
    private String requestDescription;
    /**
     * requestCreatedBy and requestUsername come from separate keys and are stored independently;
     * nothing here ties one to the other.
     */
    private String requestCreatedBy;
    private String requestUsername;
    private String requestEmail;
    private String requestProfileImage;
    /**
     * Kept as a string, so the value stays exactly as the service sent it, including any
     * formatting.
     */
    private String requestPhone;

    /**
     * Jackson requires this to construct the object before it applies the setters.
     */
    public DiaryRequestData() {

    }

    public String getRequestId() {
        return requestId;
    }

    @JsonProperty("requestId")
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestTitle() {
        return requestTitle;
    }

    @JsonProperty("requestTitle")
    public void setRequestTitle(String requestTitle) {
        this.requestTitle = requestTitle;
    }

    public String getRequestDescription() {
        return requestDescription;
    }

    @JsonProperty("requestDescription")
    public void setRequestDescription(String requestDescription) {
        this.requestDescription = requestDescription;
    }

    public String getRequestCreatedBy() {
        return requestCreatedBy;
    }

    @JsonProperty("requestCreatedBy")
    public void setRequestCreatedBy(String requestCreatedBy) {
        this.requestCreatedBy = requestCreatedBy;
    }

    public String getRequestUsername() {
        return requestUsername;
    }

    @JsonProperty("requestUsername")
    public void setRequestUsername(String requestUsername) {
        this.requestUsername = requestUsername;
    }

    public String getRequestEmail() {
        return requestEmail;
    }

    @JsonProperty("requestEmail")
    public void setRequestEmail(String requestEmail) {
        this.requestEmail = requestEmail;
    }

    public String getRequestProfileImage() {
        return requestProfileImage;
    }

    @JsonProperty("requestProfileImage")
    public void setRequestProfileImage(String requestProfileImage) {
        this.requestProfileImage = requestProfileImage;
    }

    public String getRequestPhone() {
        return requestPhone;
    }

    @JsonProperty("requestPhone")
    public void setRequestPhone(String requestPhone) {
        this.requestPhone = requestPhone;
    }
}
