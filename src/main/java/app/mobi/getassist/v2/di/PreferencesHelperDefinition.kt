/*
 * Creates a PreferencesHelper from the Android context held by Koin. The user cache and chat image
 * handler definitions both resolve this type from the scope.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.cache.PreferencesHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PreferencesHelperDefinition :
    Function2<Scope, DefinitionParameters, PreferencesHelper> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): PreferencesHelper {
        return PreferencesHelper(scope.androidContext())
    }
}
