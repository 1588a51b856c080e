package app.mobi.getassist.v2.data.repository.filebox

import app.mobi.getassist.v2.interactor.model.request.FileBoxListRequest
import app.mobi.getassist.v2.interactor.model.request.VerifyFilePasswordRequest
import app.mobi.getassist.v2.interactor.model.response.FileBoxListResponse
import app.mobi.getassist.v2.interactor.model.response.VerifiedFileResponse

import io.reactivex.Single

/**
 *  [FileBoxRepository] contains calls for fetching filebox list
 */
interface FileBoxRepository {
    /**
     * Return [Single] of [FileBoxListResponse]
     */
    fun getFileBoxList(params: FileBoxListRequest): Single<FileBoxListResponse>

    /**
     * Return [Single] of [VerifiedFileResponse]
     */
    fun verifyFilePassword(params: VerifyFilePasswordRequest?): Single<VerifiedFileResponse>
}
