/*
 * Carries two nullable ProjectLog lists: one of projects, one of requests.
 */
package app.mobi.getassist.v2.interactor.model.response

data class ProjectLogListResponse(
    val projectList: List<ProjectLog>? = null,
    val requestList: List<ProjectLog>? = null
)
