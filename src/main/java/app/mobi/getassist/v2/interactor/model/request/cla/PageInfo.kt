/*
 * Immutable page description nested in an analytics log entry; only the title may be null.
 */
package app.mobi.getassist.v2.interactor.model.request.cla

data class PageInfo(
    val description:String="",
    val pageUrl:String="",
    val path:String="",
    val referrer:String="",
    val title:String?=null
)
