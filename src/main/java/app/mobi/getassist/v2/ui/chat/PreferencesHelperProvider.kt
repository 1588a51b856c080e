/*
 * A no-argument function that resolves the PreferencesHelper from Koin's root scope, reached
 * through the given component callbacks, applying the optional qualifier and parameters.
 */
package app.mobi.getassist.v2.ui.chat

import android.content.ComponentCallbacks
import app.mobi.getassist.v2.cache.PreferencesHelper
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PreferencesHelperProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> PreferencesHelper {

    /**
     * The lookup runs on each invocation, not when the provider is constructed.
     */
    override fun invoke() = callbacks.getKoin().rootScope.get<PreferencesHelper>(qualifier, parameters)

}
