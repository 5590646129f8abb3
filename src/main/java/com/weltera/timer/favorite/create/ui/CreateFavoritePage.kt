/*
 * Builds the screen for creating a favorite time entry. CreateFavorite turns the create-favorite
 * store's state and the onboarding store's state into flows, and turns user events into
 * CreateFavoriteAction dispatches. CreateFavoritePage collects those flows into plain values with
 * starting defaults. CreateFavoritePageContent then hands everything to
 * AutocompleteEditableTimeEntry and keeps one piece of local UI state, whether suggestions are
 * dismissed. Description focus is held in a remembered MutableStateFlow that the focus callback
 * and chip taps both write.
 */
package com.weltera.timer.favorite.create.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.text.TextRange
import com.weltera.architecture.extensions.select
import com.weltera.common.feature.compose.common.LoadingOverlay
import com.weltera.common.feature.compose.extensions.collectAsStateWhenStarted
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.komposable.architecture.Store
import com.weltera.models.common.AutocompleteSuggestion
import app.timeentry2.EditableTimeEntry
import com.weltera.models.domain.OnboardingHint
import app.timeentry2.Workspace
import com.weltera.onboarding.domain.OnboardingAction
import com.weltera.onboarding.ui.OnboardingStoreViewModel
import app.autocomplete.AutocompleteAction
import com.weltera.timer.autocomplete.domain.AutocompleteSuggestionViewModel
import com.weltera.timer.startedit.domain.AutocompleteSuggestionsSelector
import com.weltera.timer.startedit.domain.ProjectTagChipSelector
import com.weltera.timer.autocomplete.ui.AutocompleteEditableTimeEntry
import com.weltera.timer.autocomplete.ui.LaunchAutocompleteUpdateEffect
import com.weltera.timer.autocomplete.ui.ChipViewModel
import com.weltera.timer.common.ui.compose.DescriptionHolder
import com.weltera.timer.favorite.create.domain.CreateFavoriteAction
import com.weltera.timer.favorite.create.domain.CreateFavoriteState
import com.weltera.timer.startedit.ui.composables.NavigationPanel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map

/**
 * Wires the store to the page. Apart from descriptionFocusFlow, which is remembered, each flow
 * here is rebuilt from store.state on every recomposition of this function.
 */
