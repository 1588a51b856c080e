/*
 * Gives Koin a constructor function for MarkNotificationReadCase: each invoke resolves
 * MiscRepository, ThreadExecutor and PostExecutionThread from the scope and builds a fresh case.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.misc.MiscRepository
import app.mobi.getassist.v2.interactor.misc.MarkNotificationReadCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MarkNotificationReadCaseDefinition : Function2<Scope, DefinitionParameters, MarkNotificationReadCase> {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): MarkNotificationReadCase {
        // The explicit type annotations drive Koin's reified lookup; changing one resolves a
        // different binding, or fails at runtime if none exists for the new type.
        val repository: MiscRepository = scope.get()
        val threadExecutor: ThreadExecutor = scope.get()
        val postExecutionThread: PostExecutionThread = scope.get()

        return MarkNotificationReadCase(
                repository,
                threadExecutor,
                postExecutionThread)
    }
}
