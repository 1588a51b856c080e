/*
 * Remote group details for a call, each field nullable, defaulting to null.
 */
package app.mobi.getassist.v2.remote.model

data class CallGroupInfoRemote(
    val groupName: String? = null,
    val groupProfileImage: String? = null,
    val groupId: String? = null
)
