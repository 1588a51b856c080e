/*
 * Supplies Koin with AppRestDataStoreCached by building an AppRestCacheImpl.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.cache.crossuser.AppRestCacheImpl
import app.mobi.getassist.v2.data.source.crossuser.AppRestDataStoreCached
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppRestDataStoreCachedDefinition : Function2<Scope, DefinitionParameters, AppRestDataStoreCached> {
    /**
     * Takes nothing from the scope and ignores the parameters, so each invoke builds a new
     * instance.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppRestDataStoreCached = AppRestCacheImpl()
}
