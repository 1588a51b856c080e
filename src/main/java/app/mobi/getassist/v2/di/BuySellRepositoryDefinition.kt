/*
 * Supplies the BuySellRepository interface as a BuySellDataRepository over the buy/sell data store
 * factory. The factory is resolved from the scope, so its own cache, remote and user-cache
 * dependencies are created first.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.BuySellDataRepository
import app.mobi.getassist.v2.data.repository.buysell.BuySellRepository
import app.mobi.getassist.v2.data.source.buysell.BuySellDataStoreFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BuySellRepositoryDefinition : Function2<Scope, DefinitionParameters, BuySellRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BuySellRepository {
        val buysell = scope.get<BuySellDataStoreFactory>()
        return BuySellDataRepository(buysell)
    }
}
