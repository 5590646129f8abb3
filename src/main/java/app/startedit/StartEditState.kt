/*
 * Splits start-edit screen state into four data-class slices under one sealed parent, so
 * composables can take only the slice they need. Because they are data classes, a slice compares
 * equal to another whenever every field matches, and it counts as changed only when some field
 * differs.
 */
package app.startedit

import app.autocomplete.AutocompleteState
import app.autocomplete.AutocompleteSuggestion
import app.chips.AutocompleteItem
import app.project.effects.SuggestionEntities
import app.timeentry.EditMode
import app.timeentry.EditorState
import app.timeentry.ShareEffect
import app.timeentry.TemporalInconsistency
import app.timeentry2.EditableTimeEntry
import app.timeentry2.SyncError as SyncError2
import app.timeentry2.UserPreferences
import app.timeentry3.ValidationResult
import app.ui.autocomplete.AutocompleteTextHolder

sealed class StartEditState {
    /**
     * The entry being edited, together with its display inputs. wasNotYetPersisted, isDurationOnly
     * and suggestProjectsOnStart are separate flags that are set independently.
     */
    data class TimeEntryEditionState(
            val editableTimeEntry: EditableTimeEntry,
            val wasNotYetPersisted: Boolean,
            val isDurationOnly: Boolean,
            val userPreferences: UserPreferences,
            val description: AutocompleteTextHolder,
            val suggestProjectsOnStart: Boolean,
    ) : StartEditState()

    /**
     * syncError may be null. temporalInconsistency is non-nullable, so a value must always be
     * supplied.
     */
    data class ValidationState(
            val validationStatus: ValidationResult,
            val syncError: SyncError2?,
            val temporalInconsistency: TemporalInconsistency,
            val descriptionIsRequired: Boolean,
    ) : StartEditState()

    /**
     * Both confirmation fields are nullable, while dateTimePickerMode and isPickingDuration must
     * always be set.
     */
    data class AlertsState(
            val startEditConfirmations: EditorState.StartEditConfirmations?,
            val autocompleteConfirmations: AutocompleteState.AutocompleteAction?,
            val dateTimePickerMode: EditMode,
            val isPickingDuration: Boolean,
    ) : StartEditState()

    /**
     * suggestionsEntities may be null, while suggestions and actionChips are non-null lists that
     * can still be empty.
     */
    data class ExtraActionsState(
            val suggestions: List<AutocompleteSuggestion>,
            val suggestionsEntities: SuggestionEntities?,
            val actionChips: List<AutocompleteItem>,
            val isSetToStopTimeTodayEnabled: Boolean,
            val timeEntryShareLinkQueryParams: ShareEffect,
    ) : StartEditState()
}
