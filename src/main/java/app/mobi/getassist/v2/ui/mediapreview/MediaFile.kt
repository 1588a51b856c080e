package app.mobi.getassist.v2.ui.mediapreview

import android.os.Parcel
import android.os.Parcelable

/**
 * One picture of the media slider: its path or URL, "local" for a file on the device or
 * "online" for a URL, and whether its thumbnail is the selected one.
 */
class MediaFile(
    var filePath: String,
    var type: String,
    var selected: Boolean
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filePath)
        parcel.writeString(type)
        parcel.writeByte(if (selected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaFile> {
            override fun createFromParcel(parcel: Parcel): MediaFile = MediaFile(parcel)
            override fun newArray(size: Int): Array<MediaFile?> = arrayOfNulls(size)
        }
    }
}
