/*
 * Koin definition function that supplies the buy/sell cached data store as a new BuySellCacheImpl,
 * reading nothing from the scope or the definition parameters.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.cache.buysell.BuySellCacheImpl
import app.mobi.getassist.v2.data.source.buysell.BuySellDataStoreCached
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BuySellCacheDefinition : Function2<Scope, DefinitionParameters, BuySellDataStoreCached> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BuySellDataStoreCached {
        return BuySellCacheImpl()
    }
}
