/*
 * Immutable value pairing a suggestion item with its description, optional project and task name.
 */
package app.suggestions

import app.projectview.ProjectViewModel

data class SuggestionViewModel(val id : String, val description : String, val project : ProjectViewModel?, val taskName : String?, val suggestion: SuggestionItem)
