/*
 * Holds one attachment's file name, extension, guid, type and url as nullable strings, and
 * implements Parcelable so an instance can be passed through an Android Bundle or Intent.
 */
package app.mobi.getassist.v2.interactor.model.request

import android.os.Parcel
import android.os.Parcelable

data class AttachmentItem(
    var fileName: String? = null,
    var ext: String?= null,
    var guid: String? = null,
    var type: String? = null,
    var url: String? = null
) : Parcelable {
    /**
     * Reads the five strings in the same order writeToParcel writes them; changing the order on
     * either side silently moves values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        parcel.writeString(ext)
        parcel.writeString(guid)
        parcel.writeString(type)
        parcel.writeString(url)
    }

    /**
     * Returns zero because only strings are written and no file descriptors are included.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttachmentItem> {
        override fun createFromParcel(parcel: Parcel): AttachmentItem {
            return AttachmentItem(parcel)
        }

        override fun newArray(size: Int): Array<AttachmentItem?> {
            return arrayOfNulls(size)
        }
    }
}
