/*
 * Builds a FileBoxViewModel from three dependencies looked up by type in the calling scope, and
 * ignores the definition parameters.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.ui.filebox.FileBoxViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FileBoxViewModelFactory : (Scope, DefinitionParameters) -> FileBoxViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FileBoxViewModel {
        // The lookups run on every invoke, and whether instances are shared depends on how each
        // type is bound.
        return FileBoxViewModel(
                scope.get(),
                scope.get(),
                scope.get()
        )
    }
}
