/*
 * Supplies Koin with a GetChatGroupIdForCommunityCase, pulling the chat repository and both thread
 * abstractions from the current scope on each call of invoke.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.chat.GetChatGroupIdForCommunityCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Function2 over Scope and DefinitionParameters has the same shape as a Koin definition lambda
 * with a Scope receiver, so this object can be registered as one directly.
 */
object GetChatGroupIdForCommunityCaseDefinition : Function2<Scope, DefinitionParameters, GetChatGroupIdForCommunityCase> {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): GetChatGroupIdForCommunityCase {
        val repository: ChatRepository = scope.get()
        val threadExecutor: ThreadExecutor = scope.get()
        val postExecutionThread: PostExecutionThread = scope.get()

        return GetChatGroupIdForCommunityCase(
                repository,
                threadExecutor,
                postExecutionThread)
    }

}
