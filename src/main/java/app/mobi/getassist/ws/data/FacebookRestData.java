/*
 * Holds the Facebook profile as Jackson reads it. Each setter carries the Graph key it binds, so
 * id, name, first_name, last_name, timezone and birthday fill fields with other names. The photo
 * sits two objects deep, at picture, then data, then url, and is read through the two nested
 * classes in turn. Every field is a String or a nested object, and any key left out of the reply
 * leaves its field null.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The Facebook profile (Graph "me" fields) that social login and sign-up send on. Keys not mapped
 * here stay in the unmapped values. zipCode is not a Graph field: the registration screens set it.
 */
public class FacebookRestData extends WSGenericObject implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Bound from "id", not from a key named facebookId.
     */
    private String facebookId;
    private String facebookUserName;
    private String email;
    private String firstName;
    private String lastName;
    private String gender;
    private String locale;
    private String timeZone;
    private String age;
    private String zipCode;
    /**
     * Null when the reply has no picture. Callers reach the url through
     * getFacebookPictureData().getUrl(), and either step can return null.
     */
    private FacebookPictureInnr facebookPictureInnr;

    public String getFacebookId() {
        return facebookId;
    }

    @JsonProperty("id")
    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getFacebookUserName() {
        return facebookUserName;
    }

    @JsonProperty("name")
    public void setFacebookUserName(String facebookUserName) {
        this.facebookUserName = facebookUserName;
    }

    public String getEmail() {
        return email;
    }

    @JsonProperty("email")
    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    @JsonProperty("first_name")
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    @JsonProperty("last_name")
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getGender() {
        return gender;
    }

    @JsonProperty("gender")
    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLocale() {
        return locale;
    }

    @JsonProperty("locale")
    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getTimeZone() {
        return timeZone;
    }

    @JsonProperty("timezone")
    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * The Graph fields asked for hold no age, only the birthday, which is sent as it is.
     */
    public String getAge() {
        return age;
    }

    /**
     * Because "birthday" is bound to setAge, age holds the birthday text unchanged; no year count
     * is worked out anywhere in this class.
     */
    @JsonProperty("birthday")
    public void setAge(String age) {
        this.age = age;
    }

    public String getZipCode() {
        return zipCode;
    }

    /**
     * Unlike the other keys, this one is camel case and matches the field name.
     */
    @JsonProperty("zipCode")
    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public FacebookPictureInnr getFacebookPictureInnr() {
        return facebookPictureInnr;
    }

    @JsonProperty("picture")
    public void setFacebookPictureInnr(FacebookPictureInnr facebookPictureInnr) {
        this.facebookPictureInnr = facebookPictureInnr;
    }

    /**
     * The "picture" object, which wraps its data.
     */
    public static class FacebookPictureInnr extends WSGenericObject implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Null when the "picture" object has no "data" object.
         */
        private FacebookPictureData facebookPictureData;

        public FacebookPictureData getFacebookPictureData() {
            return facebookPictureData;
        }

        @JsonProperty("data")
        public void setFacebookPictureData(FacebookPictureData facebookPictureData) {
            this.facebookPictureData = facebookPictureData;
        }
    }

    /**
     * The picture's data; only its url is read.
     */
    public static class FacebookPictureData extends WSGenericObject implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * The only picture field that is bound; other keys of the data object are not mapped here.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        @JsonProperty("url")
        public void setUrl(String url) {
            this.url = url;
        }
    }
}
