/*
 * Stores every argument of EditTimeEntryContent plus three change-flag words, and replays that
 * call when invoked with a composer. The first flag word gets its lowest bit forced on, while the
 * other two only pass through ComposeScope.updateChangedFlags. The passed _itemIndex is ignored.
 */
package app.startedit

import androidx.compose.runtime.Composer
import app.compose.ComposeScope
import app.timeentry2.EditableTimeEntry
import app.timeentry2.UserPreferences
import app.timeentry.TemporalInconsistency
import app.ui.autocomplete.AutocompleteTextHolder
import com.weltera.common.feature.formatting.DurationFormatter
import time.TimeService

/**
 * Fields are passed by position, so their order must match EditTimeEntryContent's parameters;
 * several callbacks share the (Any?) -> Unit type, so swapping two still compiles but sends events
 * to the wrong handler.
 */
class TimeEntryEditorContent(
    val editableTimeEntry: EditableTimeEntry,
    val onDurationClicked: () -> Unit,
    val description: AutocompleteTextHolder,
    val isDescriptionEnabled: Boolean,
    val onDescriptionChanged: (Any?, Any?) -> Unit,
    val onDescriptionFocusChanged: (Any?) -> Unit,
    val actionChips: List<Any?>,
    val onChipClicked: (Any?) -> Unit,
    val temporalInconsistency: TemporalInconsistency,
    val messengerDeepLink: String?,
    val preferences: UserPreferences,
    val durationFormatter: DurationFormatter,
    val timeService: TimeService,
    val onboardingHints: Set<Any?>,
    val sendOnboardingAction: (Any?) -> Unit,
    val suggestions: List<Any?>,
    val onSuggestionTapped: (Any?) -> Unit,
    val onTaskToggleTapped: (Any?) -> Unit,
    val onAdminActionTapped: (Any?, Any?) -> Unit,
    val onSuggestionsAppeared: () -> Unit,
    val onDurationEditionRequested: () -> Unit,
    val onDismiss: (() -> Unit)?,
    val isInteractive: Boolean,
    val changed: Int,
    val changed1: Int,
    val changed2: Int,
): (Composer, Int) -> Unit {
    /**
     * These locals shadow the fields of the same names, so the call below gets the updated flags,
     * not the stored ones.
     */
    override operator fun invoke(v: Composer, _itemIndex: Int) {
        val changed = ComposeScope.updateChangedFlags(changed or 1)
        val changed1 = ComposeScope.updateChangedFlags(changed1)
        val changed2 = ComposeScope.updateChangedFlags(changed2)
        // Nullable messengerDeepLink and onDismiss are forwarded as they are; the composer goes
        // after isInteractive, followed by the three flag words in order.
        EditTimeEntryContent(
            editableTimeEntry,
            onDurationClicked,
            description,
            isDescriptionEnabled,
            onDescriptionChanged,
            onDescriptionFocusChanged,
            actionChips,
            onChipClicked,
            temporalInconsistency,
            messengerDeepLink,
            preferences,
            durationFormatter,
            timeService,
            onboardingHints,
            sendOnboardingAction,
            suggestions,
            onSuggestionTapped,
            onTaskToggleTapped,
            onAdminActionTapped,
            onSuggestionsAppeared,
            onDurationEditionRequested,
            onDismiss,
            isInteractive,
            v,
            changed,
            changed1,
            changed2
        )
    }
}
