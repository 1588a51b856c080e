package app.mobi.getassist.v2.data.source.user

import javax.inject.Inject

/**
 * Each retrieve call returns the same injected instance; nothing is created per call.
 */
open class UserDataStoreFactory @Inject constructor(private val userCacheDataStore: UseDataStoreCached,private val userRemoteDataStore: UserDataStoreRemote) {

    //Returns a cache data store
    open fun retrieveCacheDataStore(): UseDataStoreCached {
        return userCacheDataStore
    }

    //Returns a remote data store
    open fun retrieveRemoteDataStore(): UserDataStoreRemote {
        return userRemoteDataStore
    }

}
