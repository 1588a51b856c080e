/*
 * Login request body that covers both username and password login and social login, plus the
 * client's device type, device id and build version. Each field has a plain getter and setter with
 * no logic, and nothing here checks which combination of fields is filled.
 */
package app.mobi.getassist.ws.request;

import app.mobi.getassist.ws.WSGenericRequest;

import com.fasterxml.jackson.annotation.JsonProperty;

public class WSLoginRequestData extends WSGenericRequest {

    private String userId;

    @JsonProperty("userRole")
    private String userRole;

    @JsonProperty("username")
    private String username;

    @JsonProperty("password")
    private String password;

    /**
     * viaFacebook also has no annotation; it is read through isViaFacebook and defaults to false.
     */
    private boolean viaFacebook;

    @JsonProperty("email")
    private String email;

    /**
     * socialId and socialType are free strings; nothing ties them to viaFacebook, so a caller can
     * set one without the other.
     */
    @JsonProperty("socialId")
    private String socialId;

    @JsonProperty("socialType")
    private String socialType;

    @JsonProperty("deviceType")
    private String deviceType;

    @JsonProperty("deviceUid")
    private String deviceUid;

    /**
     * The build version is sent as given, with no format imposed.
     */
    @JsonProperty("buildVersion")
    private String buildVersion;

    public String getUserId() {
        return userId;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public boolean isViaFacebook() {
        return viaFacebook;
    }

    public String getEmail() {
        return email;
    }

    public String getSocialId() {
        return socialId;
    }

    public String getSocialType() {
        return socialType;
    }

    public String getDeviceType() { return deviceType; }

    public String getDeviceUid() { return deviceUid; }

    public String getBuildVersion() { return  buildVersion; }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setViaFacebook(boolean viaFacebook) {this.viaFacebook = viaFacebook; }

    public void setEmail(String email) {this.email = email;}

    public void setSocialId(String socialId) { this.socialId = socialId; }

    public void setSocialType(String socialType) { this.socialType = socialType; }

    public void setDeviceType(String deviceType) { this.deviceType = deviceType; }

    public void setDeviceUid(String deviceUid) { this.deviceUid = deviceUid; }

    public void setBuildVersion (String buildVersion) { this.buildVersion = buildVersion; }


}
