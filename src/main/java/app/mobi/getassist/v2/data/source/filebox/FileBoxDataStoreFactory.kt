package app.mobi.getassist.v2.data.source.filebox

import app.mobi.getassist.v2.data.source.user.UseDataStoreCached

/**
 * Data store for getting File box data
 * based on different source.
 */
class FileBoxDataStoreFactory(
        val cachedDataStore: FileBoxDataStoreCached,
        val remoteDataStore: FileBoxDataStoreRemote,
        val userDataStore:UseDataStoreCached
)
