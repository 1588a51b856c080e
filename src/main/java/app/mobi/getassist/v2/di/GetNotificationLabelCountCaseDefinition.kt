/*
 * Wires GetNotificationLabelCountCase for Koin, taking its data source from MiscRepository rather
 * than a chat repository, plus a ThreadExecutor and PostExecutionThread.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.misc.MiscRepository
import app.mobi.getassist.v2.interactor.misc.GetNotificationLabelCountCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetNotificationLabelCountCaseDefinition : Function2<Scope, DefinitionParameters, GetNotificationLabelCountCase> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): GetNotificationLabelCountCase {
        val repository: MiscRepository = scope.get()
        // The threading dependencies are resolved exactly as in the chat case definitions, so
        // every case here uses whatever bindings the scope provides for those two types.
        val threadExecutor: ThreadExecutor = scope.get()
        val postExecutionThread: PostExecutionThread = scope.get()

        return GetNotificationLabelCountCase(repository, threadExecutor, postExecutionThread)
    }
}
