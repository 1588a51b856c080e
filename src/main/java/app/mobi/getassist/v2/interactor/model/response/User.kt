/*
 * Holds the logged-in or looked-up user, both as a Gson model and as a Parcelable. The fifteen
 * constructor fields are the stored state. memberName and isGloballySearchable are computed views
 * with no storage of their own, so they are never parcelled. writeToParcel and the CREATOR
 * companion must agree on the exact field order, with the two Int fields carried through
 * writeValue/readValue so that null is kept.
 */
package app.mobi.getassist.v2.interactor.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The logged-in user as PreferencesHelper reads it back from the Gson JSON the session stores, and
 * the user getUserDetailsByQuery returns. Every field defaults to null.
 */
data class User(
    var userId: String? = null,
    var username: String? = null,
    var email: String? = null,
    var firstname: String? = null,
    var lastname: String? = null,
    var name: String? = null,
    var companyName: String? = null,
    var guid: String? = null,
    var role: Int? = null,
    var zip: String? = null,
    var profileImageUrl: String? = null,
    @SerializedName("isGloballySearchable")
    var globallySearchable: Int? = null,
    var buCode: String? = null,
    var cmtmPid: String? = null,
    var phone: String? = null
) : Parcelable {

    /**
     * Role 2 (business) shows the company name; every other role the full name.
     */
    val memberName: String?
        get() = if (role == 2) companyName else name

    /**
     * The same value as globallySearchable, under the name of the JSON key.
     */
    var isGloballySearchable: Int?
        get() = globallySearchable
        /**
         * On the JVM the default setter for a property named isGloballySearchable would be
         * setGloballySearchable, the same signature as the setter of globallySearchable. The
         * JvmName gives it a distinct name so the two declarations don't clash.
         */
        @JvmName("setIsGloballySearchable")
        set(value) {
            // Writes straight through to globallySearchable, so both names read and write a single
            // stored value.
            globallySearchable = value
        }

    /**
     * This is the parcel layout, and createFromParcel must read it in the same order. role
     * (position 9) and globallySearchable (position 12) are nullable Ints and use writeValue so
     * that null is kept. memberName and isGloballySearchable are not written, because they are
     * rebuilt from these fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(username)
        parcel.writeString(email)
        parcel.writeString(firstname)
        parcel.writeString(lastname)
        parcel.writeString(name)
        parcel.writeString(companyName)
        parcel.writeString(guid)
        parcel.writeValue(role)
        parcel.writeString(zip)
        parcel.writeString(profileImageUrl)
        parcel.writeValue(globallySearchable)
        parcel.writeString(buCode)
        parcel.writeString(cmtmPid)
        parcel.writeString(phone)
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            // The arguments follow the constructor order exactly. Positions 9 and 12 are read with
            // readValue and cast to Int?, and the rest are readString. For example, a user
            // parcelled with role 2 comes back with role 2, so memberName again yields
            // companyName.
            return User(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
