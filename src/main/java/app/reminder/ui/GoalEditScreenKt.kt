/*
 * Builds the goal add and edit screen in Compose from state held by AddEditGoalViewModel.
 * GoalEditRoute reads the model's UI state, provides the plan tier to the tree, and hands the
 * state and the model's send function to GoalEditScreen. Every user interaction becomes a
 * GoalEditAction sent through the ActionSender. The composables keep no goal data of their own,
 * only local UI state such as name-field focus and whether the suggestion list is expanded. The
 * screen stacks a top bar, an error banner, the form and, for a saved goal, a delete bar, then
 * shows at most one confirmation dialog chosen from the pending ConfirmableAction.
 */
package app.reminder.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.PlayCircleOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.reminder.ui.ActionSender
import app.ui.autocomplete.AutocompleteTextHolder
import app.timeentry2.EditableGoal
import app.goal.GoalComparison
import app.goal.GoalPeriod
import app.goal.GoalRecurrence
import app.goal.GoalStatus
import app.goal.addedit.GoalEditAction
import app.goal.addedit.GoalEditAction.ConfirmableAction
import app.goal.dialogs.UnsavedChangesDialog
import app.goal.toNameValue
import app.timeentry.AutocompleteNameField
import app.timeentry.ProjectChips
import app.ui.dialogs.ConfirmDialog
import app.ui.error.ErrorBanner
import app.ui.plan.LocalPlanTier
import app.ui.state.collectUiState
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess
import app.ui.util.collectFlowAsState
import app.ui.util.noRippleClickable
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Lays out the whole screen from the given state and wraps each callback as an action on send.
 * Most callbacks are remembered with send as the key, so they keep the same identity across
 * recompositions while send does not change.
 */
@Composable
fun GoalEditScreen(
    editableGoal: EditableGoal,
    suggestions: AutocompleteTextHolder,
    tags: List<String>,
    projects: List<String>,
    isBillable: Boolean,
    isEditing: Boolean,
    confirmableAction: ConfirmableAction?,
    send: ActionSender,
) {
    // Name focus is held in a remembered MutableStateFlow so that both the focus callback and the
    // project-selected callback can write it directly. Reading it as state below recomposes the
    // screen whenever it changes.
    val isNameFocusedFlow = remember { MutableStateFlow(false) }
    val isNameFocused by isNameFocusedFlow.collectFlowAsState(false)
    // The key is the flow, which is itself remembered once, so this lambda is created once for the
    // life of the composition.
    val onNameFocusChanged: (Boolean) -> Unit = remember(isNameFocusedFlow) {
        { focused: Boolean -> isNameFocusedFlow.value = focused }
    }
    // The inset padding comes after verticalScroll, so it pads the scrolled content, and the
    // bottom of the form can scroll clear of the navigation bar or keyboard. The union takes the
    // larger of the two insets, applied to the bottom side only.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(ThemeColorsAccess.colors.background.primary)
            .windowInsetsPadding(
                WindowInsets.navigationBars.union(WindowInsets.ime).only(WindowInsetsSides.Bottom)
            )
            .testTag("StartEdit")
    ) {
        // Kept separate from the call because it is passed on only conditionally. When null is
        // passed, the top bar draws Done in the secondary colour and disables its click.
        val onDone: () -> Unit = remember(send) { { send.send(GoalEditAction.Save) } }
        EditTopBar(
            // The done action is only offered for a valid goal that may be edited
            onDone = if (editableGoal.isValid() && editableGoal.isEnabled) onDone else null,
            onClose = remember(send) { { send.send(GoalEditAction.Close) } },
            isBillable = isBillable,
        )
        // Only a GoalStatus.Error supplies a message. Any other status gives null, and ErrorText
        // then stays hidden.
        ErrorText((editableGoal.status as? GoalStatus.Error)?.message)
        // Unlike the other callbacks, onProjectSelected is built anew on each recomposition.
        // Besides sending ProjectSelected, it resets the focus flag to false.
        GoalEditContent(
            isBillable = isBillable,
            suggestions = suggestions,
            isNameFocused = isNameFocused,
            onNameChanged = remember(send) {
                { text: String, fromSuggestion: Boolean ->
                    send.send(GoalEditAction.NameChanged(text, fromSuggestion))
                }
            },
            onNameFocusChanged = onNameFocusChanged,
            onSuggestionSelected = remember(send) {
                { suggestion: String -> send.send(GoalEditAction.SuggestionSelected(suggestion)) }
            },
            onTagClicked = remember(send) {
                { tag: String -> send.send(GoalEditAction.TagClicked(tag)) }
            },
            onClearName = remember(send) { { send.send(GoalEditAction.ClearName) } },
            tags = tags,
            projects = projects,
            editableGoal = editableGoal,
            onPeriodChanged = remember(send) {
                { period: GoalPeriod -> send.send(GoalEditAction.PeriodChanged(period)) }
            },
            onComparisonChanged = remember(send) {
                { comparison: GoalComparison -> send.send(GoalEditAction.ComparisonChanged(comparison)) }
            },
            onDurationChanged = remember(send) {
                { duration: Long -> send.send(GoalEditAction.DurationChanged(duration)) }
            },
            onIconSelected = remember(send) {
                { icon: String -> send.send(GoalEditAction.IconSelected(icon)) }
            },
            onRecurrenceClicked = remember(send) { { send.send(GoalEditAction.RecurrenceClicked) } },
            onRecurrenceChanged = remember(send) {
                { recurrence: GoalRecurrence -> send.send(GoalEditAction.RecurrenceChanged(recurrence)) }
            },
            onProjectSelected = { project: String ->
                send.send(GoalEditAction.ProjectSelected(project))
                isNameFocusedFlow.value = false
            },
        )
        Spacer(Modifier.weight(1f))
        // isEditing comes from GoalEditRoute and is true only when the goal already has an id. The
        // delete bar is therefore shown only for a saved goal.
        if (isEditing) {
            BottomActionButton(onClick = remember(send) { { send.send(GoalEditAction.DeleteClicked) } })
        }
    }
    // Placed after the Column and driven only by confirmableAction, so at most one dialog is
    // drawn, and none when it is null.
    ConfirmableActionDialog(confirmableAction, send)
    // Back presses are sent to the model as GoalEditAction.Back instead of leaving the screen
    // directly.
    BackHandler(onBack = remember(send) { { send.send(GoalEditAction.Back) } })
}

