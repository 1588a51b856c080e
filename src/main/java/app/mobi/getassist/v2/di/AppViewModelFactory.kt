/*
 * Creates an AppViewModel in a Koin scope, resolving its one constructor argument by type.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.ui.AppViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val AppViewModelFactory: Scope.(DefinitionParameters) -> AppViewModel = {
    AppViewModel(
        get()
    )
}
