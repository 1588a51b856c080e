/*
 * Holds one postal-code lookup result as a data class whose fields are all nullable and default to
 * null, so an instance can be built with any subset of them.
 */
package app.mobi.getassist.v2.interactor.model.response

data class ZipDetails(
    val country: String? = null,
    val isMonthly: Boolean? = null,
    val latitude: Double? = null,
    val county_name : String? = null,
    val isYearly: Boolean? = null,
    val city_name : String? = null,
    val state_name : String? = null,
    val countryCode : String? = null,
    val state_abbr : String? = null,
    val _id : String? = null,
    val postalCode : String? = null,
    val currencyCode : String? = null,
    val longitude : Double? = null
)
