/*
 * Creates an UpdateTodoTaskStatusCase from three scope lookups that take their types from the
 * constructor, so parameters that share a type all resolve through the same binding.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.interactor.projectlogs.UpdateTodoTaskStatusCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateTodoTaskStatusCaseFactory : (Scope, DefinitionParameters) -> UpdateTodoTaskStatusCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateTodoTaskStatusCase {
        return UpdateTodoTaskStatusCase(
                scope.get(),
                scope.get(),
                scope.get()
        )
    }
}
