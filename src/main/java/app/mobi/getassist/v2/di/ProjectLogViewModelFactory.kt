/*
 * Builds a ProjectLogViewModel from eleven dependencies resolved by type in a Koin scope.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.ui.projectlogs.ProjectLogViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Every argument comes from the scope, and definition parameters go unused.
 */
val ProjectLogViewModelFactory: Scope.(DefinitionParameters) -> ProjectLogViewModel = {
    ProjectLogViewModel(
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get()
    )
}
