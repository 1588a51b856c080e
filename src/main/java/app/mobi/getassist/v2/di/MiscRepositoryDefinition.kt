/*
 * Binds MiscRepository to MiscellaneousDataRepository, and Koin resolves its single dependency
 * from the parameter's expected type.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.MiscellaneousDataRepository
import app.mobi.getassist.v2.data.repository.misc.MiscRepository
import org.koin.core.definition.Definition

val MiscRepositoryDefinition: Definition<MiscRepository> = {
    MiscellaneousDataRepository(get())
}
