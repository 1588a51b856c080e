/*
 * Binds ThreadExecutor to JobExecutor, so injected code receives that executor implementation.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.executor.JobExecutor
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ThreadExecutorDefinition : Function2<Scope, DefinitionParameters, ThreadExecutor>{
    /**
     * Takes no dependencies from the scope and ignores the parameters.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ThreadExecutor =
        JobExecutor()
}
