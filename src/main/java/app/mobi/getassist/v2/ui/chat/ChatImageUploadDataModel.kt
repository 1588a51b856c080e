/*
 * Holds one chat message's attachment and upload state (file details, sender, group, message
 * codes, retry count and upload-progress flags) and lets it travel between Android components as a
 * Parcelable. writeToParcel writes the fields in declaration order and the Parcel constructor
 * reads them back in exactly that order, so the two lists must stay aligned when fields are added
 * or moved. CREATOR rebuilds instances through that constructor.
 */
package app.mobi.getassist.v2.ui.chat

import android.os.Parcel
import android.os.Parcelable

data class ChatImageUploadDataModel(
    val ext: String? = null,
    val fileGuid: String? = null,
    val fileLocalPath: String? = null,
    var fileName: String? = null,
    var fileUploadStatus: FileStatus? = null,
    val memberId: String? = null,
    val memberName: String? = null,
    val memberProfileImage: String? = null,
    val memberRole: Int? = null,
    val groupId: String? = null,
    var message: String? = null,
    val messageType: String? = null,
    val messageStatusCode: Int? = null,
    val messageId: String? = null,
    var retryCount: Int = 0,
    val messageTypeCode: Int,
    val groupType: String? = null,
    val thumbnail: String? = null,
    var awsId: Int = 0,
    var selected: Boolean = false,
    val duration: Long = 0,
    val fileSize: Long = 0,
    var inAwsProgress: Boolean = false
) : Parcelable {
    /**
     * fileUploadStatus is rebuilt from its ordinal, so reordering FileStatus constants changes how
     * already written parcels decode. memberRole and messageStatusCode are read with readValue so
     * that a null written on the other side comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        FileStatus.values()[(parcel.readInt())],
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ext)
        parcel.writeString(fileGuid)
        parcel.writeString(fileLocalPath)
        parcel.writeString(fileName)
        // fileUploadStatus must be set before parceling, because the non-null assertion throws
        // when it is null.
        parcel.writeInt(fileUploadStatus!!.ordinal)
        parcel.writeString(memberId)
        parcel.writeString(memberName)
        parcel.writeString(memberProfileImage)
        parcel.writeValue(memberRole)
        parcel.writeString(groupId)
        parcel.writeString(message)
        parcel.writeString(messageType)
        parcel.writeValue(messageStatusCode)
        parcel.writeString(messageId)
        parcel.writeInt(retryCount)
        parcel.writeInt(messageTypeCode)
        parcel.writeString(groupType)
        parcel.writeString(thumbnail)
        parcel.writeInt(awsId)
        // Booleans travel as a byte: true is written as 1, and the constructor treats any non-zero
        // byte as true.
        parcel.writeByte(if (selected) 1 else 0)
        parcel.writeLong(duration)
        parcel.writeLong(fileSize)
        parcel.writeByte(if (inAwsProgress) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatImageUploadDataModel> {
        override fun createFromParcel(parcel: Parcel): ChatImageUploadDataModel {
            return ChatImageUploadDataModel(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<ChatImageUploadDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
