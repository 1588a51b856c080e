/*
 * Holds an optional list of postal codes, null by default.
 */
package app.mobi.getassist.v2.interactor.model.request

data class ZipRequest(
        val postalCodes: List<String>? = null
)
