package app.mobi.getassist.v2.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeSet

/**
 * Registered inside a ScopeSet, so this ViewModel resolves only through that scope.
 *
 * FileBoxViewModel receives three use cases resolved by type, without a qualifier. If any of them
 * has no binding, this definition fails when the view model is requested, not at startup.
 */
// Registers FileBoxViewModel as a view model in the given scope.
internal object FileBoxViewModelDefinition : (ScopeSet) -> Unit {
    override fun invoke(scopeSet: ScopeSet) {
        // FileBoxViewModelFactory builds the instance whenever Koin needs a new one.
        scopeSet.viewModel(definition = FileBoxViewModelFactory)
    }
}
