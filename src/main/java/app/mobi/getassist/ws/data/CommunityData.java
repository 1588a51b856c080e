/*
 * Models one community as the service returns it: identity, name, tags, zip code, privacy,
 * description, content counts, owner details and flags for the current user's relation to it. Most
 * values reach their fields through annotated setters, many reading a JSON key that differs from
 * the Java name, such as guid, name, created_by or isArchive. The chat flag is bound on the field
 * and also has a plain setter, and the checked flag carries no annotation. toString prints a
 * subset of these fields after the superclass text.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CommunityData extends WSGenericObject implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The counts and numeric codes below stay 0 when their keys are missing, because Jackson
	 * leaves unmatched fields untouched.
	 */
	private int communityId;
	private String guId;
	private boolean archive;
	private String communityName;
	private String tags;
	private String zipCode;
	private int privacy;
	private String privacyName;
	private String createdBy;
	private String communityDescription;
	private int membersCount;
	private int imageCount;
	private int fileCount;
	private int activityCount;
	
	
	private String communityImageUrl;
	private String communityOwnerImageUrl;
	private int communityOwnerUserRole;
	private String communityOwnerName;
	
	/**
	 * The blocked and follow flags each come from their own is-prefixed key and default to false.
	 */
	private boolean communityUserBlocked;
	
	private boolean communityIsFollow;
	
	/**
	 * communityMember and member, and likewise communityOwner and owner, are separate fields
	 * filled from separate keys such as isCommunityMember and isMember; nothing here keeps each
	 * pair in agreement.
	 */
	private boolean communityMember;
	
	private boolean communityOwner;
	
	private boolean member;
	
	private boolean owner;
	
	/**
	 * Read through getCrossUser rather than through an is-prefixed getter, and set from the
	 * isCrossUser key.
	 */
	private boolean crossUser;
	
	/**
	 * communityType is a free-form string from the service; nothing here restricts its values.
	 */
	private String communityType;
	
	
	private String crossUserErrorMessage;
	
	/**
	 * Bound on the field; the manage screen sets it after an edit.
	 */
	@JsonProperty("isChatActive")
	private boolean isChatActive;
	
	// Local selection state, not mapped from the service
	private boolean isChecked;	

	
	public int getCommunityId() {
		return communityId;
	}

	@JsonProperty("communityId")
	public void setCommunityId(int communityId) {
		this.communityId = communityId;
	}

	public String getGuId() {
		return guId;
	}

	/**
	 * The service sends this identifier under guid, which is mapped onto guId.
	 */
	@JsonProperty("guid")
	public void setGuId(String guId) {
		this.guId = guId;
	}
	
	public boolean isArchive() {
		return archive;
	}

	/**
	 * The JSON key and the parameter carry the is prefix, but the value lands in the field named
	 * archive.
	 */
	@JsonProperty("isArchive")
	public void setArchive(boolean isArchive) {
		this.archive = isArchive;
	}

	public String getCommunityName() {
		return communityName;
	}

	/**
	 * The name arrives under the plain key name.
	 */
	@JsonProperty("name")
	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}
	
	public String getTags() {
		return tags;
	}

	@JsonProperty("tags")
	public void setTags(String tags) {
		this.tags = tags;
	}
	
	public String getZipCode() {
		return zipCode;
	}

	@JsonProperty("zipCode")
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public int getPrivacy() {
		return privacy;
	}

	/**
	 * privacyName arrives separately under its own key; nothing here derives one from the other.
	 */
	@JsonProperty("privacy")
	public void setPrivacy(int privacy) {
		this.privacy = privacy;
	}
	
	public String getPrivacyName() {
		return privacyName;
	}

	@JsonProperty("privacyName")
	public void setPrivacyName(String privacyName) {
		this.privacyName = privacyName;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	/**
	 * Snake-case key created_by, unlike the camel-case keys elsewhere in this class.
	 */
	@JsonProperty("created_by")
	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public String getCommunityDescription() {
		return communityDescription;
	}

	@JsonProperty("communityDescription")
	public void setCommunityDescription(String communityDescription) {
		this.communityDescription = communityDescription;
	}

	public int getMembersCount() {
		return membersCount;
	}

	@JsonProperty("membersCount")
	public void setMembersCount(int membersCount) {
		this.membersCount = membersCount;
	}
	
	public int getImageCount() {
		return imageCount;
	}

	@JsonProperty("imageCount")
	public void setImageCount(int imageCount) {
		this.imageCount = imageCount;
	}

	public int getFileCount() {
		return fileCount;
	}

	@JsonProperty("fileCount")
	public void setFileCount(int fileCount) {
		this.fileCount = fileCount;
	}

	public int getActivityCount() {
		return activityCount;
	}

	@JsonProperty("activityCount")
	public void setActivityCount(int activityCount) {
		this.activityCount = activityCount;
	}

	public String getCommunityImageUrl() {
		return communityImageUrl;
	}

	/**
	 * The image URL is read from the communityImage key, which has no Url suffix.
	 */
	@JsonProperty("communityImage")
	public void setCommunityImageUrl(String communityImageUrl) {
		this.communityImageUrl = communityImageUrl;
	}
	
	public boolean isCommunityUserBlocked() {
		return communityUserBlocked;
	}

	@JsonProperty("isCommunityUserBlocked")
	public void setCommunityUserBlocked(boolean communityUserBlocked) {
		this.communityUserBlocked = communityUserBlocked;
	}

	public boolean isCommunityIsFollow() {
		return communityIsFollow;
	}

	@JsonProperty("isCommunityIsFollow")
	public void setCommunityIsFollow(boolean communityIsFollow) {
		this.communityIsFollow = communityIsFollow;
	}

	public boolean isCommunityMember() {
		return communityMember;
	}

	@JsonProperty("isCommunityMember")
	public void setCommunityMember(boolean communityMember) {
		this.communityMember = communityMember;
	}

	public boolean isCommunityOwner() {
		return communityOwner;
	}

	@JsonProperty("isCommunityOwner")
	public void setCommunityOwner(boolean communityOwner) {
		this.communityOwner = communityOwner;
	}

	public boolean isMember() {
		return member;
	}

	@JsonProperty("isMember")
	public void setMember(boolean member) {
		this.member = member;
	}

	public boolean isOwner() {
		return owner;
	}

	@JsonProperty("isOwner")
	public void setOwner(boolean owner) {
		this.owner = owner;
	}

	public String getCommunityOwnerImageUrl() {
		return communityOwnerImageUrl;
	}

	/**
	 * Likewise, the owner image URL comes from communityOwnerImage.
	 */
	@JsonProperty("communityOwnerImage")
	public void setCommunityOwnerImageUrl(String communityOwnerImageUrl) {
		this.communityOwnerImageUrl = communityOwnerImageUrl;
	}

	public int getCommunityOwnerUserRole() {
		return communityOwnerUserRole;
	}

	@JsonProperty("communityOwnerUserRole")
	public void setCommunityOwnerUserRole(int communityOwnerUserRole) {
		this.communityOwnerUserRole = communityOwnerUserRole;
	}

	public String getCommunityOwnerName() {
		return communityOwnerName;
	}

	@JsonProperty("communityOwnerName")
	public void setCommunityOwnerName(String communityOwnerName) {
		this.communityOwnerName = communityOwnerName;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public boolean isChatActive() {
		return isChatActive;
	}

	/**
	 * Writing through this setter replaces whatever Jackson put into the field from the
	 * isChatActive key.
	 */
	public void setChatActive(boolean isChatActive) {
		this.isChatActive = isChatActive;
	}
	
	public boolean getCrossUser() {
		return crossUser;
	}

	@JsonProperty("isCrossUser")
	public void setCrossUser(boolean isCrossUser) {
		this.crossUser = isCrossUser;
	}	
	
	public String getCommunityType() {
		return communityType;
	}

	@JsonProperty("communityType")
	public void setCommunityType(String communityType) {
		this.communityType = communityType;
	}
	
	public String getCrossUserErrorMessage() {
		return crossUserErrorMessage;
	}

	@JsonProperty("crossUserErrorMessage")
	public void setCrossUserErrorMessage(String crossUserErrorMessage) {
		this.crossUserErrorMessage = crossUserErrorMessage;
	}
	
	@Override
	public String toString() {
		// Prints identity, descriptive, count and owner fields plus crossUser, communityType and
		// crossUserErrorMessage; the relation flags, chat flag and checked flag are not printed,
		// and archive and privacy appear under the labels isArchive and isPrivacy.
		return super.toString()
				+ "\n{"
				+ "\ncommunityId:" + communityId
				+ "\nguId:" + guId
				+ "\nisArchive:" + archive
				+ "\ncommunityName:" + communityName
				+ "\ncreatedBy:" + createdBy
				+ "\ncommunityDescription:" + communityDescription
				+ "\nisPrivacy:" + privacy
				+ "\nprivacyName:" + privacyName
				+ "\nmembersCount:" + membersCount
				+ "\ntags:" + tags
				+ "\nzipCode:" + zipCode
				+ "\nimageCount:" + imageCount
				+ "\nfileCount:" + fileCount
				+ "\nactivityCount:" + activityCount
				+ "\ncommunityImageUrl:" + communityImageUrl
				+ "\ncommunityOwnerImageUrl:" + communityOwnerImageUrl
				+ "\ncommunityOwnerUserRole:" + communityOwnerUserRole
				+ "\ncommunityOwnerName:" + communityOwnerName
				+ "\ncrossUser:" + crossUser
				+ "\ncommunityType:" + communityType
				+ "\ncrossUserErrorMessage:" + crossUserErrorMessage
				+ "\n}";
	}
	

}
