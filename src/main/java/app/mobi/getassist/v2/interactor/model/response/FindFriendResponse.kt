/*
 * Holds one user record read from JSON by Jackson. Every field is nullable and defaults to null,
 * so keys missing from the input leave their property null. Only displayName and profileImage are
 * var, so they can be filled in after reading.
 */
package app.mobi.getassist.v2.interactor.model.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Keys in the incoming JSON that match no property are skipped rather than making deserialization
 * fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FindFriendResponse(
    val zip: String? = null,
    val firstname: String? = null,
    val role: Int? = null,

    var displayName: String? = null,
    var profileImage: String? = null,

    val userId: Int? = null,
    val lastname: String? = null,
    val token: Int? = null,
    val company_name: String? = null,
    val guid: String? = null,
    val id: Int? = null,
    val isGloballySearchable: Int? = null,
    val email: String? = null,
    val username: String? = null,
    val status: Int? = null
)
