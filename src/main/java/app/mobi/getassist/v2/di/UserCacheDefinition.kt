/*
 * Provides UseDataStoreCached as a UserCacheImpl built on the PreferencesHelper resolved from the
 * scope. The buy/sell, project log and user data store factories each request this type.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.cache.PreferencesHelper
import app.mobi.getassist.v2.cache.user.UserCacheImpl
import app.mobi.getassist.v2.data.source.user.UseDataStoreCached
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserCacheDefinition : Function2<Scope, DefinitionParameters, UseDataStoreCached> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UseDataStoreCached {
        val preferencesHelper = scope.get<PreferencesHelper>()
        return UserCacheImpl(preferencesHelper)
    }
}
