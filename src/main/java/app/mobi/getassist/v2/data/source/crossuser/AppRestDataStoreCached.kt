/*
 * Marker interface for the cached cross-user store; it declares no members.
 */
package app.mobi.getassist.v2.data.source.crossuser

interface AppRestDataStoreCached
