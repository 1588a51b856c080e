/*
 * Koin definition for RemoveChatGroupCase that, on each invoke, constructs a new case from a
 * repository and two executors resolved out of the supplied scope.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.interactor.chat.RemoveChatGroupCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RemoveChatGroupCaseDefinition : Function2<Scope, DefinitionParameters, RemoveChatGroupCase> {

  override fun invoke(
      scope: Scope,
      definitionParameters: DefinitionParameters
  ): RemoveChatGroupCase {
    return RemoveChatGroupCase(
        repository = scope.get(),
        threadExecutor = scope.get(),
        postExecutionThread = scope.get()
    )
  }
}
