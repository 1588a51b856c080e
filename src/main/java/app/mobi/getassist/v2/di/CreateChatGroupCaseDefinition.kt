/*
 * Koin definition function for CreateChatGroupCase; each invoke constructs a fresh case whose
 * repository, thread executor and post-execution thread come from the given scope by inferred
 * type.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.interactor.chat.CreateChatGroupCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CreateChatGroupCaseDefinition : Function2<Scope, DefinitionParameters, CreateChatGroupCase> {

  override fun invoke(
      scope: Scope,
      definitionParameters: DefinitionParameters
  ): CreateChatGroupCase {
    return CreateChatGroupCase(
        repository = scope.get(),
        threadExecutor = scope.get(),
        postExecutionThread = scope.get()
    )
  }
}
