/*
 * Builds the time-entry start/edit screen in Compose from a Store's state and turns every user
 * gesture back into a dispatched StartEditAction. StartEdit derives one flow per panel from
 * store.state and passes them, with callbacks, to the navigation panel, the page, the date-time
 * panel, the pomodoro wheel and the delete panel. A remembered MutableStateFlow holds whether the
 * description field should keep focus: timer taps, picker taps and wheel edits set it false, chip
 * taps set it true. A confirmation dialog is drawn while the state holds a confirmable action, and
 * the helpers at the end turn state into date/time labels and sync errors into text.
 */
package com.weltera.timer.startedit.ui

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.statusBarsPadding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.weltera.architecture.extensions.select
import com.weltera.common.feature.formatting.DurationFormatter
import com.weltera.common.feature.timeentry.extensions.wasNotYetPersisted
import com.weltera.common.formatting.TimeFormats
import com.weltera.common.feature.compose.common.AlertDialog
import time.TimeService
import com.weltera.komposable.architecture.Store
import app.timeentry2.SyncError
import com.weltera.onboarding.ui.OnboardingStoreViewModel
import com.weltera.timer.R
import app.autocomplete.AutocompleteAction
import app.autocomplete.AutocompleteAction.AutocompleteSuggestionAdminActionTapped
import app.autocomplete.AutocompleteAction.AutocompleteSuggestionTapped
import com.weltera.timer.startedit.domain.AutocompleteSuggestionsSelector
import com.weltera.timer.startedit.domain.ProjectTagChipSelector
import com.weltera.timer.autocomplete.ui.onChipClicked
import com.weltera.timer.autocomplete.ui.LaunchAutocompleteUpdateEffect
import com.weltera.timer.common.ui.compose.DescriptionHolder
import com.weltera.timer.log.ui.PomodoroStartEditWheel
import com.weltera.timer.pomodoro.domain.PomodoroSelector
import com.weltera.timer.pomodoro.ui.PomodoroStoreViewModel
import app.timeentry.EditMode
import com.weltera.timer.startedit.domain.StartEditAction
import app.timeentry.TimeEntryEditAction.AutocompleteActionHandling
import app.timeentry.TimeEntryEditAction.Close
import app.timeentry.TimeEntryEditAction.DeleteRequested as DeleteButtonTapped
import app.timeentry.TimeEntryEditAction.DoneButtonTapped
import app.timeentry.TimeEntryEditAction.DeleteTimeEntries
import app.timeentry.TimeEntryEditAction.DiscardChangesTapped
import app.timeentry.TimeEntryEditAction.KeepEditingTapped
import app.timeentry.TimeEntryEditAction.DurationInputted
import app.timeentry.TimeEntryEditAction.PickerTapped
import app.timeentry.TimeEntryEditAction.StopPressed as StopButtonTapped
import app.timeentry.TimeEntryEditAction.UndoPressed as TimerButtonTapped
import app.timeentry.TimeEntryEditAction.WheelChangedEndTime
import app.timeentry.TimeEntryEditAction.WheelChangedStartTime
import com.weltera.timer.startedit.domain.StartEditState
import com.weltera.timer.startedit.domain.TransitiveSyncErrorSelector
import com.weltera.timer.startedit.ui.composables.DeleteTimeEntryButtonPanel
import com.weltera.timer.startedit.ui.composables.NavigationPanel
import com.weltera.timer.startedit.ui.composables.StartEditDateTime
import com.weltera.timer.startedit.ui.composables.StartEditPage
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map

/**
 * Reads from three stores: the start-edit store drives almost everything, pomodoroStore feeds only
 * the pomodoro wheel, and onboardingStore only supplies hints. The bottom-sheet and numeric-focus
 * flows and callbacks come from the host and are passed straight through to child panels.
 */
