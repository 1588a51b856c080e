/*
 * Callbacks for a tapped calling user in the grid and double-tapped surface positions.
 */
package app.mobi.getassist.v2.ui.calling

import app.mobi.getassist.v2.interactor.model.response.CallingUser

interface OnClickCallingListener {
    fun onClickGridContent(callingUser: CallingUser)
    fun onSurfaceDoubleClick(position: Int)
}
