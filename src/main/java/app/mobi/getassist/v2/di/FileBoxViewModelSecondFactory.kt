/*
 * Builds a FileBoxViewModel exactly as FileBoxViewModelFactory does: it resolves three constructor
 * arguments by type from the calling scope and ignores the definition parameters.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.ui.filebox.FileBoxViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FileBoxViewModelSecondFactory : (Scope, DefinitionParameters) -> FileBoxViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FileBoxViewModel {
        return FileBoxViewModel(
                scope.get(),
                scope.get(),
                scope.get()
        )
    }
}
