/*
 * Supplies a PreferencesHelper on demand by resolving it, with the optional qualifier and
 * parameters, from the root scope of the Koin instance reached through the given component
 * callbacks; every invoke repeats the lookup.
 */
package app.mobi.getassist.v2.ui.chat

import android.content.ComponentCallbacks
import app.mobi.getassist.v2.cache.PreferencesHelper
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ActiveChatPreferencesProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<PreferencesHelper> {

    override fun invoke(): PreferencesHelper = callbacks.getKoin().rootScope.get(qualifier, parameters)
}
