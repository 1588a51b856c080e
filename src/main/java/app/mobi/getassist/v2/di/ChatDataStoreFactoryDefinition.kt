/*
 * Builds a ChatDataStoreFactory, and Koin resolves each of its three constructor arguments by the
 * parameter's type.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.source.chat.ChatDataStoreFactory
import org.koin.core.definition.Definition

val ChatDataStoreFactoryDefinition: Definition<ChatDataStoreFactory> = {
    ChatDataStoreFactory(
        get(),
        get(),
        get()
    )
}
