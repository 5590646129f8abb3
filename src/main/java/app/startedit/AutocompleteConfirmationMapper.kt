/*
 * Adapts a collector of EditorState into a collector of autocomplete actions, emitting each
 * state's autocompleteAction downstream, null included.
 */
package app.startedit

import app.timeentry.EditorState
import kotlinx.coroutines.flow.FlowCollector

internal class AutocompleteConfirmationMapper(
    private val upstream: FlowCollector<EditorAutocompleteAction?>
) : FlowCollector<EditorState> {
    override suspend fun emit(value: EditorState) {
        upstream.emit(value.autocompleteAction)
    }
}
