/*
 * Builds LeaveGroupAfterRemoveCase instances for Koin; invoke takes the repository, thread
 * executor and post-execution thread from the scope, inferring each lookup type from the
 * constructor parameter.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.interactor.chat.LeaveGroupAfterRemoveCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LeaveGroupAfterRemoveCaseDefinition :
    Function2<Scope, DefinitionParameters, LeaveGroupAfterRemoveCase> {

  override fun invoke(
      scope: Scope,
      definitionParameters: DefinitionParameters
  ): LeaveGroupAfterRemoveCase {
    return LeaveGroupAfterRemoveCase(
        repository = scope.get(),
        threadExecutor = scope.get(),
        postExecutionThread = scope.get()
    )
  }
}
