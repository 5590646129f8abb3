/*
 * Describes the chips of autocomplete as a sealed set of cases, each passing its display text up
 * to text. The companion's areTheSame matches chips by identity rather than full equality. A
 * Billable chip never matches, and neither do two chips of different cases.
 */
package com.weltera.timer.autocomplete.ui

import app.timeentry2.Task

sealed class ChipViewModel(
    val text: String
) {
    data class AddTag(
        val label: String
    ) : ChipViewModel(label)

    data class AddProject(
        val label: String
    ) : ChipViewModel(label)

    data class Tag(
        val tag: app.timeentry2.Tag
    ) : ChipViewModel(tag.name)

    data class Project(
        val project: app.timeentry2.Project,
        val task: Task?
    ) : ChipViewModel(project.name + (task?.let { ": ${it.name}" } ?: ""))

    data class Billable(
        val label: String,
        val isToggled: Boolean
    ) : ChipViewModel(label)

    companion object {
        fun areTheSame(first: ChipViewModel, second: ChipViewModel): Boolean {
            return when {
                first is Tag && second is Tag -> areTheSame(first, second)
                first is Project && second is Project -> areTheSame(first, second)
                first is AddTag && second is AddTag -> first.label == second.label
                first is AddProject && second is AddProject -> first.label == second.label
                else -> false
            }
        }

        private fun areTheSame(first: Tag, second: Tag): Boolean {
            return first.tag.id == second.tag.id
        }

        private fun areTheSame(first: Project, second: Project): Boolean {
            if (first.project.id != second.project.id) return false
            // A null task gives a null id, so two chips without tasks match, but a chip with a
            // task never matches one without.
            if (first.task?.id != second.task?.id) return false
            return true
        }
    }
}
