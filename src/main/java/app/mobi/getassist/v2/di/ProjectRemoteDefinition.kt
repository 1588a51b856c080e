/*
 * Supplies the project log remote data store by resolving RestService from the Koin scope and
 * wrapping it in ProjectRemoteImpl.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.source.projectlogs.ProjectLogDataStoreRemote
import app.mobi.getassist.v2.remote.RestService
import app.mobi.getassist.v2.remote.projectlog.ProjectRemoteImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProjectRemoteDefinition : Function2<Scope, DefinitionParameters, ProjectLogDataStoreRemote> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProjectLogDataStoreRemote {
        // If no RestService definition can be resolved from this scope, this call throws and no
        // remote store is built.
        val restService = scope.get<RestService>()
        return ProjectRemoteImpl(restService)
    }
}
