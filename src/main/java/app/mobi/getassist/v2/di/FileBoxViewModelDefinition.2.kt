package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.ui.filebox.FileBoxViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeSet

/**
 * Registered inside a ScopeSet, so this ViewModel resolves only through that scope.
 */
val FileBoxViewModelDefinition: ScopeSet.() -> Unit = {
    viewModel {
        FileBoxViewModel(
            get(),
            get(),
            get()
        )
    }
}
