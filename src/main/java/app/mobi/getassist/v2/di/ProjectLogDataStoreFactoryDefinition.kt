/*
 * Builds the project log data store factory from three instances resolved through Koin: the cached
 * project log store, the remote project log store and the user cache. They are passed in that
 * constructor order.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.source.projectlogs.ProjectLogDataStoreCached
import app.mobi.getassist.v2.data.source.projectlogs.ProjectLogDataStoreFactory
import app.mobi.getassist.v2.data.source.projectlogs.ProjectLogDataStoreRemote
import app.mobi.getassist.v2.data.source.user.UseDataStoreCached
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProjectLogDataStoreFactoryDefinition : Function2<Scope, DefinitionParameters, ProjectLogDataStoreFactory> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProjectLogDataStoreFactory {
        // Every lookup here throws if its type is unregistered. UseDataStoreCached is the same
        // type the buy/sell and user factories depend on.
        val projectStoreCached = scope.get<ProjectLogDataStoreCached>()
        val projectStoreRemote = scope.get<ProjectLogDataStoreRemote>()
        val userDataStoreCached = scope.get<UseDataStoreCached>()
        return ProjectLogDataStoreFactory(projectStoreCached, projectStoreRemote,userDataStoreCached)
    }
}