@Composable
internal fun StartEdit(
    store: Store<StartEditState, StartEditAction>,
    pomodoroStore: PomodoroStoreViewModel,
    onboardingStore: OnboardingStoreViewModel,
    pomodoroSelector: PomodoroSelector,
    projectTagChipSelector: ProjectTagChipSelector,
    autocompleteSuggestionsSelector: AutocompleteSuggestionsSelector,
    durationFormatter: DurationFormatter,
    timeService: TimeService,
    bottomSheetFlow: Flow<Int>,
    setBottomSheetState: (state: Int, delay: Int) -> Unit,
    clearNumericInputFocusFlow: Flow<Unit>,
    numericInputFocusChangeListener: View.OnFocusChangeListener,
    onSuggestionsAppeared: () -> Unit,
    onWheelEdit: (Boolean) -> Unit
) {

    // Needed to resolve sync-error strings and the stop-button text in the date-time panel data.
    val context = LocalContext.current
    // Remembered so the same flow and its value survive recomposition; every focus-related
    // callback below reads or writes this one instance.
    val refocusDescriptionFlow = remember { MutableStateFlow(true) }

    // A single source shared by five children, so they all see the same entry.
    val editableTimeEntryFlow = store.state
        .map { it.editableTimeEntry }

    // Emits only when the description text changes, then drops emissions made while the field is
    // focused, so the user's own typing is not pushed back into the field. For example, typing "a"
    // with focus gives description "a" and isDescriptionFocused true, so it is dropped. Because
    // distinctUntilChangedBy has already seen "a", it is not re-sent when focus is later lost.
    val startEditDescriptionFlow = store.state
        .distinctUntilChangedBy { it.description }
        .filterNot { it.isDescriptionFocused }
        .map { it.description }
        .map { DescriptionHolder(it) }

    val userPreferencesFlow = store.state
        .map { it.preferences }

    // Chips are compared by equality, so the selector runs only when the chip list actually
    // changes.
    val actionChipsFlow = store.state
        .distinctUntilChanged { p1, p2 -> p1.actionChips == p2.actionChips }
        .select(projectTagChipSelector)

    // The selector result is deduplicated before mapping, and a null error stays null through it?.
    val transitiveErrorMessageFlow = store.state
        .select(TransitiveSyncErrorSelector())
        .distinctUntilChanged()
        .map { it?.errorMessage(context) }

    // Collected here with an empty list as the first value, so the page receives a plain list and
    // recomposes whenever a new one arrives.
    val autocompleteSuggestionsFlow = store.state
        .select(autocompleteSuggestionsSelector)
        .collectAsState(initial = listOf())

    val onboardingHintsFlow = onboardingStore.state
        .map { it.onboardingHints }

    // The status-bar inset is read so the offset below can undo the padding's shift.
    val statusBars = LocalWindowInsets.current.statusBars
    Column(
        Modifier
            .statusBarsPadding()
            .offset {
                // statusBarsPadding reserves the status-bar height, and this offset draws the
                // content back up by the same amount. With a 24px top inset, the padding adds 24
                // and the offset moves the content by -24.
                IntOffset(0, -statusBars.top)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        NavigationPanel(
            onDoneClicked = { store.dispatch(DoneButtonTapped) },
            onCloseClicked = { store.dispatch(Close) },
            editableTimeEntryFlow = editableTimeEntryFlow
        )
        // The timer tap clears the focus flag, asks the host to expand the bottom sheet with a
        // delay of 300, and then dispatches. The description callback sends only the cursor end of
        // the selection. The focus callback writes only a differing value, so the flag follows the
        // field.
        StartEditPage(
            editableTimeEntryFlow = editableTimeEntryFlow,
            onTimerTapped = {
                refocusDescriptionFlow.value = false
                setBottomSheetState(BottomSheetBehavior.STATE_EXPANDED, 300)
                store.dispatch(TimerButtonTapped)
            },
            onDeleteTapped = { store.dispatch(DeleteButtonTapped) },
            startEditDescriptionFlow = startEditDescriptionFlow,
            refocusDescriptionFlow = refocusDescriptionFlow,
            onDescriptionEntered = { description, selection ->
                store.dispatch(
                    AutocompleteActionHandling(
                        AutocompleteAction.DescriptionEntered(
                            description,
                            selection.end
                        )
                    )
                )
            },
            onDescriptionFocusChanged = { isFocused ->
                if (refocusDescriptionFlow.value != isFocused)
                    refocusDescriptionFlow.value = isFocused
            },
            actionChipsFlow = actionChipsFlow,
            onChipTapped = { onChipClicked(it,
                dispatcher = { store.dispatch(AutocompleteActionHandling(it)) },
                onDescriptionFocusRequested = { refocusDescriptionFlow.value = true }
            )},
            transitiveErrorMessageFlow = transitiveErrorMessageFlow,
            userPreferencesFlow = userPreferencesFlow,
            durationFormatter = durationFormatter,
            timeService = timeService,
            onboardingHints = onboardingHintsFlow,
            onboardingAction = onboardingStore::dispatch,
            autocompleteSuggestionsFlow = autocompleteSuggestionsFlow.value,
            onSuggestionTapped = { store.dispatch(AutocompleteActionHandling(AutocompleteSuggestionTapped(it))) },
            onProjectTapped = {
                store.dispatch(AutocompleteActionHandling(AutocompleteAction.ToggleTaskSuggestionsTapped(it.project.id)))
            },
            onSuggestionAdminAction = { adminAction, suggestion ->  store.dispatch(AutocompleteActionHandling(
                AutocompleteSuggestionAdminActionTapped(adminAction, suggestion))) },
            bottomSheetFlow = bottomSheetFlow,
            onSuggestionsAppeared = onSuggestionsAppeared
        )
        // Panel data is rebuilt for every state emission. Each picker click also clears the focus
        // flag through the lambda given as onActionFired. Starting a wheel edit clears focus
        // before the host's onWheelEdit is told.
        StartEditDateTime(
            editableTimeEntryFlow = editableTimeEntryFlow,
            startEditDateTimePanelDataFlow = store.state.map { state ->
                state.toStartEditDateTimePanelData(
                    { store.dispatch(it) },
                    context,
                    timeService,
                    { refocusDescriptionFlow.value = false })
            },
            onWheelEditionStateChanged = { editingStarted ->
                if (editingStarted)
                    refocusDescriptionFlow.value = false
                onWheelEdit(editingStarted)
            },
            onWheelStartTimeChanged = { store.dispatch(WheelChangedStartTime(it)) },
            onWheelDurationChanged = { duration ->
                store.dispatch(WheelChangedEndTime(duration))
            },
            onWheelNumericInputDurationInputted = { store.dispatch(DurationInputted(it)) },
            wheelNumericInputFocusChangeListener = numericInputFocusChangeListener,
            wheelClearNumericInputFocusFlow = clearNumericInputFocusFlow,
            timeService = timeService
        )
        // Reads and dispatches only on pomodoroStore, not on the start-edit store.
        PomodoroStartEditWheel(
            editableTimeEntryFlow,
            pomodoroStore.select(pomodoroSelector)
                .map { it.pomodoroStep },
            timeService,
            pomodoroStore.state.map { it.preferences },
            pomodoroStore::dispatch
        )
        // Dispatches the same delete request as the page's delete button, so both paths end in the
        // same confirmation.
        DeleteTimeEntryButtonPanel(
            editableTimeEntryFlow = editableTimeEntryFlow,
            onClick = { store.dispatch(DeleteButtonTapped) }
        )
    }
    // Suggestion entities from the state drive the effect, and each action it produces returns to
    // the store wrapped in AutocompleteActionHandling.
    LaunchAutocompleteUpdateEffect(store.state
        .map { it.suggestionEntities }) { store.dispatch(AutocompleteActionHandling(it)) }

    // The confirmation the store asks for (discard changes, delete) shows over the dialog until
    // the user answers it.
    val confirmableAction by remember(store) { ConfirmableActionFlow(store.state).distinctUntilChanged() }
        .collectAsState(initial = null)
    // Null draws nothing, so the dialog disappears only once the store clears the action, not when
    // a button is pressed.
    confirmableAction?.let { StartEditConfirmation(it, store::dispatch) }
}

/**
 * Asks before the dialog drops its changes or deletes its entries: confirming discards or deletes,
 * dismissing keeps editing.
 */
@Composable
private fun StartEditConfirmation(
    confirmableAction: StartEditState.ConfirmableAction,
    dispatch: (StartEditAction) -> Unit
) {
    // The context is read here to build the dialog text and button label from resources.
    val context = LocalContext.current
    // The text depends on the action's kind. For Delete, ids.size is passed twice: once to pick
    // the plural form and once as its format argument, so 3 ids select the plural with 3 inserted.
    val text = when (confirmableAction) {
        StartEditState.ConfirmableAction.DiscardChanges ->
            context.getString(R.string.discard_changes_title) + "\n" + context.getString(R.string.discard_changes_message)
        is StartEditState.ConfirmableAction.Delete ->
            context.resources.getQuantityString(
                R.plurals.delete_time_entries_title,
                confirmableAction.ids.size,
                confirmableAction.ids.size
            ) + "\n" + context.getString(R.string.delete_confirmation_message)
    }
    // The confirm handler must cover the same cases as the text above; each answer only
    // dispatches, and the store decides what follows.
    AlertDialog(
        text = text,
        confirmButtonText = context.getString(R.string.ok),
        onConfirmRequest = {
            when (confirmableAction) {
                // DiscardChanges carries no data, while Delete passes its ids on unchanged.
                StartEditState.ConfirmableAction.DiscardChanges -> dispatch(DiscardChangesTapped)
                is StartEditState.ConfirmableAction.Delete -> dispatch(DeleteTimeEntries(confirmableAction.ids))
            }
        },
        onDismissRequest = { dispatch(KeepEditingTapped) }
    )
}

/**
 * Builds labels and click handlers for the date-time panel from one state snapshot. onActionFired
 * is the caller's hook, and in StartEdit it clears description focus.
 */
private fun StartEditState.toStartEditDateTimePanelData(
    dispatcher: (action: StartEditAction) -> Unit,
    context: Context,
    timeService: TimeService,
    onActionFired: () -> Unit
): StartEditDateTimePanelData {
    // An entry with no start time is labelled with the current time.
    val startTime = editableTimeEntry.startTime
        ?: timeService.now()
    // A null duration marks a running entry, and the end labels and stop click depend on it.
    val duration = editableTimeEntry.duration
    // The 12/24-hour choice applies to both the start and the end time labels.
    val twentyFourHourClockEnabled = preferences.twentyFourHourClockEnabled
    // The date label uses the user's day-month pattern in the current zone, so the formatter
    // converts the entry's instant to that zone before formatting.
    val formatter =
        DateTimeFormatter.ofPattern(preferences.dateFormat.dayMonthFormatPattern)
            .withZone(timeService.currentZoneId())

    // Start time and date labels come from one call, so they share formatting rules.
    val (startTimeLabel, startDateLabel) =
        toTimeDateLabels(startTime, twentyFourHourClockEnabled, formatter)

    // Without a duration the entry is still running, so the end slot shows a stop button text instead
    val (endTimeLabel, endDateLabel) = if (duration != null) {
        // The end is start plus duration. For example, 09:30 plus 1h15 gives 10:45 with the same
        // date, and 23:30 plus 1h gives 00:30 with the next day's date.
        toTimeDateLabels(startTime.plus(duration), twentyFourHourClockEnabled, formatter)
    } else {
        // An entry not yet saved shows the text for setting a stop time, otherwise the stop text.
        // The end date is null, so no date is shown.
        val stopButtonText =
            if (editableTimeEntry.wasNotYetPersisted()) context.getString(R.string.set_stop_time)
            else context.getString(R.string.stop)
        stopButtonText to null
    }

    // Tapping the end slot opens the end-time picker for a finished entry, or sends a stop for a
    // running one. The choice uses the duration captured when this data was built.
    val stopPickerAction: () -> Unit = {
        if (duration != null) {
            dispatcher(PickerTapped(EditMode.EndTime))
        } else dispatcher(StopButtonTapped)
    }
    // The start and date handlers dispatch before onActionFired, while the stop-time handler calls
    // onActionFired first.
    return StartEditDateTimePanelData(
        startTime = startTimeLabel,
        startDate = startDateLabel,
        stopTime = endTimeLabel,
        stopDate = endDateLabel,
        onStartTimeClicked = {
            dispatcher(PickerTapped(EditMode.StartTime))
            onActionFired()
        },
        onStartDateClicked = {
            dispatcher(PickerTapped(EditMode.StartDate))
            onActionFired()
        },
        onStopTimeClicked = {
            onActionFired()
            stopPickerAction()
        },
        onStopDateClicked = {
            dispatcher(PickerTapped(EditMode.EndDate))
            onActionFired()
        },
    )
}

/**
 * WithMessage shows the error's own message; every other case maps to a fixed string resource.
 * Because the when is used as an expression with no else branch, each new case needs its own
 * branch.
 */
private fun SyncError.errorMessage(context: Context): String = when(this) {
        is SyncError.WithMessage -> message
        SyncError.TransitiveProjectError -> context.getString(R.string.sync_error_transitive_project_error)
        SyncError.TransitiveTaskError -> context.getString(R.string.sync_error_transitive_task_error)
        SyncError.TransitiveClientError -> context.getString(R.string.sync_error_transitive_client_error)
        SyncError.TransitiveTagError -> context.getString(R.string.sync_error_transitive_tag_error)
        SyncError.TransitiveWorkspaceError -> context.getString(R.string.sync_error_transitive_workspace_error)
        SyncError.SomeOfGroupFailedToSync -> context.getString(R.string.sync_error_some_of_group)
        SyncError.Unknown -> context.getString(R.string.sync_error_unknown)
    }

/**
 * The time label comes from TimeFormats in 12- or 24-hour style, and the date label from the given
 * formatter, returned as (time, date).
 */
private fun toTimeDateLabels(time: OffsetDateTime, twentyFourHourClockEnabled: Boolean, formatter: DateTimeFormatter): Pair<String, String> {
    val timeLabel = with(TimeFormats) { time.formatForDisplayingTime(twentyFourHourClockEnabled) }
    val dateLabel = formatter.format(time)
    return timeLabel to dateLabel
}
