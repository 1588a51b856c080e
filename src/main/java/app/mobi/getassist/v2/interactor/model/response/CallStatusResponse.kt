/*
 * Holds call and group details for one call status, with every field nullable, and lets Android
 * pass them between components inside a Parcel. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in exactly the same order. Nullable booleans and numbers are stored as a
 * presence flag followed by the value, while strings rely on Parcel's own null handling.
 * Reordering or adding a field in one method needs the same change in the other.
 */
package app.mobi.getassist.v2.interactor.model.response

import android.os.Parcel
import android.os.Parcelable

data class CallStatusResponse(
	val isCallEnded: Boolean? = null,

	val groupOwnerName: String? = null,

	val callDuration: String? = null,

	val groupType: String? = null,

	val groupOwner: String? = null,

	val groupId: String? = null,

	val channel: String? = null,

	val callType: String? = null,

	val groupOwnerProfileImage: String? = null,

	val token: String? = null,

	val groupName: String? = null,

	val createdDate: Long? = null,

	val groupProfileImage: String? = null,

	val callStatus: String? = null,

	val callLastStatus: String? = null,

	val inCall: Boolean? = null,

	val callTypeCode: Int? = null,

	val gorupRole: Int? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// A flag of 1 means a value follows, and 0 means null with nothing after it, so the reader
		// must check the flag first; for example false writes 1 then 0, while null writes only 0.
		if (isCallEnded != null) {
			parcel.writeInt(1)
			parcel.writeInt(if (isCallEnded) 1 else 0)
		}
		else
			parcel.writeInt(0)
		parcel.writeString(groupOwnerName)
		parcel.writeString(callDuration)
		parcel.writeString(groupType)
		parcel.writeString(groupOwner)
		parcel.writeString(groupId)
		parcel.writeString(channel)
		parcel.writeString(callType)
		parcel.writeString(groupOwnerProfileImage)
		parcel.writeString(token)
		parcel.writeString(groupName)
		// The value follows its flag as a long, so the reader must use readLong here rather than
		// readInt.
		if (createdDate != null) {
			parcel.writeInt(1)
			parcel.writeLong(createdDate)
		}
		else
			parcel.writeInt(0)
		parcel.writeString(groupProfileImage)
		parcel.writeString(callStatus)
		parcel.writeString(callLastStatus)
		if (inCall != null) {
			parcel.writeInt(1)
			parcel.writeInt(if (inCall) 1 else 0)
		}
		else
			parcel.writeInt(0)
		if (callTypeCode != null) {
			parcel.writeInt(1)
			parcel.writeInt(callTypeCode)
		}
		else
			parcel.writeInt(0)
		if (gorupRole != null) {
			parcel.writeInt(1)
			parcel.writeInt(gorupRole)
		}
		else
			parcel.writeInt(0)
	}

	/**
	 * 0 declares that the parcel holds no file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<CallStatusResponse> {
		override fun createFromParcel(parcel: Parcel): CallStatusResponse {
			// The reads run in argument order, which must mirror writeToParcel one for one, or
			// every later field shifts.
			return CallStatusResponse(
				isCallEnded = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
				groupOwnerName = parcel.readString(), callDuration = parcel.readString(),
				groupType = parcel.readString(), groupOwner = parcel.readString(),
				groupId = parcel.readString(), channel = parcel.readString(),
				callType = parcel.readString(), groupOwnerProfileImage = parcel.readString(),
				token = parcel.readString(), groupName = parcel.readString(),
				createdDate = if (parcel.readInt() != 0) parcel.readLong() else null,
				groupProfileImage = parcel.readString(), callStatus = parcel.readString(),
				callLastStatus = parcel.readString(),
				inCall = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
				callTypeCode = if (parcel.readInt() != 0) parcel.readInt() else null,
				gorupRole = if (parcel.readInt() != 0) parcel.readInt() else null
			)
		}

		/**
		 * Gives Parcel an array of the requested size, filled with nulls, for reading arrays of
		 * this type.
		 */
		override fun newArray(size: Int): Array<CallStatusResponse?> {
			return arrayOfNulls(size)
		}
	}
}
