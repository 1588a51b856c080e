/*
 * Declares FileBoxCacheImpl as a body-less implementation of FileBoxDataStoreCached that adds no
 * members.
 */
package app.mobi.getassist.v2.cache.filebox

import app.mobi.getassist.v2.data.source.filebox.FileBoxDataStoreCached

class FileBoxCacheImpl : FileBoxDataStoreCached
