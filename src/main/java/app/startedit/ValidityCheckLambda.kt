/*
 * Evaluates one of two boolean checks, chosen by caseIndex, against an untyped state.
 */
package app.startedit

import app.timeentry4.isRunningOrUnmeasured
import app.timeentry2.EditableTimeEntry
import repository.Repository

// Case 0 checks the edited entry; every other case asks the repository
class ValidityCheckLambda(private val caseIndex: Int, private val state: Any) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return when (caseIndex) {
            0 -> {
                // This cast throws ClassCastException if state is not an edition state. Case 0
                // passes when the entry is running or unmeasured, or else when it is modifiable.
                val editionViewState = state as StartEditState.TimeEntryEditionState
                val entry: EditableTimeEntry = editionViewState.editableTimeEntry
                isRunningOrUnmeasured(entry) || entry.modifiable
            }
            else -> {
                val repository = state as Repository
                repository.database.isAvailable()
            }
        }
    }
}
