/*
 * Supplies ChatRemoteImpl as the ChatDataStoreRemote, with both constructor arguments resolved
 * from the Koin scope by type.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.source.chat.ChatDataStoreRemote
import app.mobi.getassist.v2.remote.chat.ChatRemoteImpl
import org.koin.core.definition.Definition

val ChatDataStoreRemoteDefinition: Definition<ChatDataStoreRemote> = {
    ChatRemoteImpl(get(), get())
}
