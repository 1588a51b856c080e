/*
 * Resolves BuySellRepository with the worker executor and post-execution thread from a Koin scope
 * and constructs SavePublishBuySellPostCase, the only definition here backed by the buy-sell
 * repository.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.buysell.BuySellRepository
import app.mobi.getassist.v2.interactor.buysell.SavePublishBuySellPostCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SavePublishBuySellPostCaseDefinition : Function2<Scope, DefinitionParameters, SavePublishBuySellPostCase> {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): SavePublishBuySellPostCase {
        // Koin resolves this by its declared type, so a BuySellRepository definition must be
        // registered in a reachable module or the lookup throws at runtime.
        val repository: BuySellRepository = scope.get()
        val threadExecutor: ThreadExecutor = scope.get()
        val postExecutionThread: PostExecutionThread = scope.get()

        return SavePublishBuySellPostCase(
                repository,
                threadExecutor,
                postExecutionThread)
    }
}
