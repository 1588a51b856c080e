/*
 * Koin definition function for UpdateChatGroupImageCase: every invoke builds a new case, and each
 * of its three dependencies is resolved from the scope by its declared constructor type.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.interactor.chat.UpdateChatGroupImageCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UpdateChatGroupImageCaseDefinition :
    Function2<Scope, DefinitionParameters, UpdateChatGroupImageCase> {

  override fun invoke(
      scope: Scope,
      definitionParameters: DefinitionParameters
  ): UpdateChatGroupImageCase {
    return UpdateChatGroupImageCase(
        repository = scope.get(),
        threadExecutor = scope.get(),
        postExecutionThread = scope.get()
    )
  }
}
