/*
 * Supplies MiscRemoteImpl as the MiscDataStoreRemote, and Koin resolves its one constructor
 * argument from the current scope.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.source.misc.MiscDataStoreRemote
import app.mobi.getassist.v2.remote.misc.MiscRemoteImpl
import org.koin.core.definition.Definition

val MiscDataStoreRemoteDefinition: Definition<MiscDataStoreRemote> = {
    MiscRemoteImpl(get())
}
