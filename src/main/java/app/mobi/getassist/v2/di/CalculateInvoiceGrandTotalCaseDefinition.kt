/*
 * Builds CalculateInvoiceGrandTotalCase for Koin, injecting three dependencies resolved from the
 * scope by type.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.interactor.projectlogs.CalculateInvoiceGrandTotalCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CalculateInvoiceGrandTotalCaseDefinition
    :Function2<Scope, DefinitionParameters, CalculateInvoiceGrandTotalCase>{
    // The definition parameters are ignored, so callers cannot pass per-call arguments into this
    // use case.
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CalculateInvoiceGrandTotalCase  =
        CalculateInvoiceGrandTotalCase(scope.get(),scope.get(),scope.get())
}
