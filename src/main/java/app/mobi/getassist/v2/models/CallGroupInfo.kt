/*
 * Parcelable holder of three optional strings. They are written and read in a fixed order, so the
 * creator can rebuild an equal instance.
 */
package app.mobi.getassist.v2.models

import android.os.Parcel
import android.os.Parcelable

data class CallGroupInfo(
    val groupName: String? = null,
    val groupProfileImage : String? = null,
    val groupId : String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the strings in field order. A null value goes straight to writeString, which records
     * it, so no separate presence flag is needed here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupName)
        parcel.writeString(groupProfileImage)
        parcel.writeString(groupId)
    }

    companion object CREATOR : Parcelable.Creator<CallGroupInfo> {
        /**
         * Reads are positional, so this order must match writeToParcel exactly; otherwise values
         * land in the wrong fields.
         */
        override fun createFromParcel(parcel: Parcel): CallGroupInfo {
            return CallGroupInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CallGroupInfo?> {
            return arrayOfNulls(size)
        }
    }

}
