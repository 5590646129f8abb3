/*
 * Checks an entry against its workspace's required-field rules. The result is Unknown when the
 * workspace or its constraints are missing, and Valid when the rules are disabled.
 */
package app.timeentry3

import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.TimeEntryConstraints
import app.timeentry2.Workspace

internal fun TimeEntry.validateTimeEntry(workspaces: Map<Workspace.LocalId, Workspace>): ValidationResult {
    val workspace = workspaces[workspaceId] ?: return ValidationResult.Unknown
    val constraints = workspace.timeEntryConstraints ?: return ValidationResult.Unknown

    return constraints.checkConstraints(
        description = description,
        projectId = projectId,
        taskId = taskId,
        tagIds = tagIds,
    )
}

internal fun TimeEntryConstraints.checkConstraints(
    description: String,
    projectId: Project.ProjectId?,
    taskId: Task.LocalId?,
    tagIds: Set<Tag.LocalId>
): ValidationResult {
    if (!enabled) {
        return ValidationResult.Valid
    }

    // Blank counts as missing: with descriptionPresent set, a description made only of spaces
    // violates the rule.
    val descriptionViolated = descriptionPresent && description.isBlank()
    val projectViolated = projectPresent && projectId == null
    // A task counts as missing when either the project or the task is absent, so a required task
    // also fails an entry that has no project.
    val taskViolated = taskPresent && (projectId == null || taskId == null)
    val tagsViolated = tagPresent && tagIds.isEmpty()

    // All four flags are reported together, so callers can see exactly which fields failed.
    if (descriptionViolated || projectViolated || taskViolated || tagsViolated) {
        return ValidationResult.SomeTimeEntryConstraintViolated(
            descriptionViolated,
            projectViolated,
            taskViolated,
            tagsViolated
        )
    } else {
        return ValidationResult.Valid
    }
}
