/*
 * Holds one call participant and passes it between Android components as a Parcelable.
 * writeToParcel writes the constructor values in a fixed order, and CREATOR reads them back in
 * that same order, so the two must change together.
 */
package app.mobi.getassist.v2.interactor.model.response

import android.os.Parcel
import android.os.Parcelable
import android.view.SurfaceView

data class CallingUser(
    val memberName: String? = null,
    var memberProfileImage: String? = null,
    var memberId: Int,
    var role: String? = null,
    var memberRole: Int?=null,
    var volume: Int = 0,
    var isMuteAudio: Boolean = false,
    var isMuteVideo: Boolean = false,
    var isUserSelf: Boolean = false,
    var isCalling: Boolean = false,
): Parcelable {
    /**
     * These body properties sit outside the constructor, so they are not part of equals, hashCode
     * or copy and are not parcelled; after unparcelling they hold their defaults.
     */
    var userSetting: UserSetting? = null
    var surfaceView: SurfaceView? = null
    var isSelected = false
    var removeSurface = true
    var networkQuality: Int = 0
    var invitedBy: String? = null
    var inviteState: Int? = null
    /**
     * The JVM setter of isMuteAudio is already named setMuteAudio, so this delegated setter needs
     * another name to avoid a clash; it reads and writes isMuteAudio directly.
     */
    @set:JvmName("setMuteAudioState")
    var muteAudio by this::isMuteAudio
    @set:JvmName("setMuteVideoState")
    var muteVideo by this::isMuteVideo

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memberName)
        parcel.writeString(memberProfileImage)
        parcel.writeInt(memberId)
        parcel.writeString(role)
        // Presence flag followed by the value when memberRole is set
        val memberRole = memberRole
        if (memberRole != null) {
            parcel.writeInt(1)
            parcel.writeInt(memberRole)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(volume)
        // Booleans are written as 1 or 0, and the reader takes any nonzero value as true.
        parcel.writeInt(if (isMuteAudio) 1 else 0)
        parcel.writeInt(if (isMuteVideo) 1 else 0)
        parcel.writeInt(if (isUserSelf) 1 else 0)
        parcel.writeInt(if (isCalling) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CallingUser> {
        override fun createFromParcel(parcel: Parcel): CallingUser {
            // With a presence flag of 0, memberRole becomes null, and the next int is read as
            // volume.
            return CallingUser(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<CallingUser?> {
            return arrayOfNulls(size)
        }
    }
}
