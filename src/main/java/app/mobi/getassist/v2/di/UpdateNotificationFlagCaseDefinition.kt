/*
 * Creates UpdateNotificationFlagCase for Koin from MiscRepository and the two threading
 * dependencies, following the same resolve-then-construct steps as the other case definitions.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.misc.MiscRepository
import app.mobi.getassist.v2.interactor.misc.UpdateNotificationFlagCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * As a Kotlin object this definition is a single instance, but invoke still builds a new case on
 * every call, so sharing of the case is set by the module registration.
 */
object UpdateNotificationFlagCaseDefinition : Function2<Scope, DefinitionParameters, UpdateNotificationFlagCase> {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): UpdateNotificationFlagCase {
        val repository: MiscRepository = scope.get()
        val threadExecutor: ThreadExecutor = scope.get()
        val postExecutionThread: PostExecutionThread = scope.get()

        return UpdateNotificationFlagCase(
                repository,
                threadExecutor,
                postExecutionThread)
    }
}
