/*
 * Supplies Koin with a definition that assembles a CloseRequestViewModel from the user,
 * close-reason and close-request use cases found in the resolving scope.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.interactor.misc.CloseRequestCase
import app.mobi.getassist.v2.interactor.misc.GetRequestCloseReasonsCase
import app.mobi.getassist.v2.interactor.user.GetUserCase
import app.mobi.getassist.v2.ui.request.CloseRequestViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The second lambda parameter is discarded with an underscore, so injection-time parameters are
 * ignored. Each of the three dependencies must already be resolvable without a qualifier in the
 * scope.
 */
internal val CloseRequestViewModelDefinition: Function2<Scope,
        DefinitionParameters, CloseRequestViewModel> = { scope: Scope, _: DefinitionParameters ->
    CloseRequestViewModel(
        getUserCase = scope.get<GetUserCase>(qualifier = null, parameters = null),
        getRequestCloseReasonsCase = scope.get<GetRequestCloseReasonsCase>
            (qualifier = null, parameters = null),
        closeRequestCase = scope.get<CloseRequestCase>(qualifier = null, parameters = null)
    )
}
