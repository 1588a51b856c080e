/*
 * Resolves the SocketManager from Koin's root scope on each invoke, not from a lifecycle owner's
 * view model store, forwarding the optional qualifier and parameters.
 */
package app.mobi.getassist.fragments

import android.content.ComponentCallbacks
import app.mobi.getassist.v2.util.SocketManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SocketManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> SocketManager {
    override fun invoke(): SocketManager = callbacks.getKoin().rootScope.get(SocketManager::class, qualifier, parameters)
}
