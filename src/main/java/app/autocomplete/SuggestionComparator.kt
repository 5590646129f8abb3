package app.autocomplete

import app.selection.Suggestion.ProjectSuggestion
import app.timeentry2.Project

class SuggestionComparator : Comparator<ProjectSuggestion> {
    override fun compare(lhs: ProjectSuggestion, rhs: ProjectSuggestion): Int {
        // Suggestion kinds other than Project and Task compare as equal to everything.
        return when (lhs) {
            is ProjectSuggestion.Project -> when (rhs) {
                is ProjectSuggestion.Project -> compareProjects(lhs.project, rhs.project) ?: 0
                is ProjectSuggestion.Task -> compareProjects(lhs.project, rhs.project) ?: -1
                else -> 0
            }
            is ProjectSuggestion.Task -> when (rhs) {
                is ProjectSuggestion.Project -> compareProjects(lhs.project, rhs.project) ?: 1
                is ProjectSuggestion.Task -> {
                    // Tasks under one project are ordered by task name.
                    if (lhs.project.id == rhs.project.id) {
                        lhs.task.name.compareTo(rhs.task.name)
                    } else {
                        compareProjects(lhs.project, rhs.project) ?: 0
                    }
                }
                else -> 0
            }
            else -> 0
        }
    }

    private companion object {
        /**
         * Returns null for the same project id so that the caller decides the tie-break. Different
         * projects with equal names compare as 0.
         */
        private fun compareProjects(a: Project, b: Project): Int? {
            return if (a.id != b.id) {
                a.name.compareTo(b.name)
            } else {
                null
            }
        }
    }
}
