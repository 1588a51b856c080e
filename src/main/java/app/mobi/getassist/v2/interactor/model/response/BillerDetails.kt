/*
 * Holds a biller's contact and address strings and makes them Parcelable. All seven values are
 * written and read by position, zip first and email last. The constructor's read order must stay
 * identical to writeToParcel's write order, because swapping two lines would put one field's value
 * into another without any error.
 */
package app.mobi.getassist.v2.interactor.model.response

import android.os.Parcel
import android.os.Parcelable

data class BillerDetails(
    var zip: String? = null,
    var alternateEmail: String? = null,
    var address: String? = null,
    var city: String? = null,
    var name: String? = null,
    var state: String? = null,
    var email: String? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Mirrors the constructor's order. A null property is written as a null string and read back
     * as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(zip)
        parcel.writeString(alternateEmail)
        parcel.writeString(address)
        parcel.writeString(city)
        parcel.writeString(name)
        parcel.writeString(state)
        parcel.writeString(email)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BillerDetails> {
        override fun createFromParcel(parcel: Parcel): BillerDetails {
            return BillerDetails(parcel)
        }

        override fun newArray(size: Int): Array<BillerDetails?> {
            return arrayOfNulls(size)
        }
    }
}
