/*
 * Declares BuySellCacheImpl as a body-less implementation of BuySellDataStoreCached that adds no
 * members.
 */
package app.mobi.getassist.v2.cache.buysell

import app.mobi.getassist.v2.data.source.buysell.BuySellDataStoreCached

class BuySellCacheImpl : BuySellDataStoreCached
