package app.mobi.getassist.v2.data.source.buysell

/**
 * A data store interface which expose methods to get and manage data from cached
 */
interface BuySellDataStoreCached
