/*
 * Converts incoming push-notification payloads (a Bundle, a JSONObject or a string map) into one
 * Bundle shape with renamed keys, and turns deep-link URIs and call payloads into a Bundle or a
 * CallNotificationModel. The three generifyBundle overloads write the same thirteen output keys.
 * The Bundle and Map versions always write all thirteen, null where the source key is missing,
 * while the JSONObject version writes only keys that exist. mapNotificationClass takes the JSON or
 * map form, flattens arrays held as strings, then reads required fields, so a missing field throws
 * JSONException. The class holds no state, so its methods can be called in any order.
 */
package app.mobi.getassist.v2.util

import android.net.Uri
import android.os.Bundle

import app.mobi.getassist.v2.interactor.model.response.CallingUser
import app.mobi.getassist.v2.models.CallNotificationModel

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class NotificationBundleMapper {

    /**
     * Six source keys are renamed (pnReferenceId to WALLID, pnSendUserTo to USERID, pnType to
     * WALLTYPE, message to NOTIFICATION_MSG, requesterId to POST_OWNER_ID, pnSendUserFrom to
     * sendUserFrom), and the rest keep their names. Bundle.getString yields null for an absent or
     * non-string entry, and that null is still put, so every output key exists.
     */
    fun generifyBundle(bundleNot: Bundle):Bundle{
        val PN_REFERENCE_ID= bundleNot.getString("pnReferenceId")
        val PN_TYPE = bundleNot.getString("pnType")
        val MESSAGE = bundleNot.getString("message")
        val PN_SEND_USERTO =bundleNot.getString("pnSendUserTo")
        val REQUESTER_ID=bundleNot.getString("requesterId")
        val PN_SEND_USERFROM=bundleNot.getString("pnSendUserFrom")
        val TITLE=bundleNot.getString("title")
        val GROUP_ID=bundleNot.getString("groupId")
        val GROUP_NAME=bundleNot.getString("groupName")
        val GROUP_PROFILE_IMAGE=bundleNot.getString("groupProfileImage")
        val GROUP_TYPE=bundleNot.getString("groupType")
        val SENDER_MEMBER_NAME=bundleNot.getString("senderMemberName")
        val SENDER_MEMBER_ROLE=bundleNot.getString("senderMemberRole")

        var bundleNew=Bundle()
        bundleNew.putString("WALLID",PN_REFERENCE_ID)
        bundleNew.putString("USERID",PN_SEND_USERTO)
        bundleNew.putString("WALLTYPE",PN_TYPE)
        bundleNew.putString("NOTIFICATION_MSG",MESSAGE)
        bundleNew.putString("POST_OWNER_ID",REQUESTER_ID)
        bundleNew.putString("sendUserFrom",PN_SEND_USERFROM)
        bundleNew.putString("title",TITLE)
        bundleNew.putString("groupId",GROUP_ID)
        bundleNew.putString("groupName",GROUP_NAME)
        bundleNew.putString("groupProfileImage",GROUP_PROFILE_IMAGE)
        bundleNew.putString("groupType",GROUP_TYPE)
        bundleNew.putString("senderMemberName",SENDER_MEMBER_NAME)
        bundleNew.putString("senderMemberRole",SENDER_MEMBER_ROLE)
        return bundleNew
    }
    /**
     * Unlike the other overloads, each key is copied only when has() finds it, so readers may see
     * a key missing rather than holding null. JSONObject.getString coerces numbers and booleans to
     * text, so a pnType of 3 is stored as "3".
     */
    fun generifyBundle(bundleNot: JSONObject):Bundle{

        val bundle = Bundle()

        try {
            if (bundleNot.has("pnReferenceId")) {
                bundle.putString("WALLID", bundleNot.getString("pnReferenceId"))
            }
            if (bundleNot.has("pnType")) {
                bundle.putString("WALLTYPE", bundleNot.getString("pnType"))
            }

            if(bundleNot.has("message")){
            bundle.putString("NOTIFICATION_MSG", bundleNot.getString("message"))
            }
            if(bundleNot.has("pnSendUserTo")){
            bundle.putString("USERID", bundleNot.getString("pnSendUserTo"))
           }
            if(bundleNot.has("requesterId")){
                bundle.putString("POST_OWNER_ID", bundleNot.getString("requesterId"))
            }

            if(bundleNot.has("pnSendUserFrom")){
                bundle.putString("sendUserFrom", bundleNot.getString("pnSendUserFrom"))
            }

            if(bundleNot.has("title")){
                bundle.putString("title", bundleNot.getString("title"))
            }

            if(bundleNot.has("groupId")){
                bundle.putString("groupId", bundleNot.getString("groupId"))
            }

            if(bundleNot.has("groupName")){
                bundle.putString("groupName", bundleNot.getString("groupName"))
            }

            if(bundleNot.has("groupProfileImage")){
                bundle.putString("groupProfileImage", bundleNot.getString("groupProfileImage"))
            }

            if(bundleNot.has("groupType")){
                bundle.putString("groupType", bundleNot.getString("groupType"))
            }

            if(bundleNot.has("senderMemberName")){
                bundle.putString("senderMemberName", bundleNot.getString("senderMemberName"))
            }

            if(bundleNot.has("senderMemberRole")){
                bundle.putString("senderMemberRole", bundleNot.getString("senderMemberRole"))
            }


        }catch (e:Exception){
            // When a read throws, the exception is logged and the bundle is still returned,
            // holding only the entries put before the failure.
            Timber.e(e)

        }
        return bundle
    }

    /**
     * Applies the same key mapping as the Bundle overload. Map.get returns null for a missing key,
     * and that null is stored, so all thirteen keys are always present.
     */
    fun generifyBundle(remoteMessage: Map<String, String>):Bundle{
        val PN_REFERENCE_ID= remoteMessage.get("pnReferenceId")
        val PN_TYPE = remoteMessage.get("pnType")
        val MESSAGE = remoteMessage.get("message")
        val PN_SEND_USERTO =remoteMessage.get("pnSendUserTo")
        val REQUESTER_ID=remoteMessage.get("requesterId")
        val PN_SEND_USERFROM=remoteMessage.get("pnSendUserFrom")
        val TITLE=remoteMessage.get("title")
        val GROUP_ID=remoteMessage.get("groupId")
        val GROUP_NAME=remoteMessage.get("groupName")
        val GROUP_PROFILE_IMAGE=remoteMessage.get("groupProfileImage")
        val GROUP_TYPE=remoteMessage.get("groupType")
        val SENDER_MEMBER_NAME=remoteMessage.get("senderMemberName")
        val SENDER_MEMBER_ROLE=remoteMessage.get("senderMemberRole")

        var bundleNew= Bundle()
        bundleNew.putString("WALLID",PN_REFERENCE_ID)
        bundleNew.putString("USERID",PN_SEND_USERTO)
        bundleNew.putString("WALLTYPE",PN_TYPE)
        bundleNew.putString("NOTIFICATION_MSG",MESSAGE)
        bundleNew.putString("POST_OWNER_ID",REQUESTER_ID)
        bundleNew.putString("sendUserFrom",PN_SEND_USERFROM)
        bundleNew.putString("title",TITLE)
        bundleNew.putString("groupId",GROUP_ID)
        bundleNew.putString("groupName",GROUP_NAME)
        bundleNew.putString("groupProfileImage",GROUP_PROFILE_IMAGE)
        bundleNew.putString("groupType",GROUP_TYPE)
        bundleNew.putString("senderMemberName",SENDER_MEMBER_NAME)
        bundleNew.putString("senderMemberRole",SENDER_MEMBER_ROLE)
        return bundleNew
    }

    /**
     * getQueryParameter returns the decoded value, or null when the parameter is absent. Both
     * query calls throw UnsupportedOperationException on an opaque (non-hierarchical) URI.
     */
    fun mapEmailBundle(uri: Uri):Bundle{
        val list:MutableList<String>? = uri.getQueryParameters("qparam1")
        // Only the first qparam1 value is used, so ?qparam1=a&qparam1=b gives "a" and a URI with
        // no qparam1 gives an empty string. This same value is written to both USERID and GUID.
        var guid:String =  if(list!!.isNotEmpty()) list.get(0) else ""

        val type = uri.getQueryParameter("qparam2")
        val requesturl = uri.getQueryParameter("qparam3")
        val groupId = uri.getQueryParameter("requestId")
        val postOwnerId = uri.getQueryParameter("requesterId")
        val cguid = uri.getQueryParameter("cguid")
        val bundle = Bundle()
        // WALLID prefers qparam3 and falls back to requestId. CGUID gets the cguid value, or null
        // when it is absent.
        if(requesturl ==null){
            bundle.putString("WALLID", groupId)
        }else {
            bundle.putString("WALLID", requesturl)
        }
        bundle.putString("USERID", guid)
        bundle.putString("GUID", guid)
        bundle.putString("WALLTYPE",type)
        bundle.putString("emailurl",uri.toString())
        bundle.putString("POST_OWNER_ID", postOwnerId)
        bundle.putString("CGUID", cguid)
        return bundle
    }

    /**
     * Throws JSONException when any field read below, callInfo itself, or an element's memberName
     * or memberId is missing or cannot be coerced to the requested type.
     */
    @Throws(JSONException::class)
    fun mapNotificationClass(json: JSONObject):CallNotificationModel{
        var cleanedJson:String
        var rawJson:String = json.toString()
        // strip escaping so that array values sent as strings parse as real arrays
        cleanedJson = rawJson.replace("\\\\".toRegex(), "")
        // Example: a callInfo value of [{"memberName":"A","memberId":1}] held as a string
        // serialises as "callInfo":"[{\"memberName\":\"A\",\"memberId\":1}]". Dropping the
        // backslashes and then the quote beside each bracket leaves
        // "callInfo":[{"memberName":"A","memberId":1}]. Backslashes and quote-bracket pairs inside
        // every other value are removed as well.
        cleanedJson = cleanedJson.replace("\"[", "[")
        cleanedJson = cleanedJson.replace("]\"", "]")
        val jObject = JSONObject(cleanedJson)
        var notificationModel=CallNotificationModel()
        notificationModel.callerName = jObject.getString("callerName")
        notificationModel.channel = jObject.getString("channel")
        notificationModel.pnType = jObject.getString("pnType")
        notificationModel.title = jObject.getString("title")
        notificationModel.message = jObject.getString("message")
        notificationModel.callType = jObject.getString("callType")
        notificationModel.callCategory = jObject.getString("callCategory")
        notificationModel.token = jObject.getString("token")
        notificationModel.callCategory = jObject.getString("callCategory")
        notificationModel.callerProfileImage = jObject.getString("callerProfileImage")
        // getInt and getLong also accept numeric strings, so map input such as "42" still parses
        // to 42.
        notificationModel.pnSendUserFrom = jObject.getInt("pnSendUserFrom")
        notificationModel.callStartTime = jObject.getLong("callStartTime")
        // Each array element becomes one CallingUser, kept in array order. An empty array gives an
        // empty callInfo list.
        var jarray:JSONArray = jObject.getJSONArray("callInfo")
        var usr:ArrayList<CallingUser> = ArrayList()
        var i=0
        var size = jarray.length()
        while(i<size){
            var usrIndo=jarray.getJSONObject(i)
            var userObj=CallingUser(memberName = usrIndo.getString("memberName"), memberId = usrIndo.getInt("memberId"))

            usr.add(userObj)
            i++
        }
        notificationModel.callInfo = usr
        return notificationModel
    }

    /**
     * Wrapping the map means every value enters as a string. The cleaning step in the JSONObject
     * overload is what turns string-held arrays back into real ones.
     */
    @Throws(JSONException::class)
    fun mapNotificationClass(map: Map<String, String>):CallNotificationModel{
        return mapNotificationClass(JSONObject(map))
    }


}
