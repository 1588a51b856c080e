package app.mobi.getassist.v2.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeSet

// Registers FileBoxViewModel as a view model in the given scope.
internal object FileBoxViewModelSecondDefinition : (ScopeSet) -> Unit {
    override fun invoke(scopeSet: ScopeSet) {
        // Construction goes through FileBoxViewModelSecondFactory, which resolves everything from
        // the scope.
        scopeSet.viewModel(definition = FileBoxViewModelSecondFactory)
    }
}
