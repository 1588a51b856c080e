/*
 * Builds a FileBoxDataStoreFactory, and Koin looks up each of its three constructor arguments by
 * the expected type.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.source.filebox.FileBoxDataStoreFactory
import org.koin.core.definition.Definition

val FileBoxDataStoreFactoryDefinition: Definition<FileBoxDataStoreFactory> = {
    FileBoxDataStoreFactory(
        get(),
        get(),
        get()
    )
}
