/*
 * Holds the data for one call notification and converts it to and from an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and createFromParcel reads them back in that
 * same order, so adding or reordering a field means changing both. A nullable Int and the user
 * list are each preceded by an Int flag that is 1 when the value is present and 0 when it is
 * absent, because Parcel has no null Int.
 */
package app.mobi.getassist.v2.models

import android.os.Parcel
import android.os.Parcelable
import app.mobi.getassist.v2.interactor.model.response.CallingUser

data class CallNotificationModel(
    var callerName: String? = null,
    var channel: String? = null,
    var pnType: String? = null,
    var title: String? = null,
    var message: String? = null,
    var callType: String? = null,
    var callCategory: String? = null,
    var token: String? = null,
    var callerProfileImage: String? = null,
    var pnSendUserFrom: Int? = null,
    var uId: Int? = null,
    var pnId: String? = null,
    var callStartTime: Long = 0,                                              // 通话开始时间
    var callInfo: ArrayList<CallingUser>? = null                              // 通话中的用户信息
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings go straight to writeString, which accepts null, while each nullable Int needs its
     * own presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(callerName)
        parcel.writeString(channel)
        parcel.writeString(pnType)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(callType)
        parcel.writeString(callCategory)
        parcel.writeString(token)
        parcel.writeString(callerProfileImage)
        // For example, pnSendUserFrom = 5 writes 1 and then 5, while null writes only 0, so the
        // reader must check the flag before reading a value.
        if (pnSendUserFrom != null) {
            parcel.writeInt(1)
            parcel.writeInt(pnSendUserFrom!!)
        } else {
            parcel.writeInt(0)
        }
        if (uId != null) {
            parcel.writeInt(1)
            parcel.writeInt(uId ?: 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(pnId)
        parcel.writeLong(callStartTime)
        // The list is laid out as flag 1, then the element count, then each CallingUser written by
        // its own writeToParcel. The reader uses the count to know how many elements follow, and
        // an empty list writes 1 and then 0.
        if (callInfo != null) {
            parcel.writeInt(1)
            parcel.writeInt(callInfo?.size ?: 0)
            callInfo?.forEach {
                it.writeToParcel(parcel, 0)
            }
        }else{
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CallNotificationModel> {
        override fun createFromParcel(source: Parcel): CallNotificationModel {
            val callerName = source.readString()
            val channel = source.readString()
            val pnType = source.readString()
            val title = source.readString()
            val message = source.readString()
            val callType = source.readString()
            val callCategory = source.readString()
            val token = source.readString()
            val callerProfileImage = source.readString()

            var pnSendUserFrom: Int? = null
            var callInfo: ArrayList<CallingUser>? = null
            var uId : Int? = null

            // The value is read only when the flag is nonzero, which keeps the read position in
            // step with the writer; otherwise the field stays null.
            if (source.readInt() != 0) {
                pnSendUserFrom = source.readInt()
            }
            if (source.readInt() != 0) {
                uId = source.readInt()
            }

            val pnId = source.readString()
            val callStartTime = source.readLong()
            if (source.readInt() != 0) {
                val listSize = source.readInt()
                callInfo = ArrayList(listSize)
                // The loop runs listSize times and its index is unused. A count of 0 runs it zero
                // times and gives an empty list rather than null.
                for (idx in listSize downTo 1) {
                    callInfo?.add(CallingUser.createFromParcel(source))
                }
            }

            return CallNotificationModel(
                callerName = callerName,
                channel = channel,
                pnType = pnType,
                title = title,
                message = message,
                callType = callType,
                callCategory = callCategory,
                token = token,
                callerProfileImage = callerProfileImage,
                pnSendUserFrom = pnSendUserFrom,
                uId = uId,
                pnId = pnId,
                callStartTime = callStartTime,
                callInfo = callInfo
            )
        }

        /**
         * The platform uses this to build arrays of this type, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<CallNotificationModel?> {
            return arrayOfNulls(size)
        }
    }

}
