/*
 * Holds one comment returned by the web service, built by Jackson from JSON and also
 * Java-serializable. Most values bind straight to their fields through @JsonProperty keys. The
 * creation time instead enters through setCreatedAtDateString under the key comment_created_at,
 * which stores the raw text and at once parses it into createdAtDate with the inherited
 * getDateFromDateString. Beside the JSON-bound ownership and abuse flags, a group of unannotated
 * booleans holds visibility and abuse state that this class changes only through setters. toString
 * appends a chosen subset of the fields to the parent's output.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

public class GrapevineCommentData extends WSGenericObject implements Serializable {

	/**
	 * Java serialization compares this value when reading an instance back, so keeping it fixed
	 * lets forms written with the same field layout load without a version mismatch.
	 */
	private static final long serialVersionUID = 1L;

	@JsonProperty("comment_id")
	private int comment_id;

	@JsonProperty("object_model")
	private String object_model;

	@JsonProperty("comment_ref_id")
	private int comment_ref_id;

	/**
	 * Raw creation timestamp text; it has no field annotation and is bound instead through the
	 * getter and setter below under the key comment_created_at.
	 */
	private String createdAtDateString;

	/**
	 * Parsed form of createdAtDateString, filled as a side effect of setCreatedAtDateString; it
	 * holds whatever the inherited parser returns for that text.
	 */
	private Date createdAtDate;

	@JsonProperty("created_by")
	private String created_by;

	@JsonProperty("created_user_name")
	private String created_user_name;

	@JsonProperty("created_user_full_name")
	private String created_user_full_name;

	/**
	 * Read and written through getCreated_user_role and setCreated_user_role, whose names drop one
	 * user from the JSON key.
	 */
	@JsonProperty("created_user_user_role")
	private int created_user_user_role;

	/**
	 * Bound under the key commentProfileImage but exposed through getCommentProfileImageUrl and
	 * setCommentProfileImageUrl.
	 */
	@JsonProperty("commentProfileImage")
	private String commentProfileImage;
	@JsonProperty("comment_content")
	private String comment_content;
	@JsonProperty("likeCommentCount")
	private int likeCommentCount;
	@JsonProperty("comment_object_model")
	private String comment_object_model;
	/**
	 * Like state is kept as the String the payload carries, not as a boolean.
	 */
	@JsonProperty("comment_is_like")
	private String comment_is_like;
	@JsonProperty("contentAdminUserId")
	private String contentAdminUserId;

	@JsonProperty("isCommentAbuseReported")
	private boolean isCommentAbuseReported;

	@JsonProperty("isCommentAnyOneAbuseReported")
	private boolean isCommentAnyOneAbuseReported;

	@JsonProperty("isCommentOwner")
	private boolean isCommentOwner;

	@JsonProperty("isVisibleUserBlock")
	private boolean isVisibleUserBlock;

	@JsonProperty("isVisibleCommentReportedAsAbuse")
	private boolean isVisibleCommentReportedAsAbuse;

	/**
	 * These state flags carry no explicit JSON key, unlike the annotated fields above, and this
	 * class changes them only through their setters.
	 */
	private boolean visibleMarkAsAbuse;
	private boolean visibleReportAsAbuse;
	private boolean visibleDelete;
	private boolean visibleReportedAsAbuse;

	private boolean reportedAsAbuse;

	private boolean markedAsAbuse;


	/**
	 * No setter exists for this field, so inside this class it is filled only by the JSON binding
	 * on the field itself.
	 */
	@JsonProperty("commentedUserRole")
	private int commentedUserRole;

	/**
	 * @return the createdAtDateString
	 */
	@JsonGetter("comment_created_at")
	public String getCreatedAtDateString() {
		return createdAtDateString;
	}

	/**
	 * @param createdAtDateString
	 *            the createdAtDateString to set
	 */
	@JsonProperty("comment_created_at")
	public void setCreatedAtDateString(String createdAtDateString) {
		this.createdAtDateString = createdAtDateString;
		// Parsing here rather than in the getter keeps getCreatedAtDate a plain read. Assigning
		// the string first means both fields describe the same input once this method returns.
		this.createdAtDate = getDateFromDateString(this.createdAtDateString);
	}

	/**
	 * @return the createdAtDate
	 */
	public Date getCreatedAtDate() {
		return createdAtDate;
	}

	/**
	 * @return the object_model
	 */
	public String getObjectModel() {
		return object_model;
	}

	/**
	 * @param object_model
	 *            the object_model to set
	 */
	public void setObjectModel(String object_model) {
		this.object_model = object_model;
	}

	/**
	 * Second setter for the same object_model field as setObjectModel; both write the value
	 * unchanged, so either name reaches the same state.
	 */
	public void setObject_Model(String object_model) {
		this.object_model = object_model;
	}

	/**
	 * @return the created_by
	 */
	public String getCreatedBy() {
		return created_by;
	}

	/**
	 * @param created_by
	 *            the created_by to set
	 */
	public void setCreatedBy(String created_by) {
		this.created_by = created_by;
	}

	/**
	 * @return the comment_id
	 */
	public int getCommentId() {
		return comment_id;
	}

	/**
	 * @param comment_id
	 *            the comment_id to set
	 */
	public void setCommentId(int comment_id) {
		this.comment_id = comment_id;
	}

	/**
	 * @return the comment_ref_id
	 */
	public int getCommentRefId() {
		return comment_ref_id;
	}

	/**
	 * @param comment_ref_id
	 *            the comment_ref_id to set
	 */
	public void setCommentRefId(int comment_ref_id) {
		this.comment_ref_id = comment_ref_id;
	}

	public String getCreatedUserName() {
		return created_user_name;
	}

	public void setCreatedUserName(String created_user_name) {
		this.created_user_name = created_user_name;
	}

	public String getCreatedUserFullName() {
		return created_user_full_name;
	}

	public void setCreatedUserFullName(String created_user_full_name) {
		this.created_user_full_name = created_user_full_name;
	}

	/**
	 * @return the created_user_role
	 */
	public int getCreated_user_role() {
		// Returns the created_user_user_role field; this getter and its setter use the shorter
		// name.
		return created_user_user_role;
	}

	/**
	 * @param created_user_user_role
	 *            the created_user_user_role to set
	 */
	public void setCreated_user_role(int created_user_user_role) {
		this.created_user_user_role = created_user_user_role;
	}

	public String getCommentProfileImageUrl() {
		return commentProfileImage;
	}

	public void setCommentProfileImageUrl(String commentProfileImage) {
		this.commentProfileImage = commentProfileImage;
	}

	public String getCommentContent() {
		return comment_content;
	}

	public void setCommentContent(String comment_content) {
		this.comment_content = comment_content;
	}

	public int getLikeCommentCount() {
		return likeCommentCount;
	}

	public void setLikeCommentCount(int likeCommentCount) {
		this.likeCommentCount = likeCommentCount;
	}

	/**
	 * Overwrites only the parsed Date and leaves createdAtDateString unchanged, so after this call
	 * the two timestamp fields can describe different instants.
	 */
	public void setCreatedAtDate(Date createdAtDate) {
		this.createdAtDate = createdAtDate;
	}

	public String getCommentObjectModel() {
		return comment_object_model;
	}

	public void setCommentObjectModel(String comment_object_model) {
		this.comment_object_model = comment_object_model;
	}

	public String getCommentIsLike() {
		return comment_is_like;
	}

	public void setCommentIsLike(String comment_is_like) {
		this.comment_is_like = comment_is_like;
	}

	public String getContentAdminUserId() {
		return contentAdminUserId;
	}

	public void setContentAdminUserId(String contentAdminUserId) {
		this.contentAdminUserId = contentAdminUserId;
	}

	public boolean isCommentAbuseReported() {
		return isCommentAbuseReported;
	}

	public void setCommentAbuseReported(boolean isCommentAbuseReported) {
		this.isCommentAbuseReported = isCommentAbuseReported;
	}

	public boolean isCommentAnyOneAbuseReported() {
		return isCommentAnyOneAbuseReported;
	}

	public void setCommentAnyOneAbuseReported(boolean isCommentAnyOneAbuseReported) {
		this.isCommentAnyOneAbuseReported = isCommentAnyOneAbuseReported;
	}

	public boolean isCommentOwner() {
		return isCommentOwner;
	}

	public void setCommentOwner(boolean isCommentOwner) {
		this.isCommentOwner = isCommentOwner;
	}

	public boolean isVisibleUserBlock() {
		return isVisibleUserBlock;
	}

	public void setVisibleUserBlock(boolean isVisibleUserBlock) {
		this.isVisibleUserBlock = isVisibleUserBlock;
	}

	public boolean isVisibleCommentReportedAsAbuse() {
		return isVisibleCommentReportedAsAbuse;
	}

	public void setVisibleCommentReportedAsAbuse(boolean isVisibleCommentReportedAsAbuse) {
		this.isVisibleCommentReportedAsAbuse = isVisibleCommentReportedAsAbuse;
	}

	public boolean isVisibleMarkAsAbuse() {
		return visibleMarkAsAbuse;
	}

	public void setVisibleMarkAsAbuse(boolean visibleMarkAsAbuse) {
		this.visibleMarkAsAbuse = visibleMarkAsAbuse;
	}

	public boolean isVisibleReportAsAbuse() {
		return visibleReportAsAbuse;
	}

	public void setVisibleReportAsAbuse(boolean visibleReportAsAbuse) {
		this.visibleReportAsAbuse = visibleReportAsAbuse;
	}

	public boolean isVisibleDelete() {
		return visibleDelete;
	}

	public void setVisibleDelete(boolean visibleDelete) {
		this.visibleDelete = visibleDelete;
	}

	public boolean isVisibleReportedAsAbuse() {
		return visibleReportedAsAbuse;
	}

	public void setVisibleReportedAsAbuse(boolean visibleReportedAsAbuse) {
		this.visibleReportedAsAbuse = visibleReportedAsAbuse;
	}

	public boolean isReportedAsAbuse() {
		return reportedAsAbuse;
	}

	public void setReportedAsAbuse(boolean reportedAsAbuse) {
		this.reportedAsAbuse = reportedAsAbuse;
	}

	public boolean isMarkedAsAbuse() {
		return markedAsAbuse;
	}

	public void setMarkedAsAbuse(boolean markedAsAbuse) {
		this.markedAsAbuse = markedAsAbuse;
	}

	/**
	 * Declared among the accessors rather than with the other fields; like the visibility flags,
	 * it has no explicit JSON key.
	 */
	private boolean postOwnrBlockedByUser;

	public boolean isPostOwnrBlockedByUser() {
		return postOwnrBlockedByUser;
	}

	public void setPostOwnrBlockedByUser(boolean postOwnrBlockedByUser) {
		this.postOwnrBlockedByUser = postOwnrBlockedByUser;
	}

	public int getCommentedUserRole() {
		return commentedUserRole;
	}

	@Override
	public String toString() {
		// Appends a subset of fields to the parent's text, one per line inside braces; the full
		// name, both roles, comment_object_model, contentAdminUserId, the parsed Date and all
		// boolean flags are left out.
		return super.toString() + "\n{"
		+ "\ncomment_id:" + comment_id
		+ "\nobject_model:" + object_model
		+ "\ncomment_ref_id:" + comment_ref_id
		+ "\ncreatedAtDateString:" + createdAtDateString
		+ "\ncreated_by:" + created_by
		+ "\ncreated_user_name:" + created_user_name
		+ "\ncomment_content:" + comment_content
		+ "\ncomment_is_like:" + comment_is_like
		+ "\nlikeCommentCount:" + likeCommentCount
		+ "\ncommentProfileImage:" + commentProfileImage
		+"\n}";
	}
}
