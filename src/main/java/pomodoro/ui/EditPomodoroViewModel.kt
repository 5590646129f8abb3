/*
 * Turns the pomodoro store's state flow into view states for an edit screen. Four derived flows
 * (the entry, its description when not changed by the user, suggested chips and a debounced
 * syncing flag) are combined into EditPomodoroViewState, while a fixed placeholder stands in
 * before any emission. Store members are delegated, so dispatched actions go straight to the
 * store.
 */
package pomodoro.ui

import app.redux.ScopableStore
import app.timeentry.editing.EditAction
import app.timeentry2.EditableTimeEntry
import app.timeentry2.SyncResult
import app.timeentry2.Workspace
import app.ui.autocomplete.AutocompleteTextHolder
import androidx.lifecycle.ViewModel
import app.autocomplete.ChipSelector
import com.weltera.timer.autocomplete.domain.projectsOrTagsOrBillableAreEquivalent
import com.weltera.timer.pomodoro.domain.PomodoroState
import flows.combineFlows
import flows.debounced
import flows.deduplicate
import flows.distinctUntilChangedWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import loadable.ViewStateHolder
import onboarding.HintFlowOperator
import selection.selectChips

internal class EditPomodoroViewModel(
    private val store: ScopableStore<PomodoroState, EditAction>,
    chipSelector: ChipSelector
) : ViewModel(), ScopableStore<PomodoroState, EditAction> by store, ViewStateHolder<EditPomodoroViewState> {
    /**
     * Because the distinct check runs before the filter, a user-typed description is swallowed: if
     * the user types "a" and a later state keeps "a" with the flag cleared, nothing is emitted.
     */
    private val sharedState: Flow<PomodoroState> = store.state
        .distinctUntilChangedBy { it.editableTimeEntry.description }
        .filterNot { it.descriptionChangedByUser }

    private val descriptionFlow = sharedState
        .map { it.editableTimeEntry.description }
        .map(::AutocompleteTextHolder)

    private val actionChips: HintFlowOperator =
        distinctUntilChangedWith(::projectsOrTagsOrBillableAreEquivalent, store.state)
            .selectChips(chipSelector)

    /**
     * True only while the sync result is Syncing.
     */
    private val isLoading = store.state
        .map { it.appStatusState.syncResult is SyncResult.Syncing }
        .debounced(200)

    private val timeEntry = store.state
        .map { it.editableTimeEntry }
        .deduplicate()

    private val viewState =
        combineFlows(timeEntry, descriptionFlow, actionChips, isLoading, ::EditPomodoroViewState)

    // Shown until the first combined state arrives
    private val initialViewState = EditPomodoroViewState(
        EditableTimeEntry(workspaceId = Workspace.LocalId(0)),
        AutocompleteTextHolder(""),
        listOf(),
        false
    )

    override fun getViewStateFlow() = viewState
    /**
     * Always returns the placeholder, never the latest combined state.
     */
    override fun getViewState() = initialViewState
}
