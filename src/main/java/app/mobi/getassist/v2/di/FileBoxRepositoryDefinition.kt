/*
 * Binds FileBoxRepository to FileBoxDataRepository, and Koin's type-based get resolves its single
 * constructor dependency.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.FileBoxDataRepository
import app.mobi.getassist.v2.data.repository.filebox.FileBoxRepository
import org.koin.core.definition.Definition

val FileBoxRepositoryDefinition: Definition<FileBoxRepository> = {
    FileBoxDataRepository(get())
}
