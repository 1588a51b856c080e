/*
 * Defines how Koin constructs a ProjectNotesViewModel. The lambda takes the resolving scope,
 * fetches the user case plus four project log note use cases, and passes each to the matching
 * named constructor argument.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.interactor.projectlogs.AddUpdateProjectLogNotesCase
import app.mobi.getassist.v2.interactor.projectlogs.GetProjectLogNotesListCase
import app.mobi.getassist.v2.interactor.projectlogs.RemoveProjectLogNotesCase
import app.mobi.getassist.v2.interactor.projectlogs.ShareProjectLogPdfCase
import app.mobi.getassist.v2.interactor.user.GetUserCase
import app.mobi.getassist.v2.ui.projectlogs.ProjectNotesViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Every lookup is unqualified and takes no parameters, so the unqualified binding the scope holds
 * for each type is used. A missing binding throws during construction, and definitionParameters is
 * never read.
 */
internal val ProjectNotesViewModelDefinition: Function2<Scope, DefinitionParameters, ProjectNotesViewModel>
        = { scope: Scope, definitionParameters: DefinitionParameters ->
    ProjectNotesViewModel(
        getUserCase = scope.get<GetUserCase>(qualifier = null, parameters = null),
        getProjectLogNotesListCase = scope.get<GetProjectLogNotesListCase>(qualifier = null,
                parameters = null),
        addUpdateProjectLogNotesCase = scope.get<AddUpdateProjectLogNotesCase>(qualifier = null,
                parameters = null),
        removeProjectLogNotesCase = scope.get<RemoveProjectLogNotesCase>(qualifier = null,
                parameters = null),
        shareProjectLogPdfCase = scope.get<ShareProjectLogPdfCase>(qualifier = null, parameters =
                null)
    )
}
