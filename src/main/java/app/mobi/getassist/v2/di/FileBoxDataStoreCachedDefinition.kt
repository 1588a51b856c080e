/*
 * Koin definition that answers requests for FileBoxDataStoreCached with a FileBoxCacheImpl built
 * without any dependencies.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.cache.filebox.FileBoxCacheImpl
import app.mobi.getassist.v2.data.source.filebox.FileBoxDataStoreCached
import org.koin.core.definition.Definition

val FileBoxDataStoreCachedDefinition: Definition<FileBoxDataStoreCached> = {
    FileBoxCacheImpl()
}
