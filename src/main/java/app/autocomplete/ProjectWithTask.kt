/*
 * Pairs a project with an optional task, which is null when absent.
 */
package app.autocomplete

import app.timeentry2.Project
import app.timeentry2.Task

data class ProjectWithTask(val project: Project, val task: Task?)
