/*
 * A zero-argument function that resolves SocketManager from the Koin root scope of the given
 * component, using the optional qualifier and parameter supplier, and does a new lookup on every
 * invoke.
 */
package app.mobi.getassist.v2.ui.calling

import android.content.ComponentCallbacks
import app.mobi.getassist.v2.util.SocketManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters as ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class SocketManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?) : Lambda<SocketManager>(0), Function0<SocketManager> {

    override fun invoke(): SocketManager {
        return callbacks.getKoin().rootScope.get(SocketManager::class, qualifier, function)
    }
}
