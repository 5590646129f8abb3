/*
 * Holds the fields for creating a goal: its workspace and user, name, icon, target duration,
 * recurrence and comparison types, a start date with an optional end date, and sets of project,
 * tag and task ids. billable may be null, and the sets are Sets, so an id cannot appear twice.
 */
package api.dto

import app.timeentry2.ComparisonType
import app.timeentry2.Goal
import app.timeentry2.Project
import app.timeentry2.RecurrenceType
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.User
import app.timeentry2.Workspace
import java.time.Duration
import java.time.LocalDate

data class CreateGoalDTO(
    val workspaceId: Workspace.LocalId,
    val userId: User.UserServerId,
    val name: String,
    val icon: Goal.Icon,
    val targetDuration: Duration,
    val billable: Boolean?,
    val projectIds: Set<Project.ProjectId>,
    val tagIds: Set<Tag.LocalId>,
    val taskIds: Set<Task.LocalId>,
    val recurrence: RecurrenceType,
    val comparison: ComparisonType,
    val startDate: LocalDate,
    val endDate: LocalDate?,
)
