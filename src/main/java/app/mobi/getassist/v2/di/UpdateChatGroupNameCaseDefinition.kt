/*
 * Constructs UpdateChatGroupNameCase for Koin; invoke fetches repository, thread executor and
 * post-execution thread from the scope, so all three must be bound there or Koin throws.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.interactor.chat.UpdateChatGroupNameCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UpdateChatGroupNameCaseDefinition :
    Function2<Scope, DefinitionParameters, UpdateChatGroupNameCase> {

  override fun invoke(
      scope: Scope,
      definitionParameters: DefinitionParameters
  ): UpdateChatGroupNameCase {
    return UpdateChatGroupNameCase(
        repository = scope.get(),
        threadExecutor = scope.get(),
        postExecutionThread = scope.get()
    )
  }
}
