/*
 * Immutable model of one analytics log entry, nesting device details, page details and a UserCDL
 * user.
 */
package app.mobi.getassist.v2.interactor.model.request.cla

import app.mobi.getassist.v2.interactor.model.request.UserCDL

/**
 * Built with no arguments, it describes an Android page event, with every nullable field null.
 */
data class ClientAnalyticsLogData(
    val action:String="page",
    val deviceInfo:DeviceInfo?=null,
    val deviceUniqueId:String?=null,
    val event:String?=null,
    val pageInfo:PageInfo?=null,
    val platform:String="Android",
    val projectName:String?=null,
    val sentAt:String?=null,
    val trackingId:String="",
    val type:String="page",
    val user:UserCDL?=null,
    val version:String="1.2.4"
)
