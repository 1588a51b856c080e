/*
 * Supplies FileBoxRemoteImpl for FileBoxDataStoreRemote, and Koin resolves its one constructor
 * argument from the current scope.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.source.filebox.FileBoxDataStoreRemote
import app.mobi.getassist.v2.remote.filebox.FileBoxRemoteImpl
import org.koin.core.definition.Definition

val FileBoxDataStoreRemoteDefinition: Definition<FileBoxDataStoreRemote> = {
    FileBoxRemoteImpl(get())
}
