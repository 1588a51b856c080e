/*
 * Serves file box listing and file password checks by forwarding each request to the factory's
 * remote data store with an auth token. Unlike the other repositories shown, it reads the token
 * from the factory's userDataStore property instead of calling getUser().
 */
package app.mobi.getassist.v2.data

import app.mobi.getassist.v2.data.repository.filebox.FileBoxRepository
import app.mobi.getassist.v2.data.source.filebox.FileBoxDataStoreFactory
import app.mobi.getassist.v2.interactor.model.request.FileBoxListRequest
import app.mobi.getassist.v2.interactor.model.request.VerifyFilePasswordRequest
import app.mobi.getassist.v2.interactor.model.response.FileBoxListResponse
import app.mobi.getassist.v2.interactor.model.response.VerifiedFileResponse

import io.reactivex.Single

class FileBoxDataRepository(private val factory: FileBoxDataStoreFactory) : FileBoxRepository {
    override fun getFileBoxList(params: FileBoxListRequest): Single<FileBoxListResponse> {
        return factory.remoteDataStore.getFileBoxList(params, getToken())
    }

    /**
     * The parameter type allows a null request, and this method passes it on without a check.
     */
    override fun verifyFilePassword(params: VerifyFilePasswordRequest?): Single<VerifiedFileResponse> {
        return factory.remoteDataStore.verifyFilePassword(params, getToken())
    }

    private fun getToken() = factory.userDataStore.getAuthToken()
}
