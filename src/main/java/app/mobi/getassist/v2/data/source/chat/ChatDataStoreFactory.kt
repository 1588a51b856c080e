/*
 * Returns the cached, remote and user chat stores given at construction, the same instance on
 * every call. The remote store is exposed as a property, the other two as functions, and all are
 * open.
 */
package app.mobi.getassist.v2.data.source.chat

import app.mobi.getassist.v2.data.source.user.UseDataStoreCached

/**
 * Chat data store factory
 */
open class ChatDataStoreFactory(
                                private val cacheDataStore: ChatDataStoreCached,
                                private val remoteDataStore: ChatDataStoreRemote,
                                private val userDataStore: UseDataStoreCached) {

    open fun getCachedStore(): ChatDataStoreCached = cacheDataStore

    open val remoteStore: ChatDataStoreRemote get() = remoteDataStore

    open fun getUser(): UseDataStoreCached = userDataStore

}
