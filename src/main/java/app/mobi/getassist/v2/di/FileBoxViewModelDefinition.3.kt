package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.interactor.filebox.GetFileBoxListCase
import app.mobi.getassist.v2.interactor.filebox.VerifyFilePasswordCase
import app.mobi.getassist.v2.interactor.user.GetUserCase
import app.mobi.getassist.v2.ui.filebox.FileBoxViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * FileBoxViewModel receives three use cases resolved by type, without a qualifier. If any of them
 * has no binding, this definition fails when the view model is requested, not at startup.
 */
private val FileBoxViewModelDefinition: Function2<Scope, DefinitionParameters, FileBoxViewModel> = {
        module: Scope, definitionParameters: DefinitionParameters ->
    FileBoxViewModel(
        getUserCase = module.get<GetUserCase>(qualifier = null, parameters = null),
        verifyFilePasswordCase = module.get<VerifyFilePasswordCase>(qualifier = null, parameters =
                null),
        getFileBoxListCase = module.get<GetFileBoxListCase>(qualifier = null, parameters = null)
    )
}
