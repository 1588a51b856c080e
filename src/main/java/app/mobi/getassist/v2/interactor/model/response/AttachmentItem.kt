/*
 * Holds one chat attachment's metadata and sends it through Android Parcels. The secondary
 * constructor rebuilds an instance by reading values in exactly the order writeToParcel writes
 * them, and the CREATOR companion passes parcels to that constructor. Any field that is added or
 * moved must therefore change in both places at the same position.
 */
package app.mobi.getassist.v2.interactor.model.response

import android.os.Parcel
import android.os.Parcelable

import app.mobi.getassist.v2.ui.chat.FileStatus

data class AttachmentItem(
    val ext: String? = null,
    val guid: String? = null,
    val type: String? = null,
    var fileUploadStatus: FileStatus? = null,
    val localFilePath: String? = null,
    val thumbnail: String? = null,
    var useBase64: Boolean = false,
    var fileName: String?,
    var duration: Long = 0,
    var size: Long = 0,
    var giphyUrl: String? = null,
) : Parcelable {
    /**
     * Values are read by position only. The upload status comes back from its FileStatus ordinal,
     * so reordering that enum's constants changes which status is decoded.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // a negative ordinal marks a missing upload status
        parcel.readInt().let { if (it >= 0) FileStatus.values()[it] else null },
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(ext)
        parcel.writeString(guid)
        parcel.writeString(type)
        // A null status is written as -1, which the constructor maps back to null. A status with
        // ordinal 2 comes back as FileStatus.values()[2].
        parcel.writeInt(fileUploadStatus?.ordinal ?: -1)
        parcel.writeString(localFilePath)
        parcel.writeString(thumbnail)
        parcel.writeByte(if (useBase64) 1 else 0)
        // A null fileName is written as an empty string, so after a round trip fileName is ""
        // rather than null.
        parcel.writeString(fileName ?: "")
        parcel.writeLong(duration)
        parcel.writeLong(size)
        parcel.writeString(giphyUrl)

    }

    private fun writeNullableStringToParcel(value: String?): String =
        value ?: ""

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AttachmentItem> {
        override fun createFromParcel(parcel: Parcel): AttachmentItem {
            return AttachmentItem(parcel)
        }

        override fun newArray(size: Int): Array<AttachmentItem?> {
            return arrayOfNulls(size)
        }
    }
}
