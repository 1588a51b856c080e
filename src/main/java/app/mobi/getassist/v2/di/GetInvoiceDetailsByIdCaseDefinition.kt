/*
 * Supplies GetInvoiceDetailsByIdCase to Koin, filling its three constructor arguments from the
 * scope.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.interactor.projectlogs.GetInvoiceDetailsByIdCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetInvoiceDetailsByIdCaseDefinition
    :Function2<Scope, DefinitionParameters, GetInvoiceDetailsByIdCase>{
    // Builds a new instance on every invoke; whether Koin reuses that instance depends on how the
    // module registers this definition.
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetInvoiceDetailsByIdCase =
        GetInvoiceDetailsByIdCase(scope.get(),scope.get(),scope.get())
}
