/*
 * Sets shouldNavigateToCalendar to true and leaves everything else unchanged.
 */
package app.timeentry

internal class SetFlagReducer : (EditorState) -> EditorState {
    override fun invoke(input: EditorState) =
        input.copy(shouldNavigateToCalendar = true)
}
