/*
 * Builds a GetActiveChatListCase for Koin: three dependencies are resolved from the scope this is
 * invoked with and handed to the constructor in its parameter order.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.chat.GetActiveChatListCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetActiveChatListCaseDefinition : Function2<Scope, DefinitionParameters, GetActiveChatListCase> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): GetActiveChatListCase {
        // The declared type picks the binding that Koin's reified get looks up, and Koin throws if
        // that type has no definition.
        val repository: ChatRepository = scope.get()
        val threadExecutor: ThreadExecutor = scope.get()
        val postExecutionThread: PostExecutionThread = scope.get()

        return GetActiveChatListCase(repository, threadExecutor, postExecutionThread);
    }
}
