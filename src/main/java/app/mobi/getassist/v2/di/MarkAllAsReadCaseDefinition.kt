/*
 * Assembles a MarkAllAsReadCase from MiscRepository and the worker and post-execution threads, all
 * resolved through Koin when the definition runs.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.misc.MiscRepository
import app.mobi.getassist.v2.interactor.misc.MarkAllAsReadCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MarkAllAsReadCaseDefinition : Function2<Scope, DefinitionParameters, MarkAllAsReadCase> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): MarkAllAsReadCase {
        // Dependencies are looked up at invoke time, not when the object is loaded, so they only
        // need to be registered before the case is first requested.
        val repository: MiscRepository = scope.get()
        val threadExecutor: ThreadExecutor = scope.get()
        val postExecutionThread: PostExecutionThread = scope.get()

        return MarkAllAsReadCase(repository, threadExecutor, postExecutionThread);
    }
}
