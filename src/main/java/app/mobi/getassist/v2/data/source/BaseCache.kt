package app.mobi.getassist.v2.data.source

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Interface exposing the needed cache methods.
 */
interface BaseCache {

    /**
     * Checks if the data has been cached.
     */
    fun isCached(): Single<Boolean>

    /**
     * Checks if the cache is expired.
     */
    val isExpired: Boolean

    /**
     * Sets last time cache was accessed.
     * @param lastCache last time cache has been accessed.
     */
    fun setLastCacheTime(lastCache: Long)

    /**
     * Evicts all data from cache.
     */
    fun clearData(): Completable
}
