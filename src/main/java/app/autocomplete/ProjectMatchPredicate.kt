/*
 * Matches a project whose id is among the known ids, whatever the word, and otherwise defers to
 * the effect's matchesTag.
 */
package app.autocomplete

import app.timeentry2.Project

internal class ProjectMatchPredicate(
    private val knownProjectIds: Set<Project.ProjectId>,
    private val effect: UpdateAutocompleteSuggestionsEffect
) : (Project, String) -> Boolean {

    override fun invoke(project: Project, word: String): Boolean {
        return project.id in knownProjectIds ||
                effect.matchesTag(project, word)
    }
}
