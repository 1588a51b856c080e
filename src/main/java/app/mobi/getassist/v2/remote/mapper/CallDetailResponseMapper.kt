/*
 * Converts a remote call-detail model into the interactor's CallDetailResponse. mapFromRemote
 * passes the call type, category, token, channel and creator through unchanged and hands the group
 * info and member list to private helpers.
 */
package app.mobi.getassist.v2.remote.mapper

import app.mobi.getassist.v2.interactor.model.response.CallDetailResponse
import app.mobi.getassist.v2.interactor.model.response.CallingUser
import app.mobi.getassist.v2.models.CallGroupInfo
import app.mobi.getassist.v2.remote.model.CallDetailResponseRemote
import app.mobi.getassist.v2.remote.model.CallGroupInfoRemote
import app.mobi.getassist.v2.remote.model.CallingUserNoRemote
import java.util.ArrayList

class CallDetailResponseMapper {

    fun mapFromRemote(input: CallDetailResponseRemote): CallDetailResponse {
        return CallDetailResponse(
            mapCallingGroupInfo(input.groupInfo),
            mapCallingUserList(input.callInfo),
            input.callType,
            input.callCategory,
            input.token,
            input.channel,
            input.createdBy
        )
    }

    /**
     * A null groupInfo still produces a CallGroupInfo whose three fields are null.
     */
    private fun mapCallingGroupInfo(groupInfo: CallGroupInfoRemote?): CallGroupInfo {
        return CallGroupInfo(
            groupInfo?.groupName,
            groupInfo?.groupProfileImage,
            groupInfo?.groupId
        )
    }

    /**
     * A null userList yields an empty list, never null; otherwise members map one to one in input
     * order.
     */
    private fun mapCallingUserList(userList: ArrayList<CallingUserNoRemote>?): ArrayList<CallingUser> {
        val callingUserList = arrayListOf<CallingUser>()
        userList?.let {
            for (callingUser in it) {
                callingUserList.add(mapCallingUser(callingUser))
            }
        }
        return callingUserList
    }

    /**
     * Only five fields carry over; volume, the mute flags, isUserSelf and isCalling are dropped.
     */
    private fun mapCallingUser(user: CallingUserNoRemote): CallingUser {
        return CallingUser(
            user.memberName,
            user.memberProfileImage,
            user.memberId,
            user.role,
            user.memberRole
        )
    }

}
