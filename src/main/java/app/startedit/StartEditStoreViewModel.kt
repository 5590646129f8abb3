/*
 * Exposes the time-entry editor store as a set of derived flows and groups them into four
 * view-state holders: alerts, entry editing, extra actions and validation. Each holder pairs an
 * initial value with a flow built by combine. Reads come from store.state, while actions go
 * straight to the wrapped store through interface delegation. Most selectors pass through
 * distinctUntilChanged, so combine recomputes only when a selected value actually changes. combine
 * waits for every source to emit once, so each initialState covers that gap.
 */
package app.startedit

import androidx.lifecycle.ViewModel
import app.autocomplete.ChipSelector
import app.autocomplete.ListItemMapper
import app.flow.mapWith
import app.redux.ScopableStore
import app.timeentry.EditMode
import app.timeentry.EditorState
import app.timeentry.ShareEffect
import app.timeentry.TemporalInconsistency
import app.timeentry.TimeEntryEditAction
import app.timeentry.ValidationErrorMapper
import app.timeentry2.EditableTimeEntry
import app.timeentry2.EditableTimeEntryMapper
import app.timeentry2.TimeEntryConstraints
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace
import app.timeentry2.unquotedMessage
import app.timeentry3.ValidationResult
import app.timeentry4.isEmpty2
import app.ui.autocomplete.AutocompleteTextHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import loadable.ViewStateHolder
import time.TimeService

/**
 * Implements ScopableStore by delegating to the injected store, so callers dispatch through this
 * view model without extra forwarding code. chipSelector, listItemMapper and timeService are used
 * only while the flows below are built, and are not kept as fields.
 */
