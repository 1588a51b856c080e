/*
 * Builds the buy/sell data store factory by resolving three collaborators from the Koin scope: the
 * cached buy/sell store, the remote buy/sell store and the user cache. It passes them to the
 * constructor in that order.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.source.buysell.BuySellDataStoreCached
import app.mobi.getassist.v2.data.source.buysell.BuySellDataStoreFactory
import app.mobi.getassist.v2.data.source.buysell.BuySellDataStoreRemote
import app.mobi.getassist.v2.data.source.user.UseDataStoreCached
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BuySellDataStoreFactoryDefinition : Function2<Scope, DefinitionParameters, BuySellDataStoreFactory> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BuySellDataStoreFactory {
        // Each scope.get throws if no definition exists for the requested type. All three types
        // must therefore be registered in the module, including UseDataStoreCached, which the
        // project log and user factories also request.
        val buySellDataStoreCached = scope.get<BuySellDataStoreCached>()
        val buySellDataStoreRemote = scope.get<BuySellDataStoreRemote>()
        val userDataStoreCached = scope.get<UseDataStoreCached>()
        return BuySellDataStoreFactory(buySellDataStoreCached, buySellDataStoreRemote,userDataStoreCached)
    }
}
