/*
 * Request body for updating a user profile: identity, contact and address fields, company data,
 * profile texts with their privacy flags, a global search flag and an attachment map. Jackson
 * writes each field under its @JsonProperty key, and since there are no getters, those field
 * annotations alone define the JSON. Several setters take a boolean but store an int, so the JSON
 * carries 1 or 0 rather than true or false.
 */
package app.mobi.getassist.ws.request;

import app.mobi.getassist.ws.WSGenericRequest;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;

public class WSUpdateUserRequestData extends WSGenericRequest {

    @JsonProperty("userId")
    private String userId;

    @JsonProperty("userRole")
    private String userRole;

    @JsonProperty("username")
    private String username;

    @JsonProperty("address")
    private String address;

    @JsonProperty("city")
    private String city;

    @JsonProperty("country")
    private String country;

    /**
     * The JSON key is spelled commPerference; changing the annotation text changes the key the
     * server receives.
     */
    @JsonProperty("commPerference")
    private String commPerference;

    @JsonProperty("category")
    private String category;

    @JsonProperty("industryId")
    private String industryId;

    @JsonProperty("email")
    private String email;

    @JsonProperty("firstName")
    private String firstName;

    @JsonProperty("lastName")
    private String lastName;

    @JsonProperty("phone")
    private String phone;

    @JsonProperty("postalCode")
    private String postalCode;

    @JsonProperty("state")
    private String state;

    @JsonProperty("bbbGrade")
    private String bbbGrade;

    @JsonProperty("companyName")
    private String companyName;

    /**
     * Int flags default to 0 when their setters never run, which is the same value a false
     * argument produces.
     */
    @JsonProperty("isBBB")
    private int isBBB;

    @JsonProperty("experienceText")
    private String experienceText;

    @JsonProperty("aboutMeText")
    private String aboutMeText;

    @JsonProperty("signatureText")
    private String signatureText;

    @JsonProperty("portfolioText")
    private String portfolioText;

    @JsonProperty("aboutMePrivacy")
    private int aboutMePrivacy;

    @JsonProperty("experiencePrivacy")
    private int experiencePrivacy;

    @JsonProperty("portfolioPrivacy")
    private int portfolioPrivacy;

    @JsonProperty("isGloballySearchable")
    private int isGloballySearchable;

    /**
     * A raw HashMap with no key or value types, so the compiler checks no entry types.
     */
    @JsonProperty("attachmentData")
    private HashMap attachmentData;

    /**
     * The empty constructor leaves every String null and every int 0, so only fields set
     * afterwards carry data.
     */
    public WSUpdateUserRequestData() {
    }

    public void setAttachmentData(HashMap attachmentData){
        this.attachmentData = attachmentData;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCommPerference(String commPerference) {
        this.commPerference = commPerference;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setState(String state) { this.state = state; }

    public void setBbbGrade(String bbbGrade) { this.bbbGrade = bbbGrade; }

    public void setCompanyName(String companyName) { this.companyName = companyName; }

    /**
     * Maps the boolean to an int: setIsBBB(true) stores 1 and setIsBBB(false) stores 0.
     */
    public void setIsBBB(boolean isBBB) { this.isBBB = (isBBB)? 1 : 0; }

    public void setExperienceText (String experienceText) { this.experienceText = experienceText; }

    public void setAboutMeText (String aboutMeText) { this.aboutMeText = aboutMeText; }

    public void setSignatureText (String signatureText) { this.signatureText = signatureText; }

    public void setPortfolioText (String portfolioText) { this.portfolioText = portfolioText; }

    /**
     * The three privacy setters use the same mapping, true to 1 and false to 0; for example,
     * setPortfolioPrivacy(true) leaves portfolioPrivacy at 1.
     */
    public void setAboutMePrivacy (boolean aboutMePrivacy) { this.aboutMePrivacy = (aboutMePrivacy)? 1: 0; }

    public void setExperiencePrivacy (boolean experiencePrivacy) { this.experiencePrivacy = (experiencePrivacy)? 1: 0; }

    public void setPortfolioPrivacy (boolean portfolioPrivacy) { this.portfolioPrivacy = (portfolioPrivacy)? 1: 0; }

    /**
     * Unlike the other flags, this takes an int and stores it unchanged, so values other than 0
     * and 1, such as 2 or -1, pass through as given.
     */
    public void setIsGloballySearchable (int isGloballySearchable) { this.isGloballySearchable = isGloballySearchable; }

}
