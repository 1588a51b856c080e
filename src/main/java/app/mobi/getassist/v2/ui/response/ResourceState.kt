/*
 * The phases a Resource reports: in progress, done with data, or failed.
 */
package app.mobi.getassist.v2.ui.response

enum class ResourceState {
	LOADING, SUCCESS, ERROR
}
