/*
 * Constructs FileBoxViewModel with the same three scope lookups as FileBoxViewModelFactory, and
 * never uses values passed to the definition, so callers cannot supply arguments here.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.ui.filebox.FileBoxViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FileBoxViewModelThirdFactory : (Scope, DefinitionParameters) -> FileBoxViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FileBoxViewModel {
        return FileBoxViewModel(
                scope.get(),
                scope.get(),
                scope.get()
        )
    }
}
