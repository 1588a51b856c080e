/*
 * Koin definition that builds a ChatCacheImpl whenever the container asks for a
 * ChatDataStoreCached.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.cache.chat.ChatCacheImpl
import app.mobi.getassist.v2.data.source.chat.ChatDataStoreCached
import org.koin.core.definition.Definition

val ChatDataStoreCachedDefinition: Definition<ChatDataStoreCached> = {
    ChatCacheImpl()
}
