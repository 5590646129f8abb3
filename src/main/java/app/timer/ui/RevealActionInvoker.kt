/*
 * Callback with no arguments that shares one untyped callback and target between two uses. It
 * either reports a delete action for a time entry's id or passes an autocomplete chip to a click
 * handler.
 */
package app.timer.ui

import app.chips.AutocompleteItem
import app.timeentry2.TimeEntryLocalId
import com.weltera.models.common.RevealedAction
import timelog.FlatTimeEntryViewModel

// caseId 0 deletes the revealed time entry, any other value forwards a chip click.
class RevealActionInvoker(private val callback: Function<*>, private val target: Any?, private val caseId: Int) : () -> Unit {
    /**
     * Casts to a function type only check that the object is a function of that arity, so
     * parameter types that don't match fail only when the callback is called.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke() {
        when (caseId) {
            0 -> {
                val onTimeEntryRevealedActionTapped = callback as (TimeEntryLocalId, RevealedAction) -> Unit
                val viewModel = target as FlatTimeEntryViewModel
                onTimeEntryRevealedActionTapped(viewModel.id, RevealedAction.Delete)
            }
            else -> {
                val onChipClick = callback as (AutocompleteItem) -> Unit
                onChipClick(target as AutocompleteItem)
            }
        }
    }
}
