/*
 * Supplies the buy/sell remote data store by resolving RestService from the Koin scope and
 * wrapping it in BuySellRemoteImpl. The definition parameters are ignored.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.source.buysell.BuySellDataStoreRemote
import app.mobi.getassist.v2.remote.RestService
import app.mobi.getassist.v2.remote.buysell.BuySellRemoteImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BuySellRemoteDefinition : Function2<Scope, DefinitionParameters, BuySellDataStoreRemote> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BuySellDataStoreRemote {
        // RestService must itself be resolvable from this scope, or this lookup throws.
        val restService = scope.get<RestService>()
        return BuySellRemoteImpl(restService)
    }
}
