/*
 * Provides RestService to Koin by calling RestServiceFactory.makeRestService.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.remote.RestService
import app.mobi.getassist.v2.remote.RestServiceFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RestServiceDefinition : Function2<Scope, DefinitionParameters, RestService> {
    /**
     * Neither the scope nor the parameters are used, and each invoke returns whatever the factory
     * builds.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RestService =
        RestServiceFactory.makeRestService()

}
