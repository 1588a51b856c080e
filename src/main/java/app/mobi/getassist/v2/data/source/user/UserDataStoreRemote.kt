/*
 * Declares one remote update that takes a params map plus an auth token and emits a Boolean.
 */
package app.mobi.getassist.v2.data.source.user

import io.reactivex.Single

import java.util.HashMap

interface UserDataStoreRemote {
    fun updateIsGloballySearchable(params: HashMap<String, Any>, authToken: String): Single<Boolean>
}
