package app.startedit

import app.timeentry4.hasEntries

public class IsEditionSaveEnabled(
    private val editionViewState: StartEditState.TimeEntryEditionState,
) : () -> Boolean {

    /**
     * Save is allowed only for a deletable, non-Pomodoro entry that hasEntries reports true for.
     */
    override fun invoke(): Boolean {
        val entry = editionViewState.editableTimeEntry
        return entry.hasEntries && entry.deletable && !entry.isPomodoro
    }
}
