/*
 * Holds the signed-in user's profile and settings as exchanged with the server, mapped mainly by
 * Jackson with unknown JSON keys ignored, plus a Gson name on the full-name field. The id can
 * arrive under two spellings, so both are stored; getUserid and getUseridString pick one of them,
 * and setLoggedUserId writes both. Some getters turn null into an empty string, and getMemberName
 * chooses between the company name and the personal name by role. The public fields near the end
 * have no accessors and are set directly by callers.
 */
package app.mobi.getassist.ws.data;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Logged User Details
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserLoggedData implements Serializable {

	/**
	 * Filled from the key "userId". It is kept apart from userid because either spelling may be
	 * bound, and the id getters read it only as the fallback.
	 */
	@JsonProperty("userId")
	private int userId;
	/**
	 * Filled from the lower-case key "userid". When it is non-zero, it takes priority over userId
	 * in both id getters.
	 */
	@JsonProperty("userid")
	private int userid;
	private String about;
	private boolean aboutPrivacy;
	private String about_business;
	private boolean about_businessPrivacy;
	private String business_portfolio;
	private boolean business_portfolioPrivacy;
	private String businessPlan;
	private String portfolioUrl;
	private String industryId;
	private String industryName;
	/**
	 * Gson reads and writes this field as "name", which matches the Jackson name on
	 * setUserfullname, so both libraries use the same key.
	 */
	@SerializedName("name")
	private String userfullname;
	/**
	 * All of these are stored as text, including isMembershipExpired, expiryDate and buildVersion,
	 * so callers must compare or parse the strings themselves.
	 */
	private String experience, username, signature, categoryId, categoryName,
			email, firstname, lastname, guid, companyName, phone, zip,
			profileImageUrl, currencyUnit, distanceUnit, socialId,
			socialType, userAction, updateDetails, expiryDate, buildVersion, password,
			isMembershipExpired, commPerference, address, city, country, state,
			bbbGrade, zipHeadingText, stateHeadingText;

	/**
	 * Integer codes are kept as received; getMemberName checks role for the value 2.
	 */
	private int role, inviteId, isGloballySearchable;
	private boolean isEmailVerified, isEulaAccepted,
			experiencePrivacy, isBBB,isUpdateRequire,isCriticalUpdate ,isSyncGmailCalendar;

	private boolean isChecked;
	private String token;

	// var for social media sign in
	private boolean viaFacebook;

	/**
	 * The value is a String rather than a boolean, so whatever text the server sends is stored
	 * unchanged.
	 */
	@JsonProperty("isMembershipExpired")
	public void setIsMembershipExpired(String isMembershipExpired) {
		this.isMembershipExpired = isMembershipExpired;
	}

	public String getIsMembershipExpired() {
		return isMembershipExpired;
	}

	/**
	 * @param loggedUserId
	 *            the loggedUserId to set
	 */
	public void setLoggedUserId(int loggedUserId) {
		// Writes both spellings, so getUserid returns the same value whichever field it prefers.
		this.userId = loggedUserId;
		this.userid = loggedUserId;
	}

	/**
	 * @return the loggedUserId
	 */
	public int getUserid() {
		// Prefers userid and falls back to userId only when userid is 0. A payload of just
		// {"userId":42} leaves userid at 0, so the result is 42. With userid 7 and userId 42, the
		// result is 7.
		return userid == 0 ? userId : userid;
	}

	public String getUseridString() {
		// Makes the same choice as getUserid and converts it to text. If neither id was set, the
		// result is "0", never null.
		return userid == 0 ? String.valueOf(userId) : String.valueOf(userid);
	}

	public String getUsername() {
		return username;
	}

	@JsonProperty("username")
	public void setUsername(String username) {
		this.username = username;
	}

	public String getEmail() {
		return email;
	}

	@JsonProperty("email")
	public void setEmail(String email) {
		this.email = email;
	}

	public String getFirstname() {
		return firstname;
	}

	@JsonProperty("firstname")
	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getLastname() {
		return lastname;
	}

	@JsonProperty("lastname")
	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

	public int getRole() {
		return role;
	}

	@JsonProperty("role")
	public void setRole(int role) {
		this.role = role;
	}

	public String getGuid() {
		return guid;
	}

	@JsonProperty("guid")
	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getCompanyname() {
		return companyName;
	}

	/**
	 * On input, Jackson accepts "companyName" or "company_name" in addition to the name it derives
	 * from this setter.
	 */
	@JsonAlias({ "companyName", "company_name" })
	public void setCompanyname(String companyName) {
		this.companyName = companyName;
	}

	public String getToken() {
		// A null token is replaced with "" and stored, so this read also changes the field. Later
		// reads and any serialization of the object then see "" instead of null.
		return token == null ? token = "" : token;
	}

	@JsonProperty("token")
	public void setToken(String token) {
		this.token = token;
	}

	public String getZip() {
		return zip;
	}

	public String getPhone() {
		return phone;
	}

	@JsonProperty("phone")
	public void setPhone(String phone) {
		this.phone = phone;
	}

	@JsonProperty("zip")
	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getUserfullname() {
		return userfullname;
	}

	/**
	 * The Jackson name "name" sits on this setter while the Gson name sits on the field, so
	 * renaming the key means changing both places.
	 */
	@JsonProperty("name")
	public void setUserfullname(String fullname) {
		this.userfullname = fullname;
	}

	public String getProfileImgUrl() {
		return profileImageUrl;
	}

	/**
	 * Takes the URL from "profileImageUrl" or "profileImage". Aliases apply only on input, so on
	 * output Jackson uses the name derived from the getter.
	 */
	@JsonAlias({ "profileImageUrl","profileImage" })
	public void setProfileImgUrl(String profileImageUrl) {
		this.profileImageUrl = profileImageUrl;
	}

	public String getCurrencyUnit() {
		return currencyUnit;
	}

	@JsonProperty("currencyUnit")
	public void setCurrencyUnit(String currencyUnit) {
		this.currencyUnit = currencyUnit;
	}

	public String getDistanceUnit() {
		return distanceUnit;
	}

	@JsonProperty("distanceUnit")
	public void setDistanceUnit(String distanceUnit) {
		this.distanceUnit = distanceUnit;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public int getInviteId() {
		return inviteId;
	}

	@JsonProperty("inviteId")
	public void setInviteId(int inviteId) {
		this.inviteId = inviteId;
	}

	public boolean isEmailVerified() {
		return isEmailVerified;
	}

	@JsonProperty("isEmailVerified")
	public void setEmailVerified(boolean isEmailVerified) {
		this.isEmailVerified = isEmailVerified;
	}

	public String getUserAction() {
		return userAction;
	}

	public void setUserAction(String userAction) {
		this.userAction = userAction;
	}

	public String getSocialId() {
		return socialId;
	}

	public void setSocialId(String socialId) {
		this.socialId = socialId;
	}

	public String getSocialType() {
		return socialType;
	}

	public void setSocialType(String socialType) {
		this.socialType = socialType;
	}

	public boolean isViaFacebook() {
		return viaFacebook;
	}

	public void setViaFacebook(boolean viaFacebook) {
		this.viaFacebook = viaFacebook;
	}

	public String getAbout() {
		return about;
	}

	@JsonProperty("about")
	public void setAbout(String about) {
		this.about = about;
	}

	public String getExperience() {
		return experience;
	}

	@JsonProperty("experience")
	public void setExperience(String experience) {
		this.experience = experience;
	}

	public String getAbout_business() {
		return about_business;
	}

	@JsonProperty("about_business")
	public void setAbout_business(String about_business) {
		this.about_business = about_business;
	}

	public String getSignature() {
		return signature;
	}

	@JsonProperty("signature")
	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getCategoryId() {
		return categoryId;
	}

	@JsonProperty("categoryId")
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	@JsonProperty("categoryName")
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public boolean isSyncGmailCalendar() {
		return !isSyncGmailCalendar;
	}

	@JsonProperty("isSyncGmailCalendar")
	public void setSyncGmailCalendar(boolean isSyncGmailCalendar) {
		this.isSyncGmailCalendar = isSyncGmailCalendar;
	}

	public boolean isEulaAccepted() {
		return isEulaAccepted;
	}

	@JsonProperty("isEulaAccepted")
	public void setEulaAccepted(boolean isEulaAccepted) {
		this.isEulaAccepted = isEulaAccepted;
	}

	public boolean isAboutPrivacy() {
		return aboutPrivacy;
	}

	@JsonProperty("aboutPrivacy")
	public void setAboutPrivacy(boolean aboutPrivacy) {
		this.aboutPrivacy = aboutPrivacy;
	}

	public boolean isExperiencePrivacy() {
		return experiencePrivacy;
	}

	@JsonProperty("experiencePrivacy")
	public void setExperiencePrivacy(boolean experiencePrivacy) {
		this.experiencePrivacy = experiencePrivacy;
	}

	public boolean isAbout_businessPrivacy() {
		return about_businessPrivacy;
	}

	@JsonProperty("about_businessPrivacy")
	public void setAbout_businessPrivacy(boolean about_businessPrivacy) {
		this.about_businessPrivacy = about_businessPrivacy;
	}

	public String getBusiness_portfolio() {
		return business_portfolio;
	}

	@JsonProperty("business_portfolio")
	public void setBusiness_portfolio(String business_portfolio) {
		this.business_portfolio = business_portfolio;
	}

	public String getIndustryId() {
		return industryId;
	}

	@JsonProperty("industryId")
	public void setIndustryId(String industryId) {
		this.industryId = industryId;
	}

	public String getIndustryName() {
		return industryName;
	}

	@JsonProperty("industryName")
	public void setIndustryName(String industryName) {
		this.industryName = industryName;
	}

	public String getCity() {
		return city;
	}

	@JsonProperty("city")
	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	@JsonProperty("state")
	public void setState(String state) {
		this.state = state;
	}

	public String getAddress() {
		return address;
	}

	@JsonProperty("address")
	public void setAddress(String address) {
		this.address = address;
	}

	public String getCountry() {
		return country;
	}

	@JsonProperty("country")
	public void setCountry(String country) {
		this.country = country;
	}

	public String getCommPerference() {
		return commPerference;
	}

	@JsonProperty("commPerference")
	public void setCommPerference(String commPerference) {
		this.commPerference = commPerference;
	}

	public String getBbbGrade() {
		return bbbGrade;
	}

	@JsonProperty("bbbGrade")
	public void setBbbGrade(String bbbGrade) {
		this.bbbGrade = bbbGrade;
	}

	public boolean isFlagBBB() {
		return isBBB;
	}

	/**
	 * Bound to the JSON key "isBBB" even though the accessors are named FlagBBB, so the key and
	 * the Java names differ.
	 */
	@JsonProperty("isBBB")
	public void setFlagBBB(boolean isBBB) {
		this.isBBB = isBBB;
	}

	public String getZipHeadingText() {
		return zipHeadingText;
	}

	@JsonProperty("zipHeadingText")
	public void setZipHeadingText(String zipHeadingText) {
		this.zipHeadingText = zipHeadingText;
	}

	public String getStateHeadingText() {
		return stateHeadingText;
	}

	@JsonProperty("stateHeadingText")
	public void setStateHeadingText(String stateHeadingText) {
		this.stateHeadingText = stateHeadingText;
	}

	public String getBusinessPlan() {
		// Returns "" for a missing plan without storing it, unlike getToken, so the field itself
		// can still be null.
		if (businessPlan != null)
			return businessPlan;
		else
			return "";
	}

	@JsonProperty("businessPlan")
	public void setBusinessPlan(String businessPlan) {
		this.businessPlan = businessPlan;
	}

	public String getPortfolioUrl() {
		return portfolioUrl;
	}

	@JsonProperty("portfolioUrl")
	public void setPortfolioUrl(String portfolioUrl) {
		this.portfolioUrl = portfolioUrl;
	}

	public boolean isBusiness_portfolioPrivacy() {
		return business_portfolioPrivacy;
	}

	@JsonProperty("business_portfolioPrivacy")
	public void setBusiness_portfolioPrivacy(boolean business_portfolioPrivacy) {
		this.business_portfolioPrivacy = business_portfolioPrivacy;
	}

	
	public boolean isUpdateRequire() {
		return isUpdateRequire;
	}

	@JsonProperty("isUpdateRequire")
	public void setUpdateRequire(boolean isUpdateRequire) {
		this.isUpdateRequire = isUpdateRequire;
	}

	public boolean isCriticalUpdate() {
		return isCriticalUpdate;
	}

	@JsonProperty("isCriticalUpdate")
	public void setCriticalUpdate(boolean isCriticalUpdate) {
		this.isCriticalUpdate = isCriticalUpdate;
	}

	public String getUpdateDetails() {
		return updateDetails;
	}

	@JsonProperty("updateDetails")
	public void setUpdateDetails(String updateDetails) {
		this.updateDetails = updateDetails;
	}

	/**
	 * The annotation sits on the getter. Jackson pairs it with setExpiryDate by name, so the value
	 * is both read and written as "expiryDate".
	 */
	@JsonProperty("expiryDate")
	public String getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public String getPassword() {
		return password;
	}

	@JsonProperty("password")
	public void setPassword(String password) {
		this.password = password;
	}
	
	public String getBuildVersion() {
		return buildVersion;
	}

	@JsonProperty("buildVersion")
	public void setBuildVersion(String buildVersion) {
		this.buildVersion = buildVersion;
	}

	/**
	 * This field and the public fields below have no accessors and are set directly by callers. As
	 * public members, Jackson and Gson also pick them up.
	 */
	public String displayName;

	@Override
	public String toString() {
		// Returns only the full name, which is null until "name" is bound or setUserfullname is
		// called.
		return userfullname;
	}

	/**
	 * This flag is set to false explicitly; the other public flags rely on Java's default of
	 * false.
	 */
	public boolean isBlocked = false;
	public String invitedBy;
	public boolean isSelected;

	public int getIsGloballySearchable() {
		return isGloballySearchable;
	}

	/**
	 * Stored as an int rather than a boolean, so the server's numeric value passes through
	 * unchanged.
	 */
	@JsonProperty("isGloballySearchable")
	public void setIsGloballySearchable(int isGloballySearchable) {
		this.isGloballySearchable = isGloballySearchable;
	}

	public String getMemberName() {
		// Returns companyName when role is 2 and userfullname for any other role, such as 0 or 1.
		// Either result may be null if that name was never bound.
		return role == 2 ? companyName : userfullname;
	}
}
