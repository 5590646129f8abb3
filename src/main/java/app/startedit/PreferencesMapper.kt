package app.startedit

import app.timeentry.EditorState
import app.timeentry2.UserPreferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only the preferences of each EditorState, one emission per upstream value.
 */
public class PreferencesMapper(
    private val downstream: FlowCollector<UserPreferences>,
) : FlowCollector<EditorState> {

    override suspend fun emit(value: EditorState) {
        downstream.emit(value.preferences)
    }
}
