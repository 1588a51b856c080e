/*
 * Creates GetChatGroupIdForFriendCase instances for Koin: invoke asks the scope for a
 * ChatRepository, ThreadExecutor and PostExecutionThread, then builds the case from them.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.chat.GetChatGroupIdForFriendCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetChatGroupIdForFriendCaseDefinition : Function2<Scope, DefinitionParameters, GetChatGroupIdForFriendCase> {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): GetChatGroupIdForFriendCase {
        val repository: ChatRepository = scope.get()
        val threadExecutor: ThreadExecutor = scope.get()
        val postExecutionThread: PostExecutionThread = scope.get()

        // Arguments are passed positionally as repository, worker executor, post-execution thread,
        // the same order used by every other case definition in this package.
        return GetChatGroupIdForFriendCase(
                repository,
                threadExecutor,
                postExecutionThread)
    }

}
