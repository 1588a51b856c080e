/*
 * Builds a RemoveTaskExpenseCase for Koin, and the object is itself the definition function, so it
 * can be passed wherever a definition of that shape is expected.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.interactor.projectlogs.RemoveTaskExpenseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RemoveTaskExpenseCaseFactory : (Scope, DefinitionParameters) -> RemoveTaskExpenseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RemoveTaskExpenseCase {
        return RemoveTaskExpenseCase(
                scope.get(),
                scope.get(),
                scope.get()
        )
    }
}
