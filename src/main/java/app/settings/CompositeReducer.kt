/*
 * Holds four case-indexed lambdas, each fed its closed-over value through captured: a date-format
 * preference update, a sync-progress update, a billable toggle on an autocomplete entity, and a
 * semantics label on a choice item. The first three return copied state; the last returns Unit.
 */
package app.settings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.autocomplete.AutocompleteState
import app.effects2.Choice
import app.state3.SyncState
import app.timeentry2.AutocompleteEntity
import app.timeentry2.SyncResult
import app.timeentry2.UserPreferences

class CompositeReducer(val caseIndex: Int, val captured: Any?) : (Any?) -> Any? {
	override fun invoke(p1: Any?) : Any? {
		return when(caseIndex) {
            0 -> {
                val prefs = p1 as UserPreferences
                val action = captured as SettingsAction
                prefs.copy(dateFormat = (action as SettingsAction.DateFormatChanged).dateFormat)
            }
            1 -> {
                val state = p1 as SyncState
                val syncProgress = captured as SyncResult
                // Recording progress also marks the sync as running, so isSyncing becomes true
                // even if it was false.
                state.copy(syncStatus = state.syncStatus.copy(progress = syncProgress, isSyncing = true))
            }
            2 -> {
                val entity = p1 as AutocompleteEntity
                val state = captured as AutocompleteState
                // Switches between "billable" and "not set"
                entity.copy(billable = if (state.entity.billable == true) null else true)
            }
            else -> {
                val scope = p1 as SemanticsPropertyReceiver
                val item = captured as Choice
                t1.x_2.h(scope, item.label)
                Unit
            }
		}
	}
}