@Composable
    fun CreateFavorite(
        store: Store<CreateFavoriteState, CreateFavoriteAction>,
        onboardingStore: OnboardingStoreViewModel,
        projectTagChipSelector: ProjectTagChipSelector,
        autocompleteSuggestionsSelector: AutocompleteSuggestionsSelector,
        bottomSheetFlow: Flow<Int?>,
        onSuggestionsAppeared: () -> Unit
    ) {
        // Starts true, so the description field is treated as focused before any focus event
        // arrives. This local flag is separate from startEditState.isDescriptionFocused, which
        // descriptionFlow filters on.
        val descriptionFocusFlow = remember { MutableStateFlow(true) }
        // The same flow feeds both the navigation panel and the page, so both show the same entry.
        val editableTimeEntryFlow = store.state.map { it.editableTimeEntry }
        // The description is only pushed to the field when its text changes and the state does not
        // hold the field as focused (typing sets that, a tapped suggestion clears it), so state
        // echoing back what the user types never overwrites the text being edited, while a
        // description the store sets (an empty one too) reaches the field.
        // distinctUntilChangedBy runs first, so an unchanged description is not emitted again as a
        // new holder.
        val descriptionFlow =
            store.state
                .distinctUntilChangedBy { it.description }
                .filterNot { it.startEditState.isDescriptionFocused }
                .map { it.description }
                .map { DescriptionHolder(it) }
        // Only a change in actionChips lets a state through, so the selector is not rerun when
        // other parts of startEditState change but the chips stay equal.
        val actionChipsFlow =
            store.state
                .distinctUntilChanged { old, new -> old.actionChips == new.actionChips }
                .map { it.startEditState }
                .select(projectTagChipSelector)
        // Collected here with collectAsState rather than the when-started variant and passed down
        // as a plain list; it is empty until the selector's first emission.
        val suggestionsState = store.state.map { it.startEditState }.select(autocompleteSuggestionsSelector).collectAsState(emptyList())
        // Hints come from the separate onboarding store, and hint actions go back to that store
        // through onboardingDispatcher.
        val onboardingHintsFlow = onboardingStore.state.map { it.onboardingHints }
        // A value passes only after isLoading has stayed unchanged for 200 ms. For example, true
        // followed by false 150 ms later emits only false, so a short load never shows the
        // overlay; hiding is also delayed by 200 ms.
        val loadingFlow = store.state.map { it.isLoading }.debounce(200L)

        LoadingOverlay(loadingFlow.collectAsState(false).value, false) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Close and Done only dispatch actions; whatever follows them is decided by the
                // store.
                NavigationPanel(
                    onCloseClicked = { store.dispatch(CreateFavoriteAction.CloseButtonTapped) },
                    onDoneClicked = { store.dispatch(CreateFavoriteAction.DoneButtonTapped) },
                    editableTimeEntryFlow = editableTimeEntryFlow,
                )

                // The chip callback sets the local focus flag to true before it dispatches
                // ChipTapped, so after a chip tap the field is reported as focused again.
                CreateFavoritePage(
                    editableTimeEntryFlow = editableTimeEntryFlow,
                    descriptionFlow = descriptionFlow,
                    descriptionFocusFlow = descriptionFocusFlow,
                    onDescriptionChanged = { description, cursorPosition ->
                        store.dispatch(CreateFavoriteAction.DescriptionEntered(description, cursorPosition))
                    },
                    onDescriptionFocusChanged = { descriptionFocusFlow.value = it },
                    actionChipsFlow = actionChipsFlow,
                    onChipClicked = { chip ->
                        descriptionFocusFlow.value = true
                        store.dispatch(CreateFavoriteAction.ChipTapped(chip))
                    },
                    onboardingHintsFlow = onboardingHintsFlow,
                    onboardingDispatcher = onboardingStore::dispatch,
                    suggestions = suggestionsState.value,
                    onSuggestionTapped = { store.dispatch(CreateFavoriteAction.AutocompleteSuggestionTapped(it)) },
                    onTaskToggleTapped = { store.dispatch(CreateFavoriteAction.TaskToggleTapped(it)) },
                    onAdminActionTapped = { action, suggestion ->
                        store.dispatch(CreateFavoriteAction.AutocompleteSuggestionAdminActionTapped(action, suggestion))
                    },
                    bottomSheetFlow = bottomSheetFlow,
                    onSuggestionsAppeared = onSuggestionsAppeared,
                )
            }
        }

        // Sits outside LoadingOverlay, so it runs whether or not the overlay is showing. Each
        // autocomplete action it produces is wrapped in AutocompleteActionHandling and dispatched
        // to the same store.
        LaunchAutocompleteUpdateEffect(
            suggestionEntitiesFlow = store.state.map { it.suggestionEntities },
            updateDispatcher = { store.dispatch(CreateFavoriteAction.AutocompleteActionHandling(it)) }
        )
    }

/**
 * Collects each flow into Compose state and forwards the current values. Until a flow emits, the
 * defaults apply: an empty description, focus true, an empty entry and no chips or hints.
 */
