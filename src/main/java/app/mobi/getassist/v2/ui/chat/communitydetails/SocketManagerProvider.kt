/*
 * Resolves a SocketManager from Koin's root scope, not from a screen-level scope, on each
 * invocation. It forwards the optional qualifier and parameter factory unchanged.
 */
package app.mobi.getassist.v2.ui.chat.communitydetails

import android.content.ComponentCallbacks
import app.mobi.getassist.v2.util.SocketManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters as ParametersHolder
import org.koin.core.qualifier.Qualifier

class SocketManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> SocketManager {
    override fun invoke(): SocketManager =
        callbacks.getKoin().rootScope.get(SocketManager::class, qualifier, function)
}