/**
 * Renders the form fields and forwards each edit through its callbacks. Its only state of its own
 * is the suggestion-expanded flag.
 */
@Composable
fun GoalEditContent(
    isBillable: Boolean,
    suggestions: AutocompleteTextHolder,
    isNameFocused: Boolean,
    onNameChanged: (String, Boolean) -> Unit,
    onNameFocusChanged: (Boolean) -> Unit,
    onSuggestionSelected: (String) -> Unit,
    onTagClicked: (String) -> Unit,
    onClearName: () -> Unit,
    tags: List<String>,
    projects: List<String>,
    editableGoal: EditableGoal,
    onPeriodChanged: (GoalPeriod) -> Unit,
    onComparisonChanged: (GoalComparison) -> Unit,
    onDurationChanged: (Long) -> Unit,
    onIconSelected: (String) -> Unit,
    onRecurrenceClicked: () -> Unit,
    onRecurrenceChanged: (GoalRecurrence) -> Unit,
    onProjectSelected: (String) -> Unit,
) {
    // SpacingTokens.responsive picks one of the two spacings, large or medium, and the choice is
    // made inside SpacingTokens.
    val horizontalPadding = SpacingTokens.responsive(SpacingTokens.large, SpacingTokens.medium)
    // Keyed on suggestions and tags, so a new suggestion holder or tag list recreates the flag and
    // collapses the list back to false.
    val showSuggestions = remember(suggestions, tags) { mutableStateOf(false) }

    // Passing no indication and a private interaction source makes taps on the form background
    // register without any ripple.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {
                // Tapping outside the name field closes the suggestion list
                if (isNameFocused && tags.isNotEmpty()) showSuggestions.value = false
            }
    ) {
        // The Box overlays the icon picker, aligned to the end, and the name field, aligned to the
        // start, in the same area.
        Box {
            // The picker receives the goal's enabled flag along with the current icon. Picks are
            // reported through onIconSelected.
            IconPicker(
                Modifier.align(Alignment.CenterEnd),
                editableGoal.icon,
                editableGoal.isEnabled,
                onIconSelected,
            )
            // The arguments are positional, so their order must match the parameter list of
            // AutocompleteNameField. The two remembered empty lambdas fill callback slots that
            // this screen leaves without behaviour. The expanded flag and its setter let the field
            // open and close the suggestion list. The wrapper around onNameChanged is remembered
            // with onNameChanged as its key.
            AutocompleteNameField(
                // The end padding leaves room for the icon picker
                Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = SpacingTokens.medium, top = SpacingTokens.medium, end = 90.dp),
                editableGoal.toNameValue(),
                suggestions,
                isNameFocused,
                remember(onNameChanged) {
                    { text: String, fromSuggestion: Boolean -> onNameChanged(text, fromSuggestion) }
                },
                onNameFocusChanged,
                tags,
                onSuggestionSelected,
                onTagClicked,
                remember { { _: String, _: Boolean -> } },
                remember { {} },
                showSuggestions.value,
                remember(showSuggestions) { { expanded: Boolean -> showSuggestions.value = expanded } },
                onClearName,
                editableGoal.isEnabled,
                false,
            )
        }
        Spacer(Modifier.height(SpacingTokens.xxLarge))
        // The projects section is hidden only when the goal is billable and there are no projects.
        // For example, isBillable true with an empty list hides it, while isBillable false shows
        // it even with an empty list.
        if (!isBillable || projects.isNotEmpty()) {
            // isBillable is passed as hideSubtitle, so in the billable case each section header
            // shows only its title.
            IconTitleRow(
                Icons.Filled.PlayCircleOutline,
                stringResource(2132017663),
                stringResource(2132017664),
                isBillable,
            )
            // ProjectChips reports a tapped project through onProjectSelected, which also clears
            // the name-focus flag upstream.
            ProjectChips(Modifier.padding(vertical = SpacingTokens.large), projects, onProjectSelected)
            Spacer(Modifier.height(SpacingTokens.medium))
        }
        IconTitleRow(
            Icons.Filled.AccessTime,
            stringResource(2132017655),
            stringResource(2132017656),
            isBillable,
        )
        Spacer(Modifier.height(SpacingTokens.large))
        // Receives the goal's comparison, duration and period plus its enabled flag. Changes come
        // back as ComparisonChanged, DurationChanged and PeriodChanged actions.
        TargetSettings(
            editableGoal.comparison,
            editableGoal.duration,
            editableGoal.period,
            isBillable,
            editableGoal.isEnabled,
            onComparisonChanged,
            onDurationChanged,
            onPeriodChanged,
        )
        Spacer(Modifier.height(SpacingTokens.xLarge))
        IconTitleRow(
            Icons.Filled.CalendarMonth,
            stringResource(2132017666),
            stringResource(2132017667),
            isBillable,
        )
        Spacer(Modifier.height(SpacingTokens.large))
        // Recurrence reports both a plain click and a changed value, and these map to
        // RecurrenceClicked and RecurrenceChanged.
        RecurrenceSettings(
            editableGoal.recurrence,
            editableGoal.isEnabled,
            onRecurrenceClicked,
            onRecurrenceChanged,
        )
    }
}

