/*
 * Provides RemoveMemberFromChatGroupCase to Koin as a Function2 definition; invoke creates a fresh
 * instance, pulling its repository and both executors from the scope and ignoring definition
 * parameters.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.interactor.chat.RemoveMemberFromChatGroupCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RemoveMemberFromChatGroupCaseDefinition :
    Function2<Scope, DefinitionParameters, RemoveMemberFromChatGroupCase> {

  override fun invoke(
      scope: Scope,
      definitionParameters: DefinitionParameters
  ): RemoveMemberFromChatGroupCase {
    return RemoveMemberFromChatGroupCase(
        repository = scope.get(),
        threadExecutor = scope.get(),
        postExecutionThread = scope.get()
    )
  }
}
