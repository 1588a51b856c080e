/*
 * Acts as the Koin definition lambda for InviteToChatGroupCase, creating one per invoke;
 * repository and executors come from scope lookups, and a missing binding makes Koin throw.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.interactor.chat.InviteToChatGroupCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object InviteToChatGroupCaseDefinition :
    Function2<Scope, DefinitionParameters, InviteToChatGroupCase> {

  override fun invoke(
      scope: Scope,
      definitionParameters: DefinitionParameters
  ): InviteToChatGroupCase {
    return InviteToChatGroupCase(
        repository = scope.get(),
        threadExecutor = scope.get(),
        postExecutionThread = scope.get()
    )
  }
}