/**
 * Connects the view model to the screen. A goal counts as being edited when its id is non-null;
 * otherwise the screen is adding a new goal.
 */
@Composable
fun GoalEditRoute(viewModel: AddEditGoalViewModel = viewModel()) {
    val uiState = viewModel.collectUiState()
    val isEditing = uiState.value.editableGoal.id != null
    // The plan tier is provided as a composition local, so descendants can read it without it
    // being passed through every parameter list.
    CompositionLocalProvider(LocalPlanTier provides uiState.value.planTier) {
        GoalEditScreen(
            editableGoal = uiState.value.editableGoal,
            suggestions = uiState.value.suggestions,
            tags = uiState.value.tags,
            projects = uiState.value.projects,
            isBillable = uiState.value.isBillable,
            isEditing = isEditing,
            confirmableAction = uiState.value.confirmableAction,
            send = viewModel::send,
        )
    }
    // This handler sends the same Back action as the one inside GoalEditScreen.
    BackHandler { viewModel.send(GoalEditAction.Back) }
}

/**
 * Confirming sends the Delete action itself back to the model, so the model receives the very
 * action that was awaiting confirmation. Dismissing sends DismissDialog.
 */
@Composable
fun DeleteConfirmationDialog(action: ConfirmableAction.Delete, send: ActionSender) {
    ConfirmDialog(
        title = stringResource(2132017424),
        text = stringResource(2132017422),
        confirmText = stringResource(2132018188),
        onConfirm = { send.send(action) },
        onDismiss = remember(send) { { send.send(GoalEditAction.DismissDialog) } },
    )
}

/**
 * Works like the delete dialog. Discard sends the pending Discard action back, and the lambda is
 * keyed on both send and action so a new action gets a new lambda.
 */
