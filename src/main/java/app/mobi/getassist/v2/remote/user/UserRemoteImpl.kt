/*
 * Sends the global-searchability update with the mapped auth token and unwraps the response
 * envelope into a Single that emits its data or fails with an error built from the response code
 * and message.
 */
package app.mobi.getassist.v2.remote.user

import android.annotation.SuppressLint

import app.mobi.getassist.v2.data.source.user.UserDataStoreRemote
import app.mobi.getassist.v2.remote.RemoteUtil
import app.mobi.getassist.v2.remote.RestService

import io.reactivex.Single

class UserRemoteImpl(
        private val restService: RestService
) : UserDataStoreRemote {
    
    @SuppressLint("CheckResult")
    override fun updateIsGloballySearchable(params : HashMap<String, Any>, authToken : String): Single<Boolean> {
        return restService.updateIsGloballySearchable(RemoteUtil.mapToken(authToken), params)
                .flatMap {
                    // An unsuccessful envelope becomes an error signal instead of emitting its
                    // data.
                    if (it.success)
                        Single.just(it.data)
                    else
                        Single.error(RemoteUtil.convertToError(it.code, it.message))
                }
    }
    
}
