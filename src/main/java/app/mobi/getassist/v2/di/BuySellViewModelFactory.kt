/*
 * Builds a BuySellViewModel for Koin and never reads the definition parameters.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.ui.buysell.BuySellViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BuySellViewModelFactory : (Scope, DefinitionParameters) -> BuySellViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BuySellViewModel {
        // Each argument is resolved by its constructor parameter type, with no qualifier, so a
        // missing binding throws here when the model is created.
        return BuySellViewModel(
                scope.get(),
                scope.get()
        )
    }
}
