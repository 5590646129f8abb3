/*
 * Accepts only active tasks: first by a case-insensitive name match, then by matchesTag on the
 * activeTags entry for the task's project, which is false when that entry is absent.
 */
package app.autocomplete

import app.timeentry2.Task

internal class TaskMatchPredicate(
    private val effect: UpdateAutocompleteSuggestionsEffect
) : (Task, String) -> Boolean {
    override fun invoke(task: Task, word: String): Boolean {
        return task.active &&
                (task.name.contains(word, true) ||
                        effect.activeTags[task.projectId]?.let {
                            effect.matchesTag(it, word)
                        } ?: false)
    }
}
