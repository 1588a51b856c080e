/*
 * Supplies the user remote data store by resolving RestService from the Koin scope and wrapping it
 * in UserRemoteImpl. The definition parameters are ignored.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.source.user.UserDataStoreRemote
import app.mobi.getassist.v2.remote.RestService
import app.mobi.getassist.v2.remote.user.UserRemoteImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserRemoteDefinition : Function2<Scope, DefinitionParameters, UserDataStoreRemote> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserDataStoreRemote {
        val restService = scope.get<RestService>()
        return UserRemoteImpl(restService)
    }
}
