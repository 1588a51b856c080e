/*
 * Supplies Koin with a GrapevineViewModel built from two dependencies fetched by type from the
 * calling scope.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.fragments.GrapevineViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GrapevineViewModelFactory : (Scope, DefinitionParameters) -> GrapevineViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GrapevineViewModel {
        // Arguments resolve left to right, and the first missing binding stops creation with an
        // exception.
        return GrapevineViewModel(
                scope.get(),
                scope.get()
        )
    }
}
