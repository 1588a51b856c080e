/*
 * Creates GetUserCase for Koin from three dependencies looked up in the scope by type.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.interactor.user.GetUserCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetUserCaseDefinition :Function2<Scope, DefinitionParameters,GetUserCase>{
    /**
     * The definition parameters that callers pass are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetUserCase =
        GetUserCase(scope.get(),scope.get(),scope.get())
}
