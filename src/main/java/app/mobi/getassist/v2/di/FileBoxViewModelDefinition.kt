package app.mobi.getassist.v2.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeSet

// Registers FileBoxViewModel as a view model in the given scope.
internal object FileBoxViewModelDefinition : (ScopeSet) -> Unit {
    override fun invoke(scopeSet: ScopeSet) {
        // FileBoxViewModelFactory builds the instance whenever Koin needs a new one.
        scopeSet.viewModel(definition = FileBoxViewModelFactory)
    }
}
