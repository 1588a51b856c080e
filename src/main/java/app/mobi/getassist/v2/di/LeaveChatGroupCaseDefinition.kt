/*
 * Koin factory function for LeaveChatGroupCase: each invoke returns a new case built from three
 * scope lookups, a repository and two executors, with definition parameters not read.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.interactor.chat.LeaveChatGroupCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LeaveChatGroupCaseDefinition : Function2<Scope, DefinitionParameters, LeaveChatGroupCase> {

  override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): LeaveChatGroupCase {
    return LeaveChatGroupCase(
        repository = scope.get(),
        threadExecutor = scope.get(),
        postExecutionThread = scope.get()
    )
  }

}
