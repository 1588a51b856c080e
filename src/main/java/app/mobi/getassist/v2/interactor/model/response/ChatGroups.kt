/*
 * Carries one group row of the chat group list between screens as a Parcelable. writeToParcel
 * writes the fields in one fixed order, and the CREATOR companion rebuilds a ChatGroups by reading
 * them back in that same order. Because Kotlin emits a named companion object as a static field
 * named CREATOR, Android can find it when unparcelling. Any field that is added or moved has to
 * change in both places together.
 */
package app.mobi.getassist.v2.interactor.model.response

import android.os.Parcel
import android.os.Parcelable

/**
 * One row of getMyGroupList. Parcelable, so a list of them can travel in fragment arguments.
 * Every field defaults to null.
 */
data class ChatGroups(
    val groupId: String? = null,
    val groupName: String? = null,
    val groupType: String? = null,
    val groupProfileImage: String? = null,
    val groupPrivacy: Int? = null,
    val memberRole: Int? = null,
    val friendId: String? = null,
    val isActive: Boolean? = null
) : Parcelable {

    /**
     * The order here is the wire format and must match createFromParcel. Strings go through
     * writeString, which keeps null. groupPrivacy, memberRole and isActive use writeValue, because
     * boxed Int and Boolean have no null-aware typed writer and would otherwise lose null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupId)
        parcel.writeString(groupName)
        parcel.writeString(groupType)
        parcel.writeString(groupProfileImage)
        parcel.writeValue(groupPrivacy)
        parcel.writeValue(memberRole)
        parcel.writeString(friendId)
        parcel.writeValue(isActive)
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatGroups> {
        /**
         * Reads back in the order writeToParcel used. Positions 5 and 6 (groupPrivacy, memberRole)
         * and position 8 (isActive) come from readValue and are cast back to nullable types, so a
         * null that was written comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): ChatGroups {
            return ChatGroups(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readString(),
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?
            )
        }

        /**
         * Called when a typed array of ChatGroups is unparcelled; it makes the empty slots that
         * the framework fills in.
         */
        override fun newArray(size: Int): Array<ChatGroups?> {
            return arrayOfNulls(size)
        }
    }
}
