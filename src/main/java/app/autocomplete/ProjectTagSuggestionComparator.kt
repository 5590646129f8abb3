/*
 * Orders project-and-task pairs case-sensitively by the project name followed directly by the task
 * name, and a pair without a task uses the project name alone.
 */
package app.autocomplete

import java.util.Comparator

internal class ProjectTagSuggestionComparator<T> : Comparator<ProjectWithTask> {
    override fun compare(projectA: ProjectWithTask, projectB: ProjectWithTask): Int {
        val projectAFullName = projectA.project.name + (projectA.task?.name ?: "")
        val projectBFullName = projectB.project.name + (projectB.task?.name ?: "")
        return compareValues(projectAFullName, projectBFullName)
    }
}
