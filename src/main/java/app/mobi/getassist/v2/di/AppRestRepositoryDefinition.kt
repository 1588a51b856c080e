/*
 * Exposes AppRestRepository to Koin, backed by AppRestDataRepository.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.repository.crossuser.AppRestDataRepository
import app.mobi.getassist.v2.data.repository.crossuser.AppRestRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppRestRepositoryDefinition : Function2<Scope, DefinitionParameters, AppRestRepository> {
    /**
     * The single constructor argument is looked up in the scope by type, so a definition for that
     * type must be registered before this one can resolve.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppRestRepository =
        AppRestDataRepository(scope.get())
}
