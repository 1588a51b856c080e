/*
 * Builds GetUserDetailsByQueryCase for Koin; invoke fetches MiscRepository, ThreadExecutor and
 * PostExecutionThread from the scope and forwards them to the constructor.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.misc.MiscRepository
import app.mobi.getassist.v2.interactor.misc.GetUserDetailsByQueryCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetUserDetailsByQueryCaseDefinition : Function2<Scope, DefinitionParameters, GetUserDetailsByQueryCase> {

    /**
     * Lookups go through the scope passed in, so the dependencies come from whichever Koin scope
     * requests this case.
     */
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): GetUserDetailsByQueryCase {
        val repository: MiscRepository = scope.get()
        val threadExecutor: ThreadExecutor = scope.get()
        val postExecutionThread: PostExecutionThread = scope.get()

        return GetUserDetailsByQueryCase(
                repository,
                threadExecutor,
                postExecutionThread)
    }

}
