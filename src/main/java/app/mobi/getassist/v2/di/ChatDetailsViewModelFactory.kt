/*
 * Builds a ChatDetailsViewModel from eleven dependencies resolved in a Koin scope.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.ui.chat.chatdetails.ChatDetailsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each get() takes its type from the matching constructor parameter, and a missing definition
 * fails when the ViewModel is created.
 */
val ChatDetailsViewModelFactory: Scope.(DefinitionParameters) -> ChatDetailsViewModel = {
    ChatDetailsViewModel(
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
