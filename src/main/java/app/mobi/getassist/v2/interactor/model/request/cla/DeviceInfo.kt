/*
 * Immutable device description nested in an analytics log entry.
 */
package app.mobi.getassist.v2.interactor.model.request.cla

/**
 * Defaults describe a mobile Android client with cookies enabled and a US English language
 * setting.
 */
data class DeviceInfo(

    val browser:String="",
    val browserMajorVersion:Int?=null,
    val browserVersion:String="",
    val cookies:Boolean=true,
    val language:String="en-US",
    val mobile:Boolean=true,
    val os:String="Android",
    val osVersion:String?=null,
    val screen:String?=null
)
