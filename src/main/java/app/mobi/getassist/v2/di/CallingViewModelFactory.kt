/*
 * Creates a CallingViewModel in a Koin scope from six dependencies resolved by type.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.ui.calling.CallingViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The passed DefinitionParameters are unused, so only scope lookups supply the arguments.
 */
val CallingViewModelFactory: Scope.(DefinitionParameters) -> CallingViewModel = {
    CallingViewModel(
        get(),
        get(),
        get(),
        get(),
        get(),
        get()
    )
}
