package app.mobi.getassist.v2.data.source.misc

/**
 * Data store for getting miscellaneous data from the local source.
 */
interface MiscDataStoreCached
