/*
 * Groups five lowercase string tags, such as project and task, as compile-time constants.
 */
package app.mobi.getassist.v2.ui.projectlogs

object ProjectLogConstants {
    const val REQUEST: String = "request"
    const val PROJECT: String = "project"
    const val TASK: String = "task"
    const val EXPENSE: String = "expense"
    const val DISCOUNT: String = "discount"
}