@Composable
fun DiscardChangesDialog(action: ConfirmableAction.Discard, send: ActionSender) {
    UnsavedChangesDialog(
        onDismiss = remember(send) { { send.send(GoalEditAction.DismissDialog) } },
        onDiscard = remember(send, action) { { send.send(action) } },
    )
}

/**
 * Picks the dialog matching the type of the pending action. Null draws nothing.
 */
@Composable
fun ConfirmableActionDialog(confirmableAction: ConfirmableAction?, send: ActionSender) {
    when (confirmableAction) {
        is ConfirmableAction.Delete -> DeleteConfirmationDialog(confirmableAction, send)
        is ConfirmableAction.Discard -> DiscardChangesDialog(confirmableAction, send)
        null -> Unit
    }
}

/**
 * A 48 dp bar holding a delete icon. The TextButton fills the column and is clipped to a
 * rectangle, so both the button and its press feedback have square corners.
 */
@Composable
fun BottomActionButton(onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .background(ThemeColorsAccess.colors.button.background)
            .height(48.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TextButton(
            onClick = onClick,
            modifier = Modifier
                .clip(RectangleShape)
                .fillMaxSize(),
            shape = RectangleShape,
        ) {
            Icon(Icons.Filled.Delete, contentDescription = null)
        }
    }
}

/**
 * A header with a 16 dp icon and a title, followed by an optional subtitle. The subtitle appears
 * only when it is non-empty and hideSubtitle is false. For example, ("abc", false) shows it, while
 * ("", false) and ("abc", true) do not.
 */
@Composable
fun IconTitleRow(icon: ImageVector, title: String, subtitle: String, hideSubtitle: Boolean) {
    Column {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = ThemeColorsAccess.colors.content.primary,
            )
            Spacer(Modifier.width(SpacingTokens.small))
            Text(
                text = title,
                color = ThemeColorsAccess.colors.content.primary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        if (subtitle.isNotEmpty() && !hideSubtitle) {
            Spacer(Modifier.height(SpacingTokens.medium))
            Text(
                text = subtitle,
                color = ThemeColorsAccess.colors.content.secondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 16.sp,
            )
        }
    }
}

@Composable
fun EditTopBar(onDone: (() -> Unit)?, onClose: () -> Unit, isBillable: Boolean) {
    // The title text depends on isBillable, and a resource string is chosen for each case.
    val title = if (isBillable) stringResource(2132018575) else stringResource(2132017348)
    val verticalPadding = SpacingTokens.responsive(SpacingTokens.large, SpacingTokens.medium)
    // SpaceBetween spreads the close icon, the centre handle and the Done text across the width.
    // The horizontal padding is the small spacing plus the responsive spacing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeColorsAccess.colors.background.primary)
            .padding(horizontal = SpacingTokens.small + verticalPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = verticalPadding)
                .testTag("StartEditCloseButton")
                .noRippleClickable(onClick = onClose),
        )
        // A 40 by 4 dp muted bar with rounded corners, drawn between the close icon and the title.
        Box(
            modifier = Modifier
                .padding(top = SpacingTokens.medium)
                .background(ThemeColorsAccess.colors.content.muted, RoundedCornerShape(2))
                .width(40.dp)
                .height(4.dp)
        )
        // The title is uppercased with the device's default locale. When onDone is null the click
        // is disabled, and a remembered empty lambda is passed in place of the missing handler.
        Text(
            text = title.uppercase(Locale.getDefault()),
            style = TextStyle(
                color = if (onDone != null) {
                    ThemeColorsAccess.colors.accent.primary
                } else {
                    ThemeColorsAccess.colors.content.secondary
                },
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
            ),
            modifier = Modifier
                .padding(vertical = verticalPadding)
                .noRippleClickable(enabled = onDone != null, onClick = onDone ?: remember { {} })
                .testTag("AddEditGoalDoneButton"),
        )
    }
}

/**
 * Animates the banner in and out. A null or blank message keeps it hidden, while any other text
 * shows it with medium side and bottom padding.
 */
@Composable
fun ErrorText(error: String?) {
    AnimatedVisibility(
        visible = !error.isNullOrBlank(),
        modifier = Modifier.padding(
            start = SpacingTokens.medium,
            top = SpacingTokens.small,
            end = SpacingTokens.medium,
            bottom = SpacingTokens.medium,
        ),
    ) {
        // The banner receives the message together with a fixed string resource id.
        ErrorBanner(error, 2132017654)
    }
}
