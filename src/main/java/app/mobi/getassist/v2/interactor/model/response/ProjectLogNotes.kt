/*
 * Holds a note's text, attachments and update time, and makes it Parcelable so it can pass between
 * Android components. The Parcel constructor must read fields in the order writeToParcel writes
 * them.
 */
package app.mobi.getassist.v2.interactor.model.response

import android.os.Parcel
import android.os.Parcelable
import app.mobi.getassist.v2.interactor.model.request.AttachmentItem

data class ProjectLogNotes(
    val _id: String? = null,
    val desc: String? = null,
    val attachment: List<AttachmentItem>? = null,
    val updatedAt: String? = null
) : Parcelable {
    /**
     * Reads the fields in writeToParcel's order, and rebuilds the attachment list through
     * AttachmentItem.CREATOR.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(AttachmentItem.CREATOR),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(desc)
        parcel.writeTypedList(attachment)
        parcel.writeString(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android framework finds this object by the name CREATOR when it unparcels a note.
     */
    companion object CREATOR : Parcelable.Creator<ProjectLogNotes> {
        override fun createFromParcel(parcel: Parcel): ProjectLogNotes {
            return ProjectLogNotes(parcel)
        }

        override fun newArray(size: Int): Array<ProjectLogNotes?> {
            return arrayOfNulls(size)
        }
    }
}
