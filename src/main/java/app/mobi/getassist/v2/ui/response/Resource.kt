/*
 * Holds a result's ResourceState together with its data or its error.
 */
package app.mobi.getassist.v2.ui.response

open class Resource<T>(val status: ResourceState, val data: T? = null, val e: Throwable? = null) {

}
