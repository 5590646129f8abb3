/*
 * Keeps unsaved changes by switching to the default stop mode unless resuming; otherwise the owner
 * resets the state.
 */
package app.timeentry

class ToggleReducer(
    private val willResumeTimeEntry: Boolean,
    private val owner: TimeEntryReducer
) : (EditorState) -> EditorState {
    override fun invoke(input: EditorState) =
        if (input.editableTimeEntry.hasChanges() && !willResumeTimeEntry) {
            input.copy(editMode = EditorState.StopMode.Default)
        } else {
            owner.reset(input)
        }
}
