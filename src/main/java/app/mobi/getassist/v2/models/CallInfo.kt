/*
 * Parcelable description of a call: creator, optional member list, type, category, channel and
 * optional group. The secondary constructor and writeToParcel must mirror each other field by
 * field because Parcel reads are positional, and CREATOR just delegates to that constructor.
 */
package app.mobi.getassist.v2.models

import android.os.Parcel
import android.os.Parcelable
import app.mobi.getassist.v2.interactor.model.response.CallingUser

data class CallInfo(
    val createdBy: String? = null,
    val memberList: ArrayList<CallingUser>? = null,
    var callType: String? = null,
    val callCategory: String? = null,
    var channel: String? = null,
    val groupInfo: CallGroupInfo? = null,
) : Parcelable {

    /**
     * A call counts as a group call only when groupInfo is set, whatever the size of memberList.
     */
    fun isGroupCall(): Boolean {
        return groupInfo != null
    }

    // Nullable members are written with a presence flag; the list also carries its size.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let {
            // Any nonzero flag means a list follows, though writeToParcel only writes 1 or 0.
            if (it != 0) {
                val size = parcel.readInt()
                // The stored size presizes the list and drives the loop. For example, size 2
                // consumes exactly two CallingUser records before callType is read.
                ArrayList<CallingUser>(size).apply {
                    for (i in 0 until size) {
                        add(CallingUser.createFromParcel(parcel))
                    }
                }
            } else null
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            if (it != 0) CallGroupInfo.createFromParcel(parcel) else null
        },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdBy)
        if (memberList != null) {
            parcel.writeInt(1)
            parcel.writeInt(memberList.size)
            for (user in memberList) {
                user.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(callType)
        parcel.writeString(callCategory)
        parcel.writeString(channel)
        if (groupInfo != null) {
            parcel.writeInt(1)
            // Group info is written inline after its flag, so the constructor can read it back
            // with CallGroupInfo.createFromParcel.
            groupInfo.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CallInfo> {
        override fun createFromParcel(parcel: Parcel): CallInfo {
            return CallInfo(parcel)
        }

        override fun newArray(size: Int): Array<CallInfo?> {
            return arrayOfNulls(size)
        }
    }
}
