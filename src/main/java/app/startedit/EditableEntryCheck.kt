/*
 * Computes one of two boolean conditions over an editable time entry, picked by _labelId.
 */
package app.startedit

import app.timeentry2.EditableTimeEntry
import app.timeentry4.isRunningOrUnmeasured

// _labelId selects which of the two checks runs
class EditableEntryCheck(
    val editableTimeEntry: EditableTimeEntry,
    val _labelId: Int,
) : () -> Boolean {
    override operator fun invoke(): Boolean = when (_labelId) {
        // Syncing counts only here, so a syncing, unlocked, non-running entry makes both branches
        // true.
        0 -> isRunningOrUnmeasured(editableTimeEntry) || editableTimeEntry.isSyncing || editableTimeEntry.isLocked
        else -> !isRunningOrUnmeasured(editableTimeEntry) && !editableTimeEntry.isLocked
    }
}
