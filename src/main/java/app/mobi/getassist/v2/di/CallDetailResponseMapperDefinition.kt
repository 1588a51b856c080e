/*
 * Koin definition function that creates a new CallDetailResponseMapper on each invoke, taking
 * nothing from the scope or the parameters.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.remote.mapper.CallDetailResponseMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CallDetailResponseMapperDefinition :
    Function2<Scope, DefinitionParameters, CallDetailResponseMapper> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): CallDetailResponseMapper {
        return CallDetailResponseMapper()
    }
}
