package app.mobi.getassist.v2.data.source.filebox

import app.mobi.getassist.v2.interactor.model.request.FileBoxListRequest
import app.mobi.getassist.v2.interactor.model.request.VerifyFilePasswordRequest
import app.mobi.getassist.v2.interactor.model.response.FileBoxListResponse
import app.mobi.getassist.v2.interactor.model.response.VerifiedFileResponse

import io.reactivex.Single

/**
 * Data store that interact with the backend system and create access
 * to various external action.
 */
interface FileBoxDataStoreRemote {

    /**
     * Every call here emits exactly one response or an error. The token is always passed
     * separately from the request.
     */
    fun getFileBoxList(params: FileBoxListRequest, token : String) : Single<FileBoxListResponse>

    /**
     * Emits one verified-file response for the given password request.
     */
    fun verifyFilePassword(params: VerifyFilePasswordRequest?, token: String) : Single<VerifiedFileResponse>
}
