package app.mobi.getassist.v2.data.source.projectlogs

/**
 * Data Store for getting data from local environment.
 */
interface ProjectLogDataStoreCached
