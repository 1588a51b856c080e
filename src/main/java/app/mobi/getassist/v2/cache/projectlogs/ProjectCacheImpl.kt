/*
 * Declares ProjectCacheImpl as a body-less implementation of ProjectLogDataStoreCached that adds
 * no members.
 */
package app.mobi.getassist.v2.cache.projectlogs

import app.mobi.getassist.v2.data.source.projectlogs.ProjectLogDataStoreCached

class ProjectCacheImpl : ProjectLogDataStoreCached
