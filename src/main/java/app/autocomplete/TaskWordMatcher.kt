/*
 * Matches active tasks whose name contains the word, ignoring case, with no activeTags fallback.
 */
package app.autocomplete

import app.timeentry2.Task

internal class TaskWordMatcher : (Task, String) -> Boolean {
    override fun invoke(task: Task, word: String): Boolean {
        return task.active && task.name.contains(word, true)
    }
}
