/*
 * Supplies a SocketManager on demand by resolving it from the root scope of the Koin instance
 * reached through the component callbacks, using the optional qualifier and parameters on every
 * invoke.
 */
package app.mobi.getassist.v2.ui.chat

import android.content.ComponentCallbacks
import app.mobi.getassist.v2.util.SocketManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ActiveChatSocketManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<SocketManager> {

    override fun invoke(): SocketManager = callbacks.getKoin().rootScope.get(qualifier, parameters)
}
