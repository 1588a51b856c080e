/*
 * Binds ChatRepository to ChatDataRepository, whose single dependency Koin resolves from the same
 * scope by type.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.ChatDataRepository
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import org.koin.core.definition.Definition

val ChatRepositoryDefinition: Definition<ChatRepository> = {
    ChatDataRepository(get())
}
