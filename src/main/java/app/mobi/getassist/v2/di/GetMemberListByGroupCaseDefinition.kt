/*
 * Resolves the chat repository and the two executor types from a Koin scope and wraps them in a
 * new GetMemberListByGroupCase.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.chat.GetMemberListByGroupCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetMemberListByGroupCaseDefinition : Function2<Scope, DefinitionParameters, GetMemberListByGroupCase> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): GetMemberListByGroupCase {
        // Each get fails with a Koin exception when no definition for its type is reachable from
        // this scope, so the constructor below is not reached with a missing dependency.
        val repository: ChatRepository = scope.get()
        val threadExecutor: ThreadExecutor = scope.get()
        val postExecutionThread: PostExecutionThread = scope.get()

        return GetMemberListByGroupCase(repository, threadExecutor, postExecutionThread);
    }
}
