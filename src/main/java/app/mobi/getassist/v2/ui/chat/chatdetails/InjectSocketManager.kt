/*
 * Wraps a Koin lookup as a Function0 so that a component with ComponentCallbacks, such as an
 * activity, can fetch the SocketManager when it needs it. The optional qualifier and parameter
 * factory are forwarded on each invoke call.
 */
package app.mobi.getassist.v2.ui.chat.chatdetails

import android.content.ComponentCallbacks
import app.mobi.getassist.v2.util.SocketManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters as ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the SocketManager from the Koin root scope.
 */
class InjectSocketManager(
  callbacks: ComponentCallbacks,
  qualifier: Qualifier? = null,
  val function: (() -> ParametersHolder)? = null
) : Function0<SocketManager> {
  val qualifier = qualifier
  val callbacks = callbacks
  override fun invoke(): SocketManager {
    return callbacks.getKoin().rootScope.get<SocketManager>(qualifier = qualifier, parameters = function)
  }

}
