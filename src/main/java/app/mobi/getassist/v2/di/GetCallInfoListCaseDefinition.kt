/*
 * Creates a GetCallInfoListCase for Koin from a Scope, building a new instance on every invoke;
 * the passed definition parameters are not read.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.chat.GetCallInfoListCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetCallInfoListCaseDefinition: Function2<Scope, DefinitionParameters, GetCallInfoListCase> {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): GetCallInfoListCase {
        // Explicit type arguments pin each lookup to ChatRepository, ThreadExecutor and
        // PostExecutionThread; Koin throws if the scope has no definition for one of them.
        return GetCallInfoListCase(
            repository = scope.get<ChatRepository>(),
            threadExecutor = scope.get<ThreadExecutor>(),
            postExecutionThread = scope.get<PostExecutionThread>()
        )
    }

}
