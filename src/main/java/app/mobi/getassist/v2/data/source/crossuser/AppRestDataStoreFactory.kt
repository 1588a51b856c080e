/*
 * Holds the cached, remote and user stores for the cross-user case and hands each back unchanged,
 * so callers choose which source to use themselves.
 */
package app.mobi.getassist.v2.data.source.crossuser

import app.mobi.getassist.v2.data.source.user.UseDataStoreCached

class AppRestDataStoreFactory(private val cacheDataStore : AppRestDataStoreCached,
                              private val remoteDataStore : AppRestDataStoreRemote,
                              private val userDataStore : UseDataStoreCached
) {
    fun getCachedStore() : AppRestDataStoreCached = cacheDataStore

    fun getRemoteStore() : AppRestDataStoreRemote = remoteDataStore

    fun getUser() : UseDataStoreCached = userDataStore
}
