/*
 * Single-method callback that hands a WallContentData item to its implementer.
 */
package app.mobi.getassist.v2.listeners

import app.mobi.getassist.ws.data.WallContentData

interface InviteEventListener {
    fun onClickInviteEvent(data: WallContentData)
}
