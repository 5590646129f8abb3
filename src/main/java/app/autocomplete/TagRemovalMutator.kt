/*
 * Adds a tapped tag suggestion to the edited entry, and wraps suspend blocks so their result is
 * dropped.
 */
package app.autocomplete

import app.data.SuspendCall
import app.suggestions.Autocomplete
import com.weltera.timer.exceptions.TagDoesNotExistException

internal fun AutocompleteReducer.addTag(
    action: AutocompleteAction.SuggestionTapped
): TimeEntryEditableState.() -> TimeEntryEditableState = {
    val tag = (action.suggestion as Autocomplete.Suggestion.TagSuggestion).tag
    if (tags[tag.id] == null) {
        // A tag absent from the state's tags map aborts the transform, so no updated copy is
        // built.
        throw TagDoesNotExistException()
    }
    copy(autocompletableEntity = autocompletableEntity.copy(
        name = AutocompleteReducer.trimText(this, '#'),
        tagIds = autocompletableEntity.tagIds + tag.id
    ))
}

/**
 * Runs the block and discards its result.
 */
internal fun <T> executeIgnoringResult(block: suspend () -> T): suspend () -> Unit = {
    SuspendCall.execute(block)
}
