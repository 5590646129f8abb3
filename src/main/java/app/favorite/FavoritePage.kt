/*
 * Builds the create-favorite screen: FavoritePageScreen obtains three view models through Hilt,
 * collects their state and passes it to renderViewState, which draws the header, the editor, the
 * suggestion dialogs and a tag-duplication dialog. User input goes back as StartEditAction values
 * sent to StartFavoriteViewModel. Onboarding actions and tooltip dismissals go to
 * OnboardingStoreViewModel instead. renderEditor forwards its arguments to renderPageLayout, which
 * holds the expanded flag of the suggestion list and decides whether chip clicks reach the caller.
 * Whether the description is editable is kept in a local flow in renderViewState, which both the
 * focus callback and chip taps write to.
 */
package app.favorite

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import app.autocomplete.AutocompleteState
import app.autocomplete.Suggestion
import app.chips.ActionChip
import app.chips.AutocompleteText
import app.chips.ChipList
import app.chips.SuggestionDialogs
import app.favorites.StartEditAction
import onboardingui.OnboardingStoreViewModel
import onboardingui.OnboardingViewState
import onboarding.OnboardingAction
import app.onboarding.visibleSteps
import app.startedit.EditHeaderBar
import app.store.collectState
import app.tagdialog.TagsDuplicationDialog
import app.timeentry2.EditableTimeEntry
import app.timeentry2.OnboardingStep
import app.timeentry2.toAutocompleteEntry
import app.ui.autocomplete.AutocompleteTextHolder
import app.ui.components.LoadingContainer
import app.ui.theme.AppTheme
import theme.Dimens
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Stateless apart from the local editability flag. Every callback becomes either a StartEditAction
 * passed to onAction or an onboarding call, so the caller decides where the events go.
 */
@Composable
internal fun renderViewState(
    viewState: CreateFavoritePageViewState,
    suggestionsViewState: CreateFavoritePageSuggestionsViewState,
    onboardingViewState: OnboardingViewState,
    onTooltipDismissed: () -> Unit,
    onAction: (StartEditAction) -> Unit,
    onOnboardingAction: (OnboardingAction) -> Unit,
) {
    // Remembered so the flag survives recomposition. It starts as true, so the description is
    // editable on first show. It becomes false after a chip tap and then follows the description's
    // focus.
    val focusRequests = remember { MutableStateFlow(true) }
    // Collecting the flow as Compose state means each write to focusRequests.value recomposes the
    // editor with the new isEditable value.
    val isEditable = focusRequests.collectAsState(initial = true)

    LoadingContainer(viewState.isSyncing, false) {
        Column {
            EditHeaderBar(
                onBack = { onAction(StartEditAction.CloseTapped) },
                onDone = { onAction(StartEditAction.SaveTapped) },
                editableTimeEntry = viewState.editableTimeEntry,
            )
            // In the chip callback, editability is turned off before ChipTapped is sent, so the
            // description is already marked non-editable when the action is handled.
            renderEditor(
                editableTimeEntry = viewState.editableTimeEntry,
                description = viewState.description,
                isEditable = isEditable.value,
                onDescriptionChanged = { text, cursorPosition ->
                    onAction(StartEditAction.DescriptionChanged(text, cursorPosition))
                },
                onDescriptionFocusChanged = { focused -> focusRequests.value = focused },
                actionChips = viewState.actionChips,
                onChipClicked = { chip ->
                    focusRequests.value = false
                    onAction(StartEditAction.ChipTapped(chip))
                },
                changedFlags = onboardingViewState.visibleSteps(),
                onOnboardingAction = onOnboardingAction,
                suggestions = suggestionsViewState.suggestions,
                onSuggestionTapped = { suggestion -> onAction(StartEditAction.SuggestionTapped(suggestion)) },
                onTaskToggleTapped = { suggestion -> onAction(StartEditAction.TaskToggleTapped(suggestion)) },
                onAdminActionTapped = { suggestion, index ->
                    onAction(StartEditAction.AdminActionTapped(suggestion, index))
                },
                onTooltipDismissed = onTooltipDismissed,
                onDoneTapped = { onAction(StartEditAction.DoneTapped) },
            )
        }
    }

    // Composed next to the LoadingContainer rather than inside its Column. Dialog events are
    // wrapped in SuggestionDialogEvent so that they reach the same onAction as other input.
    SuggestionDialogs(suggestionsViewState.suggestionDialog) { event ->
        onAction(StartEditAction.SuggestionDialogEvent(event))
    }

    // When confirmation is null, nothing is composed here. A non-null value is handed to
    // renderActionChips.
    suggestionsViewState.confirmation?.let {
        renderActionChips(it, onAction)
    }

    // The system back gesture sends the same CloseTapped action as the header's back button, so
    // both paths close the editor the same way.
    BackHandler { onAction(StartEditAction.CloseTapped) }
}

/**
 * Passes every argument unchanged and in the same order to renderPageLayout, so any parameter
 * added to one must be added to both.
 */
@Composable
internal fun renderEditor(
    editableTimeEntry: EditableTimeEntry,
    description: AutocompleteTextHolder,
    isEditable: Boolean,
    onDescriptionChanged: (String, Int) -> Unit,
    onDescriptionFocusChanged: (Boolean) -> Unit,
    actionChips: List<ActionChip>,
    onChipClicked: (ActionChip) -> Unit,
    changedFlags: Set<OnboardingStep>,
    onOnboardingAction: (OnboardingAction) -> Unit,
    suggestions: List<Suggestion>,
    onSuggestionTapped: (Suggestion) -> Unit,
    onTaskToggleTapped: (Suggestion) -> Unit,
    onAdminActionTapped: (Suggestion, Int) -> Unit,
    onTooltipDismissed: () -> Unit,
    onDoneTapped: () -> Unit,
) {
    renderPageLayout(
        editableTimeEntry,
        description,
        isEditable,
        onDescriptionChanged,
        onDescriptionFocusChanged,
        actionChips,
        onChipClicked,
        changedFlags,
        onOnboardingAction,
        suggestions,
        onSuggestionTapped,
        onTaskToggleTapped,
        onAdminActionTapped,
        onTooltipDismissed,
        onDoneTapped,
    )
}

