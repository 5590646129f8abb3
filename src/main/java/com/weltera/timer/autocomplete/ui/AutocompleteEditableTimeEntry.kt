/*
 * Renders the time entry editor: a description field with autocomplete suggestions stacked behind
 * it, followed by a row of action chips. The composable keeps no state of its own; it shows the
 * values it is given and forwards every edit, focus change and tap to the caller's callbacks. A
 * separate helper turns a chip tap into an AutocompleteAction and, for the two "add" chips, asks
 * for description focus after dispatching.
 */
package com.weltera.timer.autocomplete.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.common.feature.compose.theme.grid_3
import com.weltera.common.feature.compose.theme.orForShortScreen
import com.weltera.models.common.AutocompleteSuggestion.StartEditSuggestions
import com.weltera.models.common.AutocompleteSuggestion.StartEditSuggestions.Project
import app.timeentry2.EditableTimeEntry
import app.timeentry2.EntityType as EditableTimeEntryType
import com.weltera.models.domain.OnboardingHint
import com.weltera.onboarding.domain.OnboardingAction
import com.weltera.timer.R
import app.autocomplete.AutocompleteAction
import app.autocomplete.AutocompleteAction.Companion.AutocompleteSuggestionAdminAction
import com.weltera.timer.autocomplete.domain.AutocompleteSuggestionViewModel
import com.weltera.timer.common.ui.compose.AutocompleteTextInputEditText
import com.weltera.timer.common.ui.compose.DescriptionHolder

@Composable
fun AutocompleteEditableTimeEntry(
    editableTimeEntry: EditableTimeEntry,
    description: DescriptionHolder,
    descriptionHasFocus: Boolean,
    onDescriptionChanged: (String, TextRange) -> Unit,
    onDescriptionFocusChanged: (Boolean) -> Unit,
    actionChips: List<ChipViewModel>,
    onChipClicked: (ChipViewModel) -> Unit,
    onboardingHints: Set<OnboardingHint>,
    onboardingDispatcher: (OnboardingAction) -> Unit,
    suggestions: List<AutocompleteSuggestionViewModel>,
    onSuggestionTapped: (StartEditSuggestions) -> Unit,
    onTaskToggleTapped: (Project) -> Unit,
    onAdminActionTapped: (AutocompleteSuggestionAdminAction, StartEditSuggestions) -> Unit,
    bottomSheetState: Int?,
    onSuggestionsAppeared: () -> Unit,
    suggestionsDismissed: Boolean,
    dismissSuggestions: (Boolean) -> Unit,
) {
    // Chooses the field's placeholder text from the entry type; any type not matched falls back to
    // the same text as a regular time entry.
    val timeEntryDescription =
        when (editableTimeEntry.type) {
            EditableTimeEntryType.Pomodoro -> R.string.pomodoro_idle_timer_title
            EditableTimeEntryType.RegularTimeEntry -> R.string.im_working_on
            EditableTimeEntryType.ManualTimeEntry -> R.string.ive_worked_on
            EditableTimeEntryType.Favorite -> R.string.favorite_description_hint
            else -> R.string.im_working_on
        }.let { stringResource(it) }

    // Box draws its children in order, so the text field composed second is drawn on top of the
    // suggestions.
    Box(contentAlignment = Alignment.TopStart) {
        AutocompleteSuggestions(
            descriptionHasFocus,
            suggestions,
            bottomSheetState,
            onSuggestionTapped,
            onTaskToggleTapped,
            onAdminActionTapped,
            onSuggestionsAppeared,
            suggestionsDismissed,
        )
        AutocompleteTextInputEditText(
            description,
            descriptionHasFocus,
            timeEntryDescription,
            { text, range -> onDescriptionChanged(text, range) },
            {
                // The focus change is forwarded first; only losing focus dismisses the
                // suggestions, while gaining focus leaves the dismissed flag alone.
                onDescriptionFocusChanged(it)
                if (!it) {
                    dismissSuggestions(true)
                }
            },
            Modifier
                .padding(horizontal = grid_3)
                .padding(top = grid_1),
        )
    }
    // The action row sits outside the Box, so it does not overlap the field or the suggestions;
    // where it lands depends on the caller's layout.
    TimeEntryActionRow(
        onboardingDispatcher,
        onboardingHints,
        actionChips,
        onChipClicked,
        Modifier.padding(vertical = orForShortScreen(grid_3, grid_2)),
    )
}

/**
 * Maps each chip subtype to exactly one action; a Tag chip carries its own tag into TagChipTapped.
 */
internal fun onChipClicked(
    chip: ChipViewModel,
    dispatcher: (AutocompleteAction) -> Unit,
    onDescriptionFocusRequested: () -> Unit,
) {
    val isAddTag = chip is ChipViewModel.AddTag
    val action = when (chip) {
        is ChipViewModel.AddTag -> AutocompleteAction.AddTagChipTapped
        is ChipViewModel.AddProject -> AutocompleteAction.AddProjectChipTapped
        is ChipViewModel.Project -> AutocompleteAction.RemoveProjectChipTapped
        is ChipViewModel.Tag -> AutocompleteAction.TagChipTapped(chip.tag)
        is ChipViewModel.Billable -> AutocompleteAction.BillableTapped
    }

    // The action is dispatched before any focus request. Tapping AddProject sends
    // AddProjectChipTapped and then requests focus, while tapping a Tag chip sends
    // TagChipTapped(chip.tag) and requests nothing.
    dispatcher(action)
    if (isAddTag || chip is ChipViewModel.AddProject) {
        onDescriptionFocusRequested()
    }
}
