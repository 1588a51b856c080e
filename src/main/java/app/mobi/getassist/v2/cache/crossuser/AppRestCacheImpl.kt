/*
 * Declares AppRestCacheImpl as a body-less implementation of AppRestDataStoreCached that adds no
 * members.
 */
package app.mobi.getassist.v2.cache.crossuser

import app.mobi.getassist.v2.data.source.crossuser.AppRestDataStoreCached

class AppRestCacheImpl : AppRestDataStoreCached