/**
 * Shows the TagsDuplicationDialog for a DuplicateTags action. Choosing to create duplicates sends
 * both tag lists back, and choosing existing tags sends UseExistingTags.
 */
@Composable
private fun renderActionChips(dialog: AutocompleteState.AutocompleteAction?, onAction: (StartEditAction) -> Unit) {
    when (dialog) {
        is AutocompleteState.AutocompleteAction.DuplicateTags -> TagsDuplicationDialog(
            action = dialog,
            onCreateDuplicatedTags = { duplicatedTags, selectedTags ->
                onAction(StartEditAction.CreateDuplicateTags(duplicatedTags, selectedTags))
            },
            onUseExistingTags = { onAction(StartEditAction.UseExistingTags) },
        )
        // A null action renders nothing.
        null -> {}
    }
}

/**
 * The view models default to Hilt-provided instances, so callers such as tests can pass their own.
 */
@Composable
fun FavoritePageScreen(
    viewModel: StartFavoriteViewModel = hiltViewModel(),
    suggestionsViewModel: CreateFavoriteSuggestionsViewModel = hiltViewModel(),
    onboardingViewModel: OnboardingStoreViewModel = hiltViewModel(),
) {
    // Each collectState result is read through .value when passed to renderViewState, so a change
    // in any of the three states recomposes the screen.
    val state = viewModel.collectState()
    val suggestionsState = suggestionsViewModel.collectState()
    val onboardingState = onboardingViewModel.collectState()

    FavoriteOnboardingEffect(onboardingViewModel)

    // Tooltip dismissal becomes OnboardingAction.TooltipDismissed on the onboarding view model,
    // not an editor action. Other onboarding actions are forwarded to it unchanged.
    renderViewState(
        viewState = state.value,
        suggestionsViewState = suggestionsState.value,
        onboardingViewState = onboardingState.value,
        onTooltipDismissed = { onboardingViewModel.send(OnboardingAction.TooltipDismissed) },
        onAction = { action -> viewModel.send(action) },
        onOnboardingAction = onboardingViewModel::send,
    )
}

/**
 * Lays out the autocomplete description field above the chip list, inside a column padded for the
 * system bars and the keyboard.
 */
@Composable
private fun renderPageLayout(
    editableTimeEntry: EditableTimeEntry,
    description: AutocompleteTextHolder,
    isEditable: Boolean,
    onDescriptionChanged: (String, Int) -> Unit,
    onDescriptionFocusChanged: (Boolean) -> Unit,
    actionChips: List<ActionChip>,
    onChipClicked: (ActionChip) -> Unit,
    changedFlags: Set<OnboardingStep>,
    onOnboardingAction: (OnboardingAction) -> Unit,
    suggestions: List<Suggestion>,
    onSuggestionTapped: (Suggestion) -> Unit,
    onTaskToggleTapped: (Suggestion) -> Unit,
    onAdminActionTapped: (Suggestion, Int) -> Unit,
    onTooltipDismissed: () -> Unit,
    onDoneTapped: () -> Unit,
) {
    // The suggestion list collapses again whenever the description or the suggestions change.
    val (isExpanded, setExpanded) = remember(description, suggestions) { mutableStateOf(false) }

    // When focus leaves every child of the column, the suggestion list collapses. This works
    // alongside the keyed remember above, which also resets it.
    Column(
        modifier = Modifier
            .background(AppTheme.current.colors.background, RectangleShape)
            .systemBarsPadding()
            .imePadding()
            .testTag("CreateFavoritePage")
            .onFocusChanged { focusState -> if (!focusState.hasFocus) setExpanded(false) }
    ) {
        // Arguments are positional, so their order must match AutocompleteText's parameters.
        // isExpanded and setExpanded give it control of the local expanded state, and
        // isInteractive is passed on as well.
        AutocompleteText(
            Modifier.padding(start = Dimens.screenPadding, top = Dimens.topPadding, end = Dimens.screenPadding),
            editableTimeEntry.toAutocompleteEntry(),
            description,
            isEditable,
            onDescriptionChanged,
            onDescriptionFocusChanged,
            suggestions,
            onSuggestionTapped,
            onTaskToggleTapped,
            onAdminActionTapped,
            onTooltipDismissed,
            isExpanded,
            setExpanded,
            onDoneTapped,
            editableTimeEntry.isInteractive,
            false,
        )

        // Chips only react to clicks while the time entry can be edited.
        val chipClickHandler: (ActionChip) -> Unit =
            if (editableTimeEntry.isInteractive) onChipClicked else remember { { _: ActionChip -> } }

        // The vertical padding comes from Dimens.verticalPadding with the screen and chip paddings
        // as inputs. chipClickHandler is the remembered no-op lambda whenever the entry is not
        // interactive.
        ChipList(
            Modifier.padding(
                horizontal = Dimens.chipPadding,
                vertical = Dimens.verticalPadding(Dimens.screenPadding, Dimens.chipPadding),
            ),
            actionChips,
            chipClickHandler,
            changedFlags,
            onOnboardingAction,
        )
    }
}
