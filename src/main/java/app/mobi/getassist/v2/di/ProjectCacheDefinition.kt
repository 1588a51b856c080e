/*
 * Supplies the project log cached data store as a new ProjectCacheImpl. It needs no scope lookups
 * or parameters, so it has no dependency ordering of its own.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.cache.projectlogs.ProjectCacheImpl
import app.mobi.getassist.v2.data.source.projectlogs.ProjectLogDataStoreCached
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProjectCacheDefinition : Function2<Scope, DefinitionParameters, ProjectLogDataStoreCached> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProjectLogDataStoreCached {
        return ProjectCacheImpl()
    }
}
