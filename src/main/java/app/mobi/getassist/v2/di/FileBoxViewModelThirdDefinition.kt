package app.mobi.getassist.v2.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeSet

// Registers FileBoxViewModel as a view model in the given scope.
internal object FileBoxViewModelThirdDefinition : (ScopeSet) -> Unit {
    override fun invoke(scopeSet: ScopeSet) {
        // Construction goes through FileBoxViewModelThirdFactory; values passed at injection are
        // ignored.
        scopeSet.viewModel(definition = FileBoxViewModelThirdFactory)
    }
}
