/*
 * Builds GenerateProjectLogInvoiceCase for Koin with three scope-resolved constructor arguments.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.interactor.projectlogs.GenerateProjectLogInvoiceCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GenerateProjectLogInvoiceCaseDefinition
    :Function2<Scope, DefinitionParameters, GenerateProjectLogInvoiceCase>{
    // Each scope.get() takes its type from the matching constructor parameter, and Koin throws
    // here if that type is not registered.
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GenerateProjectLogInvoiceCase  =
        GenerateProjectLogInvoiceCase(scope.get(),scope.get(),scope.get())
}
