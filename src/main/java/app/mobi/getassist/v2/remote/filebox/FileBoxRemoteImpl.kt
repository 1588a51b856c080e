/*
 * Sends file box requests, for listing files and for checking a file's password, to the REST
 * service for the data layer. Each call maps the token with RemoteUtil first, then unwraps the
 * reply: success emits its data, and failure becomes an error from its code and message.
 */
package app.mobi.getassist.v2.remote.filebox

import app.mobi.getassist.v2.data.source.filebox.FileBoxDataStoreRemote
import app.mobi.getassist.v2.interactor.model.request.FileBoxListRequest
import app.mobi.getassist.v2.interactor.model.request.VerifyFilePasswordRequest
import app.mobi.getassist.v2.interactor.model.response.FileBoxListResponse
import app.mobi.getassist.v2.interactor.model.response.VerifiedFileResponse
import app.mobi.getassist.v2.remote.RemoteUtil
import app.mobi.getassist.v2.remote.RestService
import io.reactivex.Single

class FileBoxRemoteImpl(private val restService: RestService) : FileBoxDataStoreRemote {

    override fun getFileBoxList(params: FileBoxListRequest, token: String): Single<FileBoxListResponse> {
        val mapToken = RemoteUtil.mapToken(token)
        return restService.getFileBoxList(mapToken, params)
            .flatMap { if (it.success) Single.just(it.data) else Single.error(RemoteUtil.convertToError(it.code, it.message)) }
    }

    /**
     * The request may be null and is passed to the service as it is.
     */
    override fun verifyFilePassword(params: VerifyFilePasswordRequest?, token: String): Single<VerifiedFileResponse> {
        val mapToken = RemoteUtil.mapToken(token)
        return restService.verifyFilePassword(mapToken, params)
            .flatMap { if (it.success) Single.just(it.data) else Single.error(RemoteUtil.convertToError(it.code, it.message)) }
    }
}
