/*
 * Builds AppRestDataStoreFactory for Koin from three dependencies resolved in the scope.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.source.crossuser.AppRestDataStoreFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppRestDataStoreFactoryDefinition : Function2<Scope, DefinitionParameters, AppRestDataStoreFactory> {
    /**
     * Each scope.get() takes its type from the matching constructor parameter, so each argument is
     * looked up by its own type.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppRestDataStoreFactory =
        AppRestDataStoreFactory(scope.get(), scope.get(), scope.get())
}
