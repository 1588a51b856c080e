/*
 * Carries one community record that Jackson fills from JSON through its annotated fields and
 * accessors, and that Android passes between components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the same 21 values in the same order, because a Parcel is read
 * back by position: 8 booleans as single bytes and 13 strings. The title and viewType fields are
 * not written to the Parcel, so a copy rebuilt through CREATOR has both back at the empty string
 * from their initializers. The two-argument constructor builds an instance that holds only
 * viewType and title.
 */
package app.mobi.getassist.ws.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * JSON keys that match no property are dropped instead of failing the whole deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommunityDataParcel implements Parcelable {
    /**
     * Starts as the empty string rather than null, and is not written to the Parcel, so an
     * unparceled copy has it empty again unless it is set afterwards.
     */
    public String title = "";
    public String viewType = "";
    private boolean isCommunityIsFollow;
    private String communityOwnerUserRole;
    private String zipCode;
    private String name;
    private String communityDescription;
    private String created_by;
    private String isArchive;
    private String communityOwnerName;
    private String privacy;
    private String communityOwnerImage;
    private String guid;
    /**
     * The explicit name makes Jackson bind the JSON key isOwner; from the isOwner()/setOwner
     * accessors alone it would derive the name owner. The same holds for the other annotated
     * booleans below.
     */
    @JsonProperty("isOwner")
    private boolean isOwner;
    @JsonProperty("isAdmin")
    private boolean isAdmin;
    @JsonProperty("isMember")
    private boolean isMember;
    @JsonProperty("isCommunityOwner")
    private boolean isCommunityOwner;
    @JsonProperty("isCommunityMember")
    private boolean isCommunityMember;
    private String privacyName;
    private String communityImage;
    private String communityId;
    @JsonProperty("isChatActive")
    private boolean isChatActive;

    /**
     * Android calls this to rebuild instances from a Parcel; newArray returns an array of the
     * requested size with every slot null.
     */
    public static final Parcelable.Creator<CommunityDataParcel> CREATOR = new Parcelable.Creator<CommunityDataParcel>() {
        @Override
        public CommunityDataParcel createFromParcel(Parcel in) {
            return new CommunityDataParcel(in);
        }

        @Override
        public CommunityDataParcel[] newArray(int size) {
            return new CommunityDataParcel[size];
        }
    };

    /**
     * Jackson needs this no-argument constructor to create the object empty before it fills fields
     * and setters.
     */
    public CommunityDataParcel() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. Adding or moving a field on only one
     * side shifts every later value, so a string would be read where a byte was written. Any
     * nonzero byte becomes true.
     */
    CommunityDataParcel(Parcel in) {
        isCommunityIsFollow = in.readByte() != 0;
        communityOwnerUserRole = in.readString();
        zipCode = in.readString();
        name = in.readString();
        communityDescription = in.readString();
        created_by = in.readString();
        isArchive = in.readString();
        communityOwnerName = in.readString();
        privacy = in.readString();
        communityOwnerImage = in.readString();
        guid = in.readString();
        isOwner = in.readByte() != 0;
        isAdmin = in.readByte() != 0;
        isMember = in.readByte() != 0;
        isCommunityOwner = in.readByte() != 0;
        isCommunityMember = in.readByte() != 0;
        privacyName = in.readString();
        communityImage = in.readString();
        communityId = in.readString();
        // isChecked is declared at the bottom of the class, but in the Parcel it sits between
        // communityId and isChatActive.
        isChecked = in.readByte() != 0;
        isChatActive = in.readByte() != 0;
    }

    /**
     * Leaves every other field at its default: null for the strings and false for the booleans.
     */
    public CommunityDataParcel(String viewType, String title) {
        this.viewType = viewType;
        this.title = title;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as 1 or 0. For example, isOwner true writes byte 1, which the Parcel
        // constructor turns back into true.
        dest.writeByte((byte) (isCommunityIsFollow ? 1 : 0));
        dest.writeString(communityOwnerUserRole);
        dest.writeString(zipCode);
        dest.writeString(name);
        dest.writeString(communityDescription);
        dest.writeString(created_by);
        dest.writeString(isArchive);
        dest.writeString(communityOwnerName);
        dest.writeString(privacy);
        dest.writeString(communityOwnerImage);
        dest.writeString(guid);
        dest.writeByte((byte) (isOwner ? 1 : 0));
        dest.writeByte((byte) (isAdmin ? 1 : 0));
        dest.writeByte((byte) (isMember ? 1 : 0));
        dest.writeByte((byte) (isCommunityOwner ? 1 : 0));
        dest.writeByte((byte) (isCommunityMember ? 1 : 0));
        dest.writeString(privacyName);
        dest.writeString(communityImage);
        dest.writeString(communityId);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (isChatActive ? 1 : 0));
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public boolean isCommunityIsFollow() {
        return isCommunityIsFollow;
    }

    public void setCommunityIsFollow(boolean communityIsFollow) {
        isCommunityIsFollow = communityIsFollow;
    }

    public String getCommunityOwnerUserRole() {
        return communityOwnerUserRole;
    }

    public void setCommunityOwnerUserRole(String communityOwnerUserRole) {
        this.communityOwnerUserRole = communityOwnerUserRole;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCommunityDescription() {
        return communityDescription;
    }

    public void setCommunityDescription(String communityDescription) {
        this.communityDescription = communityDescription;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getIsArchive() {
        return isArchive;
    }

    public void setIsArchive(String isArchive) {
        this.isArchive = isArchive;
    }

    public String getCommunityOwnerName() {
        return communityOwnerName;
    }

    public void setCommunityOwnerName(String communityOwnerName) {
        this.communityOwnerName = communityOwnerName;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getCommunityOwnerImage() {
        return communityOwnerImage;
    }

    public void setCommunityOwnerImage(String communityOwnerImage) {
        this.communityOwnerImage = communityOwnerImage;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    public boolean isCommunityOwner() {
        return isCommunityOwner;
    }

    public void setCommunityOwner(boolean communityOwner) {
        isCommunityOwner = communityOwner;
    }

    public boolean isCommunityMember() {
        return isCommunityMember;
    }

    public void setCommunityMember(boolean communityMember) {
        isCommunityMember = communityMember;
    }

    public String getPrivacyName() {
        return privacyName;
    }

    public void setPrivacyName(String privacyName) {
        this.privacyName = privacyName;
    }

    public String getCommunityImage() {
        return communityImage;
    }

    public void setCommunityImage(String communityImage) {
        this.communityImage = communityImage;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isChatActive() {
        return isChatActive;
    }

    public void setChatActive(boolean chatActive) {
        isChatActive = chatActive;
    }

    /**
     * Has no annotation, so Jackson reaches it only through isChecked()/setChecked, under the name
     * checked.
     */
    private boolean isChecked;
}
