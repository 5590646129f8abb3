/*
 * Packages every input of EditTimeEntryScreen into one object usable wherever a (Composer, Int)
 * composable value is expected. The constructor captures the entry, the description holder and its
 * callbacks, action chips, the temporal inconsistency, onboarding hints, tag suggestions with
 * their handlers, and the start/stop state. invoke ignores its composer and changed arguments and
 * passes all captured values through by name.
 */
package app.startedit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.weltera.common.feature.formatting.DurationFormatter
import time.TimeService
import app.timeentry.TemporalInconsistency
import app.timeentry2.EditableTimeEntry
import app.timeentry2.UserPreferences
import app.ui.autocomplete.AutocompleteTextHolder
import java.util.LinkedHashSet

/**
 * The references are fixed at construction, so replacing any input needs a new instance.
 * onStartStopClicked may be null and is passed on as null.
 */
class EditionBodyLambda(private val editableTimeEntry: EditableTimeEntry, private val onDurationClicked: () -> Unit, private val description: AutocompleteTextHolder, private val isSaveEnabled: Boolean, private val onDescriptionChanged: (String, Int) -> Unit, private val onDescriptionFocusChanged: (Boolean) -> Unit, private val actionChips: List<ActionChip>, private val onChipClicked: (ActionChip.ChipState) -> Unit, private val temporalInconsistency: TemporalInconsistency, private val projectLabel: String?, private val preferences: UserPreferences, private val durationFormatter: DurationFormatter, private val timeService: TimeService, private val onboardingHints: LinkedHashSet<StartEditOnboardingEvent>, private val sendOnboardingAction: (StartEditOnboardingEvent) -> Unit, private val suggestions: List<Tag>, private val onSuggestionTapped: (Tag) -> Unit, private val onTaskToggleTapped: (Tag) -> Unit, private val onAdminActionTapped: (Tag, AdminAction) -> Unit, private val onSuggestionsAppeared: () -> Unit, private val onDurationEditionRequested: () -> Unit, private val onStartStopClicked: (() -> Unit)?, private val isTimerActive: Boolean) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Arguments are named, so reordering the constructor does not change which value reaches
        // which parameter.
        EditTimeEntryScreen(editableTimeEntry = editableTimeEntry, onDurationClicked = onDurationClicked, description = description, isSaveEnabled = isSaveEnabled, onDescriptionChanged = onDescriptionChanged, onDescriptionFocusChanged = onDescriptionFocusChanged, actionChips = actionChips, onChipClicked = onChipClicked, temporalInconsistency = temporalInconsistency, projectLabel = projectLabel, preferences = preferences, durationFormatter = durationFormatter, timeService = timeService, onboardingHints = onboardingHints, sendOnboardingAction = sendOnboardingAction, suggestions = suggestions, onSuggestionTapped = onSuggestionTapped, onTaskToggleTapped = onTaskToggleTapped, onAdminActionTapped = onAdminActionTapped, onSuggestionsAppeared = onSuggestionsAppeared, onDurationEditionRequested = onDurationEditionRequested, onStartStopClicked = onStartStopClicked, isTimerActive = isTimerActive)
    }
}