class StartEditStoreViewModel(
    private val store: ScopableStore<EditorState, TimeEntryEditAction>,
    chipSelector: ChipSelector,
    listItemMapper: ListItemMapper,
    timeService: TimeService,
) : ViewModel(), ScopableStore<EditorState, TimeEntryEditAction> by store {

    val entryState = store.state
        .selectAlertEntry()
        .distinctUntilChanged()
    val preferencesState = store.state
        .selectAlertPreferences()
        .distinctUntilChanged()
    /**
     * Unlike its neighbours this selector has no distinctUntilChanged, so every value it emits
     * reaches the alerts combine, even a repeated one.
     */
    val timeEntryEditor = store.state
        .selectTimeEntryEditorEnabled()
    val alertsFlow = store.state
        .selectEditMode()
        .distinctUntilChanged()
    val editableEntryState = store.state
        .selectEditableTimeEntry()
        .distinctUntilChanged()
    val userPreferencesState = store.state
        .selectUserPreferences()
        .distinctUntilChanged()
    /**
     * Not deduplicated either, so every emitted text holder is passed on to the entry-editing
     * state.
     */
    val autocompleteState = store.state
        .selectDescriptionTextHolder()
    val durationState = store.state
        .selectChipSource()
        .mapWith(chipSelector)
    /**
     * Runs the whole EditorState through a new ValidationErrorMapper. The result is the sync error
     * that validationState filters further down.
     */
    val validationErrorState = store.state
        .mapWith(ValidationErrorMapper())
        .distinctUntilChanged()
    val constraintsState = store.state
        .mapWith { it.validationResult }
        .distinctUntilChanged()
    /**
     * The selectors from here through tagsState are not deduplicated, so the extra-actions state
     * is rebuilt on each emission.
     */
    val suggestionsState = store.state
        .mapWith(listItemMapper)
    val projectsState = store.state
        .selectStopTimeTodayEnabled(timeService)
    val tagsState = store.state
        .selectSuggestionEntities()
    val tagSuggestionsState = store.state
        .selectShareEffect()
        .distinctUntilChanged()
    val isSyncing = store.state
        .selectIsSyncing()
        .distinctUntilChanged()
    val isSaveEnabled = store.state
        .map { state -> state.isSaveEnabled }
        .distinctUntilChanged()

    // Constraints of the workspace the edited entry belongs to, or the defaults when it is unknown.
    val timeEntryPermissions = store.state
        .map { state ->
            val workspaceId = EditableTimeEntryMapper.toSummary(state.timeEntry).workspaceId
            state.workspaces[workspaceId]?.timeEntryConstraints ?: TimeEntryConstraints.NONE
        }

    /**
     * An anonymous holder is used so the UI gets a starting value before all four sources have
     * emitted.
     */
    val alertsState = object : ViewStateHolder<StartEditState.AlertsState> {
        override val initialState = StartEditState.AlertsState(null, null, EditMode.None, false)

        // This is a getter, so each read of viewState builds a new combine over the four flows.
        // The other holders build their flow once, when the view model is constructed.
        override val viewState: Flow<StartEditState.AlertsState>
            get() = combine(
                entryState,
                preferencesState,
                timeEntryEditor,
                alertsFlow
            ) { entry, preferences, isEnabled, alerts ->
                StartEditState.AlertsState(
                    currentTimeEntry = entry,
                    currentPreferences = preferences,
                    mode = alerts,
                    isEnabled = isEnabled
                )
            }
    }

    val timeEntryEditionState = object : ViewStateHolder<StartEditState.TimeEntryEditionState> {
        // This form of combine hands the lambda an array. Its indices follow the order of the
        // arguments, so reordering the flows without updating the casts below would throw
        // ClassCastException.
        override val viewState: Flow<StartEditState.TimeEntryEditionState> = combine(
            editableEntryState,
            isSyncing,
            userPreferencesState,
            autocompleteState,
            isSaveEnabled
        ) { values ->
            val currentTimeEntry = values[0] as EditableTimeEntry
            val isLoading = values[1] as Boolean
            val userPreferences = values[2] as UserPreferences
            val tagSuggestions = values[3] as AutocompleteTextHolder
            val isSaveEnabled = values[4] as Boolean
            StartEditState.TimeEntryEditionState(
                currentTimeEntry = currentTimeEntry,
                isDraft = currentTimeEntry.isEmpty2(),
                isLoading = isLoading,
                userPreferences = userPreferences,
                tagSuggestions = tagSuggestions,
                isSaveEnabled = isSaveEnabled
            )
        }

        // Shown until all five sources have emitted. It holds an entry in local workspace 0 with
        // an empty description holder, and saving is disabled.
        override val initialState = StartEditState.TimeEntryEditionState(
            currentTimeEntry = EditableTimeEntry(workspaceId = Workspace.LocalId(0L)),
            isDraft = false,
            isLoading = false,
            userPreferences = UserPreferences.DEFAULT,
            tagSuggestions = AutocompleteTextHolder(text = ""),
            isSaveEnabled = false
        )
    }

    val extraActionsState = object : ViewStateHolder<StartEditState.ExtraActionsState> {
        // The lambda binds its parameters by position. projectsState feeds isAutocompleteOffline,
        // tagsState feeds sessionToken, durationState feeds imageSuggestions and
        // tagSuggestionsState feeds autocompleteStatus.
        override val viewState: Flow<StartEditState.ExtraActionsState> = combine(
            suggestionsState,
            projectsState,
            tagsState,
            durationState,
            tagSuggestionsState
        ) { suggestions, isOffline, sessionToken, imageSuggestions, status ->
            StartEditState.ExtraActionsState(
                suggestions = suggestions,
                sessionToken = sessionToken,
                imageSuggestions = imageSuggestions,
                isAutocompleteOffline = isOffline,
                autocompleteStatus = status
            )
        }

        override val initialState = StartEditState.ExtraActionsState(
            suggestions = emptyList(),
            sessionToken = null,
            imageSuggestions = emptyList(),
            isAutocompleteOffline = false,
            autocompleteStatus = ShareEffect.Empty2
        )
    }

    val validationState = object : ViewStateHolder<StartEditState.ValidationState> {
        // The temporalInconsistency source is mapped straight from store.state with no
        // deduplication.
        override val viewState: Flow<StartEditState.ValidationState> = combine(
            constraintsState,
            validationErrorState,
            store.state.map { state -> state.temporalInconsistency },
            timeEntryPermissions
        ) { validationResult, syncError, temporalInconsistency, constraints ->
            // Missing required field errors are not reported as sync errors.
            val filteredError = if (validationResult is ValidationResult.Valid && syncError != null) {
                // The matching is case-insensitive. For example, a Valid result with a sync error
                // reading "please fill in all required fields" yields null, while any other
                // message is kept.
                val text = syncError.unquotedMessage()
                // If unquotedMessage gives null, the error cannot be matched, so it is kept as it
                // is.
                if (text != null &&
                    (text.contains("TimeEntry constraints - missing required field", true) ||
                            text.contains("Please fill in all required field", true))
                ) {
                    null
                } else {
                    syncError
                }
            } else {
                // Whenever the local validation result is not Valid, the sync error is hidden,
                // even when one exists.
                null
            }
            StartEditState.ValidationState(
                validationResult = validationResult,
                syncError = filteredError,
                temporalInconsistency = temporalInconsistency,
                isDescriptionRequired = constraints.enabled && constraints.descriptionPresent
            )
        }

        // The starting value reports Unknown validation, no sync error, no inconsistency and no
        // required description.
        override val initialState = StartEditState.ValidationState(
            validationResult = ValidationResult.Unknown,
            syncError = null,
            temporalInconsistency = TemporalInconsistency.None,
            isDescriptionRequired = false
        )
    }
}
