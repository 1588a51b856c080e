/*
 * Bundles the cached, remote and user stores for miscellaneous data and returns the same instances
 * it was built with; it does not pick a source itself.
 */
package app.mobi.getassist.v2.data.source.misc

import app.mobi.getassist.v2.data.source.user.UseDataStoreCached

class MiscDataStoreFactory(
        private val cacehDataStore: MiscDataStoreCached,
        private val remoteDataStore: MiscDataStoreRemote,
        private val userDataStore : UseDataStoreCached

) {
    fun getCachedStore() : MiscDataStoreCached = cacehDataStore

    val remoteStore : MiscDataStoreRemote get() = remoteDataStore

    fun getUser() : UseDataStoreCached = userDataStore
}
