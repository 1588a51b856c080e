/*
 * Keeps the cached, remote and user stores for project logs and returns each one unchanged through
 * its getters; callers pick which source to use.
 */
package app.mobi.getassist.v2.data.source.projectlogs

import app.mobi.getassist.v2.data.source.user.UseDataStoreCached

class ProjectLogDataStoreFactory(
        private val cacehDataStore: ProjectLogDataStoreCached,
        private val remoteDataStore: ProjectLogDataStoreRemote,
        private val userDataStore : UseDataStoreCached

) {
    fun getCachedStore() : ProjectLogDataStoreCached = cacehDataStore

    fun getRemoteStore() : ProjectLogDataStoreRemote = remoteDataStore

    fun getUser() : UseDataStoreCached = userDataStore
}
