/*
 * Holds a project's display name and color, plus optional client and task names.
 */
package app.timer2

data class ProjectData(
    val name: String,
    val color: String,
    val clientName: String?,
    val taskName: String?
)
