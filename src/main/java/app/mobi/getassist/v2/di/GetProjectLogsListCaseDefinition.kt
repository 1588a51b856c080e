/*
 * Koin definition for GetProjectLogsListCase: invoke wires a new instance from the repository,
 * thread executor and post-execution thread that the scope resolves by the constructor's parameter
 * types.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.interactor.projectlogs.GetProjectLogsListCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetProjectLogsListCaseDefinition : Function2<Scope, DefinitionParameters, GetProjectLogsListCase> {

  override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): GetProjectLogsListCase {
    return GetProjectLogsListCase(
        repository = scope.get(),
        threadExecutor = scope.get(),
        postExecutionThread = scope.get()
    )
  }

}
