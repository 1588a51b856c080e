/*
 * Koin definition that answers requests for MiscDataStoreCached with a MiscCacheImpl needing no
 * dependencies.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.cache.misc.MiscCacheImpl
import app.mobi.getassist.v2.data.source.misc.MiscDataStoreCached
import org.koin.core.definition.Definition

val MiscDataStoreCachedDefinition: Definition<MiscDataStoreCached> = {
    MiscCacheImpl()
}
