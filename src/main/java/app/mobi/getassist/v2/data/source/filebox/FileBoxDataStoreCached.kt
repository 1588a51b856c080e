package app.mobi.getassist.v2.data.source.filebox

/**
 * Data Store for getting file box data.
 */
interface FileBoxDataStoreCached
