/*
 * Lets Koin inject AppRestService by handing construction to RestServiceFactory's cross-user
 * builder.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.remote.AppRestService
import app.mobi.getassist.v2.remote.RestServiceFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppRestServiceDefinition : Function2<Scope, DefinitionParameters, AppRestService> {
    /**
     * The scope and parameters go unused, and the factory alone decides how the service is
     * configured.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppRestService =
        RestServiceFactory.makeCrossUserService()
}
