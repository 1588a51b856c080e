package app.mobi.getassist.v2.interactor.model.response

import android.os.Parcel
import android.os.Parcelable

/**
 * One action item of getActionItemsList. Parcelable, so a list of them can travel in fragment
 * arguments. Every field defaults to null.
 */
data class Notification(
    val messageId: String? = null,
    val subject: String? = null,
    val actionType: String? = null,
    val createdDateTime: String? = null,
    val referenceId: String? = null,
    val postType: String? = null,
    val postOwnerId: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(messageId)
        parcel.writeString(subject)
        parcel.writeString(actionType)
        parcel.writeString(createdDateTime)
        parcel.writeString(referenceId)
        parcel.writeString(postType)
        parcel.writeString(postOwnerId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Notification> {
        override fun createFromParcel(parcel: Parcel): Notification {
            return Notification(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Notification?> {
            return arrayOfNulls(size)
        }
    }
}
