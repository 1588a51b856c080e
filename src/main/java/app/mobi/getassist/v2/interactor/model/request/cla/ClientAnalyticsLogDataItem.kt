/*
 * Declares a class with no constructor parameters, properties or methods.
 */
package app.mobi.getassist.v2.interactor.model.request.cla

class ClientAnalyticsLogDataItem
