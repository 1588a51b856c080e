/*
 * Declares MiscCacheImpl as a body-less implementation of MiscDataStoreCached that adds no
 * members.
 */
package app.mobi.getassist.v2.cache.misc

import app.mobi.getassist.v2.data.source.misc.MiscDataStoreCached

class MiscCacheImpl : MiscDataStoreCached
