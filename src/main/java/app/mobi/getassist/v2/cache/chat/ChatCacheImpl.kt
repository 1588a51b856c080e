/*
 * Declares ChatCacheImpl as a body-less implementation of ChatDataStoreCached that adds no
 * members.
 */
package app.mobi.getassist.v2.cache.chat

import app.mobi.getassist.v2.data.source.chat.ChatDataStoreCached

class ChatCacheImpl : ChatDataStoreCached
