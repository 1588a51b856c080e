/*
 * Provides the remote data store as an AppRestRemoteImpl wired with two objects from the Koin
 * scope.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.source.crossuser.AppRestDataStoreRemote
import app.mobi.getassist.v2.remote.crossuser.AppRestRemoteImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppRestDataStoreRemoteDefinition: Function2<Scope, DefinitionParameters, AppRestDataStoreRemote>{
    /**
     * Both argument types are inferred from AppRestRemoteImpl's constructor, and Koin throws if
     * either type has no registered definition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppRestDataStoreRemote = AppRestRemoteImpl(scope.get(), scope.get())
}
