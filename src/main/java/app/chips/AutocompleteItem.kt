/*
 * Lists the kinds of entries an autocomplete list can show, and each kind fixes its label in the
 * base constructor. Project, Tag and AddTask derive the label from the wrapped model, while the
 * other kinds take it directly and override the property.
 */
package app.chips

import app.timeentry2.Task

sealed class AutocompleteItem(
    open val label: String,
) {
    data class Project(
        val project: app.timeentry2.Project,
        val task: Task?,
        val enabled: Boolean,
    ) : AutocompleteItem(label = labelOf(project, task)) {
        companion object {
            /**
             * Joins the project name with the task name after a colon. For project Web and task
             * Design it gives Web: Design, and with no task it gives just Web.
             */
            private fun labelOf(
                project: app.timeentry2.Project,
                task: Task?,
            ): String {
                val taskSuffix = when (task) {
                    null -> ""
                    else -> ": ${task.name}"
                }

                return buildString {
                    append(project.name)
                    append(taskSuffix)
                }
            }
        }
    }

    data class Tag(
        val tag: app.timeentry2.Tag,
        val enabled: Boolean,
    ) : AutocompleteItem(label = tag.name)

    data class Billable(
        override val label: String,
        val isToggled: Boolean,
        val active: Boolean,
        val enabled: Boolean,
    ) : AutocompleteItem(label = label)

    data class Invitee(
        override val label: String,
    ) : AutocompleteItem(label = label)

    data class Public(
        override val label: String,
        val isToggled: Boolean,
        val enabled: Boolean = true,
    ) : AutocompleteItem(label = label)

    /**
     * AddTag and AddProject carry a flag to show the entry as an error.
     */
    data class AddTag(
        override val label: String,
        val highlightAsError: Boolean,
    ) : AutocompleteItem(label = label)

    data class AddProject(
        override val label: String,
        val highlightAsError: Boolean,
    ) : AutocompleteItem(label = label)

    data class AddTask(
        val project: app.timeentry2.Project,
    ) : AutocompleteItem(label = project.name)
}
