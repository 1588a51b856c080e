package app.mobi.getassist.v2.ui.mediapreview

import android.os.Parcel
import android.os.Parcelable

/**
 * One page of the media slider. type "local" means filePath is a file on this device; any other
 * type is loaded as a URL. selected marks the thumbnail shown with a border.
 */
data class MediaFile(
    val filePath: String,
    val type: String,
    var selected: Boolean
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filePath)
        parcel.writeString(type)
        parcel.writeByte(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaFile> {
        override fun createFromParcel(parcel: Parcel): MediaFile {
            return MediaFile(parcel)
        }

        override fun newArray(size: Int): Array<MediaFile?> {
            return arrayOfNulls(size)
        }
    }
}
