/*
 * Gives Koin a definition that creates a CommonViewModel from two use cases,
 * GetAddressFromZipCodeCase and GetMFRecordCase, both looked up in the current scope.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.interactor.misc.GetAddressFromZipCodeCase
import app.mobi.getassist.v2.interactor.misc.GetMFRecordCase
import app.mobi.getassist.v2.ui.commonviewmodels.CommonViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Both lookups are unqualified and carry no parameters, and definitionParameters goes unused, so
 * nothing from the injection site reaches CommonViewModel.
 */
internal val CommonViewModelDefinition: Function2<Scope, DefinitionParameters, CommonViewModel> = {
        scope: Scope, definitionParameters: DefinitionParameters ->
    CommonViewModel(
        getAddressFromZipCodeCase = scope.get<GetAddressFromZipCodeCase>(
            qualifier = null,
            parameters = null
        ),
        getMFRecordCase = scope.get<GetMFRecordCase>(qualifier = null, parameters = null)
    )
}
