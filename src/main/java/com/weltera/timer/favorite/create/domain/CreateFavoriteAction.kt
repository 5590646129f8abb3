/*
 * Defines every action the create-favorite page can dispatch, along with the two conversions that
 * let the page reuse the start/edit dialog's logic. Button actions and AddFavoriteHandling stay
 * with CreateFavoriteReducer. Edits of the entry pass through toStartEditAction and become a
 * TimeEntryEditAction for the start/edit reducer. That reducer's replies come back through
 * toCreateFavoriteAction. Only autocomplete actions make this round trip, so any other action the
 * start/edit side emits is dropped on the way back.
 */
package com.weltera.timer.favorite.create.domain

import androidx.compose.ui.text.TextRange
import app.autocomplete.AutocompleteAction
import app.autocomplete.AutocompleteAction.Companion.AutocompleteSuggestionAdminAction
import app.timeentry.TimeEntryEditAction
import com.weltera.models.common.AutocompleteSuggestion.StartEditSuggestions
import com.weltera.timer.autocomplete.ui.ChipViewModel
import com.weltera.timer.favorite.add.domain.AddFavoriteAction
import com.weltera.timer.favorite.add.domain.AddFavoriteActionHolder

/**
 * What the create-favorite page (CreateFavoritePage.kt) sends: its buttons, the edits of the
 * favorite's entry, and the add-favorite steps that follow a tap on done.
 */
sealed class CreateFavoriteAction {
    /**
     * CloseButtonTapped, Close and DialogDismissed all pop the back stack in
     * CreateFavoriteReducer, and toStartEditAction maps them to null.
     */
    data object CloseButtonTapped : CreateFavoriteAction()
    data object Close : CreateFavoriteAction()
    data object DialogDismissed : CreateFavoriteAction()
    /**
     * DoneButtonTapped and AddButtonTapped are handled the same way: both check the entry and, if
     * it passes, start the add-favorite flow.
     */
    data object DoneButtonTapped : CreateFavoriteAction()
    data object AddButtonTapped : CreateFavoriteAction()
    /**
     * Only the end of the selection is passed on, so a selection from 3 to 7 reaches the
     * autocomplete as cursor position 7.
     */
    data class DescriptionEntered(val description: String, val cursorPosition: TextRange) : CreateFavoriteAction()
    /**
     * A project chip maps to removing the project. The add chips map to the add-tag and
     * add-project chip actions. Tag and billable chips map to their own autocomplete actions, and
     * a tag chip carries its tag.
     */
    data class ChipTapped(val chip: ChipViewModel) : CreateFavoriteAction()
    data class AutocompleteSuggestionTapped(val suggestion: StartEditSuggestions) : CreateFavoriteAction()
    /**
     * Only the project's id is forwarded to ToggleTaskSuggestionsTapped.
     */
    data class TaskToggleTapped(val project: StartEditSuggestions.Project) : CreateFavoriteAction()
    data class AutocompleteSuggestionAdminActionTapped(
        val adminAction: AutocompleteSuggestionAdminAction,
        val suggestion: StartEditSuggestions
    ) : CreateFavoriteAction()
    /**
     * Wraps an autocomplete action travelling in either direction: toStartEditAction forwards it
     * unchanged, and toCreateFavoriteAction builds it from the start/edit reducer's reply.
     */
    data class AutocompleteActionHandling(val autocompleteAction: AutocompleteAction) : CreateFavoriteAction()
    /**
     * Implements AddFavoriteActionHolder so the add-favorite step can be read from it.
     * CreateFavoriteReducer reacts only to FavoriteSuccessfullyAdded, and toStartEditAction maps
     * this action to null.
     */
    data class AddFavoriteHandling(override val addFavoriteAction: AddFavoriteAction) : CreateFavoriteAction(), AddFavoriteActionHolder
}

/**
 * The edits of the entry are those of the start/edit dialog: they are handed to its reducer as the
 * autocomplete actions it takes, over the favorite's entry.
 */
fun CreateFavoriteAction.toStartEditAction(): TimeEntryEditAction? = when (this) {
    is CreateFavoriteAction.DescriptionEntered -> AutocompleteAction.DescriptionEntered(description, cursorPosition.end)
    is CreateFavoriteAction.ChipTapped -> when (val chip = chip) {
        is ChipViewModel.AddTag -> AutocompleteAction.AddTagChipTapped
        is ChipViewModel.AddProject -> AutocompleteAction.AddProjectChipTapped
        is ChipViewModel.Project -> AutocompleteAction.RemoveProjectChipTapped
        is ChipViewModel.Tag -> AutocompleteAction.TagChipTapped(chip.tag)
        is ChipViewModel.Billable -> AutocompleteAction.BillableTapped
    }
    is CreateFavoriteAction.AutocompleteSuggestionTapped -> AutocompleteAction.AutocompleteSuggestionTapped(suggestion)
    is CreateFavoriteAction.TaskToggleTapped -> AutocompleteAction.ToggleTaskSuggestionsTapped(project.project.id)
    is CreateFavoriteAction.AutocompleteSuggestionAdminActionTapped -> AutocompleteAction.AutocompleteSuggestionAdminActionTapped(adminAction, suggestion)
    is CreateFavoriteAction.AutocompleteActionHandling -> autocompleteAction
    else -> null
}?.let { TimeEntryEditAction.AutocompleteActionHandling(it) }

/**
 * The start/edit reducer's answers over the favorite's entry come back as autocomplete actions of
 * this page; it hands on no other kind.
 */
fun TimeEntryEditAction.toCreateFavoriteAction(): CreateFavoriteAction? =
    (this as? TimeEntryEditAction.AutocompleteActionHandling)?.let { CreateFavoriteAction.AutocompleteActionHandling(it.autocompleteAction) }