@Composable
@Suppress("LongParameterList")
fun CreateFavoritePage(
    editableTimeEntryFlow: Flow<EditableTimeEntry>,
    descriptionFlow: Flow<DescriptionHolder>,
    descriptionFocusFlow: Flow<Boolean>,
    onDescriptionChanged: (String, TextRange) -> Unit,
    onDescriptionFocusChanged: (Boolean) -> Unit,
    actionChipsFlow: Flow<List<ChipViewModel>>,
    onChipClicked: (ChipViewModel) -> Unit,
    onboardingHintsFlow: Flow<Set<OnboardingHint>>,
    onboardingDispatcher: (OnboardingAction) -> Unit,
    suggestions: List<AutocompleteSuggestionViewModel>,
    onSuggestionTapped: (AutocompleteSuggestion.StartEditSuggestions) -> Unit,
    onTaskToggleTapped: (AutocompleteSuggestion.StartEditSuggestions.Project) -> Unit,
    onAdminActionTapped: (AutocompleteAction.Companion.AutocompleteSuggestionAdminAction, AutocompleteSuggestion.StartEditSuggestions) -> Unit,
    bottomSheetFlow: Flow<Int?>,
    onSuggestionsAppeared: () -> Unit,
) {
    val description = descriptionFlow.collectAsStateWhenStarted(DescriptionHolder(""))
    val descriptionHasFocus = descriptionFocusFlow.collectAsStateWhenStarted(true)
    // The empty entry built with Workspace.LocalId(0) is only shown until the store's first
    // emission.
    val editableTimeEntry = editableTimeEntryFlow.collectAsStateWhenStarted(EditableTimeEntry.empty(Workspace.LocalId(0)))
    val chips = actionChipsFlow.collectAsStateWhenStarted(emptyList())
    val onboardingHints = onboardingHintsFlow.collectAsStateWhenStarted(emptySet())
    // Uses collectAsState, unlike the flows above, and stays null until bottomSheetFlow emits.
    val bottomSheetHeight = bottomSheetFlow.collectAsState(null)
    CreateFavoritePageContent(
        editableTimeEntry = editableTimeEntry.value,
        description = description.value,
        descriptionHasFocus = descriptionHasFocus.value,
        onDescriptionChanged = onDescriptionChanged,
        onDescriptionFocusChanged = onDescriptionFocusChanged,
        actionChips = chips.value,
        onChipClicked = onChipClicked,
        onboardingHints = onboardingHints.value,
        onboardingDispatcher = onboardingDispatcher,
        suggestions = suggestions,
        onSuggestionTapped = onSuggestionTapped,
        onTaskToggleTapped = onTaskToggleTapped,
        onAdminActionTapped = onAdminActionTapped,
        bottomSheetState = bottomSheetHeight.value,
        onSuggestionsAppeared = onSuggestionsAppeared,
    )
}

/**
 * Draws the page from plain values; apart from the suggestions-dismissed flag, all data comes in
 * as parameters and all events leave through the callbacks.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
@Suppress("LongParameterList")
private fun CreateFavoritePageContent(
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
    onSuggestionTapped: (AutocompleteSuggestion.StartEditSuggestions) -> Unit,
    onTaskToggleTapped: (AutocompleteSuggestion.StartEditSuggestions.Project) -> Unit,
    onAdminActionTapped: (AutocompleteAction.Companion.AutocompleteSuggestionAdminAction, AutocompleteSuggestion.StartEditSuggestions) -> Unit,
    bottomSheetState: Int?,
    onSuggestionsAppeared: () -> Unit
) {
    // Keyed on description and suggestions, so a new description holder or a new suggestion list
    // resets the flag to false and suggestions show again after being dismissed. Destructuring the
    // MutableState gives the current value and its setter.
    val (suggestionsDismissed, dismissSuggestions) = remember(description, suggestions) { mutableStateOf(false) }
    Column(
        modifier =
            Modifier
                .background(TogglTheme.colors.surfaces.surfacePrimary)
                // Any touch on the page dismisses the suggestions without consuming the event
                .pointerInteropFilter {
                    // Runs for every pointer event, moves included. Once the flag is true, setting
                    // it again changes nothing until a key change resets it.
                    dismissSuggestions(true)
                    // Returning false lets the same touch reach the children, so a tap on a field
                    // or suggestion still works after it has dismissed the list.
                    false
                },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both the dismissed flag and its setter go down, so the child can read the flag and also
        // dismiss the suggestions itself.
        AutocompleteEditableTimeEntry(
            editableTimeEntry = editableTimeEntry,
            description = description,
            descriptionHasFocus = descriptionHasFocus,
            onDescriptionChanged = onDescriptionChanged,
            onDescriptionFocusChanged = onDescriptionFocusChanged,
            actionChips = actionChips,
            onChipClicked = onChipClicked,
            onboardingHints = onboardingHints,
            onboardingDispatcher = onboardingDispatcher,
            suggestions = suggestions,
            onSuggestionTapped = onSuggestionTapped,
            onTaskToggleTapped = onTaskToggleTapped,
            onAdminActionTapped = onAdminActionTapped,
            bottomSheetState = bottomSheetState,
            onSuggestionsAppeared = onSuggestionsAppeared,
            suggestionsDismissed = suggestionsDismissed,
            dismissSuggestions = dismissSuggestions
        )
    }
}
