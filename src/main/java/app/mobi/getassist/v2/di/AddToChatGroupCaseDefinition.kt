/*
 * Supplies Koin with a factory for AddToChatGroupCase: invoke builds a new instance, resolving its
 * repository and both executors from the scope by type and ignoring definition parameters.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.interactor.chat.AddToChatGroupCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AddToChatGroupCaseDefinition : Function2<Scope, DefinitionParameters, AddToChatGroupCase> {

  override fun invoke(
      scope: Scope,
      definitionParameters: DefinitionParameters
  ): AddToChatGroupCase {
    return AddToChatGroupCase(
        repository = scope.get(),
        threadExecutor = scope.get(),
        postExecutionThread = scope.get()
    )
  }
}
