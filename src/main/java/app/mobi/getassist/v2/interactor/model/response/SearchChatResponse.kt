package app.mobi.getassist.v2.interactor.model.response

import app.mobi.getassist.ws.data.CommunityDataParcel
import app.mobi.getassist.ws.data.UserLoggedData

import java.util.ArrayList

/**
 * Friends and communities matching a chat search; either list may be null.
 */
data class SearchChatResponse(
    val userList: ArrayList<UserLoggedData>? = null,
    val communityList: ArrayList<CommunityDataParcel>? = null
)
