/*
 * Binds PostExecutionThread to UiThread, so Koin injects that implementation wherever
 * PostExecutionThread is requested.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.ui.UiThread
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PostExecutionThreadDefinition : Function2<Scope, DefinitionParameters, PostExecutionThread>{
    /**
     * UiThread takes no dependencies, so resolving it does not depend on any other definition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PostExecutionThread =
    UiThread()
}
