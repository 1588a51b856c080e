/*
 * Holds the cached, remote and user stores passed to its constructor and returns those same
 * instances, so one object gives a repository access to all three. Every member is open and can be
 * overridden.
 */
package app.mobi.getassist.v2.data.source.buysell

import app.mobi.getassist.v2.data.source.user.UseDataStoreCached

/**
 * BuySell data store factory
 */
open class BuySellDataStoreFactory(private val cacehDataStore: BuySellDataStoreCached,
                                   private val remoteDataStore: BuySellDataStoreRemote,
                                   private val userDataStore: UseDataStoreCached) {

    open fun getCachedStore(): BuySellDataStoreCached = cacehDataStore

    open val remoteStore: BuySellDataStoreRemote get() = remoteDataStore

    open fun getUser(): UseDataStoreCached = userDataStore

}
