/*
 * Produces a GetNotificationListCase on demand by resolving MiscRepository and the two threading
 * dependencies from the Koin scope it receives.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.misc.MiscRepository
import app.mobi.getassist.v2.interactor.misc.GetNotificationListCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetNotificationListCaseDefinition : Function2<Scope, DefinitionParameters, GetNotificationListCase> {
    /**
     * This method constructs a new instance on each call; whether one result is shared or rebuilt
     * per request is decided by how the definition is registered in a Koin module.
     */
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): GetNotificationListCase {
        val repository: MiscRepository = scope.get()
        val threadExecutor: ThreadExecutor = scope.get()
        val postExecutionThread: PostExecutionThread = scope.get()

        return GetNotificationListCase(repository, threadExecutor, postExecutionThread);
    }
}
