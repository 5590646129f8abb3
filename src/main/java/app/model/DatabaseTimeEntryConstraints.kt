/*
 * Holds five nullable Boolean flags for a time entry: enabled, and whether a project, task, tag or
 * description is present.
 */
package app.model

internal data class DatabaseTimeEntryConstraints(
    val enabled: Boolean?,
    val projectPresent: Boolean?,
    val taskPresent: Boolean?,
    val tagPresent: Boolean?,
    val descriptionPresent: Boolean?
)
