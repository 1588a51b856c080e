/*
 * Builds a CreateGroupViewModel from three dependencies resolved by type in a Koin scope.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.ui.chat.creategroup.CreateGroupViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Definition parameters are ignored.
 */
val CreateGroupViewModelFactory: Scope.(DefinitionParameters) -> CreateGroupViewModel = {
    CreateGroupViewModel(
        get(),
        get(),
        get()
    )
}
