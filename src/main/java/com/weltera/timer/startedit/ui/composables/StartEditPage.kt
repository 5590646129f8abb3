package com.weltera.timer.startedit.ui.composables

import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.SyncProblem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weltera.common.feature.compose.BooleanPreviewParameter
import com.weltera.common.feature.compose.ThemedPreview
import com.weltera.common.feature.compose.common.timer.UpdateDurationEffect
import com.weltera.common.feature.compose.extensions.collectAsStateWhenStarted
import com.weltera.common.feature.compose.extensions.ifThis
import com.weltera.common.feature.compose.extensions.then
import com.weltera.common.feature.compose.extensions.unboundRippleClickable
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_0_5
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.common.feature.compose.theme.grid_3
import com.weltera.common.feature.compose.theme.orForShortScreen
import com.weltera.common.feature.formatting.DurationFormatter
import com.weltera.common.feature.timeentry.extensions.isRepresentingGroup
import com.weltera.common.feature.timeentry.extensions.representingGroupSize
import com.weltera.common.feature.timeentry.extensions.wasNotYetPersisted
import com.weltera.common.feature.timeentry.extensions.wasPersisted
import time.TimeService
import app.timeentry2.EditableTimeEntry
import app.timeentry2.EntityType as EditableTimeEntryType
import com.weltera.models.domain.OnboardingHint
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace
import com.weltera.onboarding.domain.OnboardingAction
import com.weltera.timer.R
import com.weltera.timer.common.ui.compose.AutocompleteTextInputEditText
import com.weltera.timer.common.ui.compose.DescriptionHolder
import com.weltera.timer.startedit.ui.StartEditDateTimePanel
import com.weltera.timer.startedit.ui.StartEditDateTimePanelData
import com.weltera.timer.startedit.ui.StartEditDuration
import app.autocomplete.AutocompleteAction.Companion.AutocompleteSuggestionAdminAction
import com.weltera.models.common.AutocompleteSuggestion.StartEditSuggestions
import com.weltera.timer.autocomplete.domain.AutocompleteSuggestionViewModel
import com.weltera.timer.autocomplete.ui.AutocompleteSuggestions
import com.weltera.timer.autocomplete.ui.ChipViewModel
import com.weltera.timer.autocomplete.ui.TimeEntryActionRow
import com.weltera.timer.startedit.ui.editduration.compose.Wheel
import java.time.Duration
import java.time.OffsetDateTime
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.take

private val deleteTimeEntryPanelHeight = 48.dp

@Composable
fun StartEditPage(
    editableTimeEntryFlow: Flow<EditableTimeEntry>,
    onTimerTapped: () -> Unit,
    onDeleteTapped: () -> Unit,
    startEditDescriptionFlow: Flow<DescriptionHolder>,
    refocusDescriptionFlow: Flow<Boolean>,
    onDescriptionEntered: (newDescription: String, newCursorPosition: TextRange) -> Unit,
    onDescriptionFocusChanged: (newDescriptionFocus: Boolean) -> Unit,
    actionChipsFlow: Flow<List<ChipViewModel>>,
    onChipTapped: (ChipViewModel) -> Unit,
    transitiveErrorMessageFlow: Flow<String?>,
    userPreferencesFlow: Flow<UserPreferences>,
    durationFormatter: DurationFormatter,
    timeService: TimeService,
    onboardingHints: Flow<Set<OnboardingHint>>,
    onboardingAction: (OnboardingAction) -> Unit,
    autocompleteSuggestionsFlow: List<AutocompleteSuggestionViewModel>,
    onSuggestionTapped: (StartEditSuggestions) -> Unit,
    onProjectTapped: (StartEditSuggestions.Project) -> Unit,
    onSuggestionAdminAction: (AutocompleteSuggestionAdminAction, StartEditSuggestions) -> Unit,
    bottomSheetFlow: Flow<Int>,
    onSuggestionsAppeared: () -> Unit
) {
    val realPreferences = userPreferencesFlow.collectAsStateWhenStarted(null)
    val realDescription = startEditDescriptionFlow.collectAsStateWhenStarted(DescriptionHolder(""))
    val realDescriptionFocus = refocusDescriptionFlow.collectAsStateWhenStarted(true)
    val realEditableTimeEntry = editableTimeEntryFlow.collectAsStateWhenStarted(EditableTimeEntry.empty(Workspace.LocalId(0)))
    val realActionChips = actionChipsFlow.collectAsStateWhenStarted(listOf())
    val realError = transitiveErrorMessageFlow.collectAsStateWhenStarted(null)
    val realOnboardingHints = onboardingHints.collectAsStateWhenStarted(emptySet())
    val realBottomSheetState = bottomSheetFlow.collectAsStateWhenStarted(null)

    val currentPreferences = realPreferences.value ?: return

    StartEditPageContent(
        realEditableTimeEntry.value,
        onTimerTapped,
        onDeleteTapped,
        realDescription.value,
        realDescriptionFocus.value,
        onDescriptionEntered,
        onDescriptionFocusChanged,
        realActionChips.value,
        onChipTapped,
        realError.value,
        currentPreferences,
        durationFormatter,
        timeService,
        realOnboardingHints.value,
        onboardingAction,
        autocompleteSuggestionsFlow,
        onSuggestionTapped,
        onProjectTapped,
        onSuggestionAdminAction,
        realBottomSheetState.value,
        onSuggestionsAppeared
    )
}

@Composable
internal fun StartEditPageContent(
    editableTimeEntry: EditableTimeEntry,
    onDurationClicked: () -> Unit,
    onDeleteGroupClicked: () -> Unit,
    description: DescriptionHolder,
    descriptionFocus: Boolean,
    onDescriptionChanged: (newDescription: String, newCursorPosition: TextRange) -> Unit,
    onDescriptionFocusChanged: (newDescriptionFocus: Boolean) -> Unit,
    actionChips: List<ChipViewModel>,
    onChipClicked: (ChipViewModel) -> Unit,
    error: String?,
    preferences: UserPreferences,
    durationFormatter: DurationFormatter,
    timeService: TimeService,
    onboardingHints: Set<OnboardingHint>,
    onboardingDispatcher: (OnboardingAction) -> Unit,
    suggestions: List<AutocompleteSuggestionViewModel> = emptyList(),
    onSuggestionTapped: (StartEditSuggestions) -> Unit = {},
    onProjectTapped: (StartEditSuggestions.Project) -> Unit = {},
    onSuggestionAdminAction: (AutocompleteSuggestionAdminAction, StartEditSuggestions) -> Unit = { _, _ -> },
    bottomSheetState: Int? = null,
    onSuggestionsAppeared: () -> Unit = {}
) {
    Column(
        modifier = Modifier.background(
            TogglTheme.colors.surfaces.surfacePrimary
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ErrorMessage(error)
        StartEditDurationLayout(
            editableTimeEntry,
            preferences,
            timeService,
            durationFormatter,
            onDurationClicked,
            isEditable = !editableTimeEntry.isRepresentingGroup() && !editableTimeEntry.isPomodoro
        )
        val descriptionHint = stringResource(
            when (editableTimeEntry.type) {
                EditableTimeEntryType.Pomodoro -> R.string.pomodoro_idle_timer_title
                EditableTimeEntryType.RegularTimeEntry -> R.string.im_working_on
                EditableTimeEntryType.ManualTimeEntry -> R.string.ive_worked_on
                else -> R.string.im_working_on
            }
        )
        // The suggestions pop up over the description field, anchored to it.
        Box(contentAlignment = Alignment.TopStart) {
            AutocompleteSuggestions(
                descriptionFocus,
                suggestions,
                bottomSheetState,
                onSuggestionTapped,
                onProjectTapped,
                onSuggestionAdminAction,
                onSuggestionsAppeared,
                suggestionsDismissed = false,
            )
            AutocompleteTextInputEditText(
                description = description,
                descriptionFocus = descriptionFocus,
                hint = descriptionHint,
                onTextChange = { text: String, textRange: TextRange -> onDescriptionChanged(text, textRange) },
                onFocusChange = onDescriptionFocusChanged,
                modifier = Modifier
                    .padding(horizontal = grid_3)
                    .padding(top = grid_1)
            )
        }
        TimeEntryActionRow(
            onboardingDispatcher,
            onboardingHints,
            actionChips,
            onChipClicked,
            modifier = Modifier.padding(vertical = grid_3.orForShortScreen(grid_2))
        )
        if (editableTimeEntry.isRepresentingGroup()) {
            DeleteTimeEntryButtonPanelContent(
                editableTimeEntry.ids.size,
                onDeleteGroupClicked
            )
        }
    }
}

@Composable
fun StartEditDateTime(
    editableTimeEntryFlow: Flow<EditableTimeEntry>,
    startEditDateTimePanelDataFlow: Flow<StartEditDateTimePanelData>,
    onWheelEditionStateChanged: (isEditing: Boolean) -> Unit,
    onWheelStartTimeChanged: (startTime: OffsetDateTime) -> Unit,
    onWheelDurationChanged: (duration: Duration) -> Unit,
    onWheelNumericInputDurationInputted: (duration: Duration) -> Unit,
    wheelNumericInputFocusChangeListener: View.OnFocusChangeListener,
    wheelClearNumericInputFocusFlow: Flow<Unit>,
    timeService: TimeService
) {
    val realEditableTimeEntry = editableTimeEntryFlow.collectAsStateWhenStarted(EditableTimeEntry.empty(Workspace.LocalId(0)))
    val realStartEditTimeFramePanelData = startEditDateTimePanelDataFlow.collectAsStateWhenStarted(StartEditDateTimePanelData())

    if (!realEditableTimeEntry.value.isRepresentingGroup() && !realEditableTimeEntry.value.isPomodoro) {
        Column(
            modifier = Modifier.background(
                TogglTheme.colors.surfaces.surfacePrimary
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.edit_time),
                modifier = Modifier
                    .padding(horizontal = grid_2)
                    .padding(bottom = grid_0_5),
                style = TextStyle(
                    color = TogglTheme.colors.ui._090,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Column(
                modifier = Modifier
                    .padding(horizontal = grid_1 + grid_0_5, vertical = grid_2.orForShortScreen(grid_0_5))
                    .background(TogglTheme.colors.accent._020, shape = RoundedCornerShape(grid_2))
                    .padding(top = grid_2)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                StartEditDateTimePanel(realStartEditTimeFramePanelData.value)
                Spacer(Modifier.height(grid_1))
                Wheel(
                    timeService,
                    realEditableTimeEntry.value,
                    onWheelStartTimeChanged,
                    onWheelDurationChanged,
                    onWheelNumericInputDurationInputted,
                    wheelNumericInputFocusChangeListener,
                    wheelClearNumericInputFocusFlow,
                    onWheelEditionStateChanged,
                    modifier = Modifier.sizeIn(maxWidth = 300.dp, maxHeight = 300.dp)
                )
                if (realEditableTimeEntry.value.wasPersisted()) {
                    Spacer(Modifier.height(deleteTimeEntryPanelHeight))
                }
            }
        }
    }
}

@Composable
private fun StartEditDurationLayout(
    editableTimeEntry: EditableTimeEntry,
    preferences: UserPreferences,
    timeService: TimeService,
    durationFormatter: DurationFormatter,
    onDurationClicked: () -> Unit,
    isEditable: Boolean = true
) {
    val duration = editableTimeEntry.duration
    val startTime = editableTimeEntry.startTime

    val startEditDurationLayoutModifier = Modifier
        .padding(horizontal = grid_3)
        .ifThis { isEditable }
        .then(Modifier.unboundRippleClickable(onClick = onDurationClicked))

    if (duration == null) {
        // The value is read before the setter runs below, so a new value shows on the next recomposition
        val (formattedDuration, setFormattedDuration) = remember { mutableStateOf("") }

        val hasStartTimeAndCountdownIsEnabledAndItFinished = editableTimeEntry.isPomodoro &&
            (startTime?.plus(preferences.pomodoroFocusDuration)?.isBefore(timeService.now()) ?: false)

        if (startTime != null && !hasStartTimeAndCountdownIsEnabledAndItFinished) {
            UpdateDurationEffect(
                startTime = startTime,
                duration = editableTimeEntry.duration,
                durationFormat = preferences.durationFormat,
                setElapsedDuration = setFormattedDuration,
                timeService = timeService,
                formatter = durationFormatter,
                durationToCountDownFrom = if (editableTimeEntry.isPomodoro && preferences.pomodoroCountdownTimerEnabled) {
                    preferences.pomodoroFocusDuration
                } else null
            )
        } else {
            setFormattedDuration(
                durationFormatter.format(
                    duration = preferences.pomodoroFocusDuration,
                    durationFormat = preferences.durationFormat
                )
            )
        }
        StartEditDuration(
            duration = formattedDuration,
            editableTimeEntry = editableTimeEntry,
            modifier = startEditDurationLayoutModifier,
            isEditable = isEditable
        )
    } else {
        StartEditDuration(
            duration = durationFormatter.format(
                duration = duration,
                durationFormat = preferences.durationFormat
            ),
            editableTimeEntry = editableTimeEntry,
            modifier = startEditDurationLayoutModifier,
            isEditable = isEditable
        )
    }
}

@Composable
fun NavigationPanel(
    onDoneClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    editableTimeEntryFlow: Flow<EditableTimeEntry>,
) {
    val realEditableTimeEntry =
        editableTimeEntryFlow
            .take(1)
            .collectAsStateWhenStarted(EditableTimeEntry.empty(Workspace.LocalId(0)))

    val title =
        if (realEditableTimeEntry.value.wasNotYetPersisted() && !realEditableTimeEntry.value.isPomodoro) stringResource(
            R.string.create
        )
        else stringResource(R.string.done)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(TogglTheme.colors.surfaces.surfacePrimary)
            .padding(horizontal = grid_2 + grid_0_5),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = grid_2)
                .unboundRippleClickable(onClick = onCloseClicked)
        )
        if (realEditableTimeEntry.value.isRepresentingGroup()) {
            val editGroupTimeEntryTitle = stringResource(R.string.edit_group_time_entries_title, realEditableTimeEntry.value.representingGroupSize())
            Text(
                text = editGroupTimeEntryTitle.uppercase(Locale.getDefault()),
                modifier = Modifier.padding(vertical = grid_2),
                color = TogglTheme.colors.ui._090,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        } else {
            Box(
                modifier = Modifier
                    .padding(top = grid_1)
                    .background(
                        TogglTheme.colors.ui._020,
                        shape = RoundedCornerShape(2.dp)
                    )
                    .width(40.dp)
                    .height(4.dp)
            )
        }
        Text(
            text = title.uppercase(Locale.getDefault()),
            modifier = Modifier
                .padding(vertical = grid_2)
                .unboundRippleClickable(onClick = onDoneClicked),
            style = TextStyle(
                color = TogglTheme.colors.accent._120,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }
}

@Composable
fun DeleteTimeEntryButtonPanel(
    editableTimeEntryFlow: Flow<EditableTimeEntry>,
    onClick: () -> Unit
) {
    val realEditableTimeEntry =
        editableTimeEntryFlow.collectAsStateWhenStarted(EditableTimeEntry.empty(Workspace.LocalId(0)))

    if (realEditableTimeEntry.value.wasPersisted()
        && !realEditableTimeEntry.value.isPomodoro
        && !realEditableTimeEntry.value.isRepresentingGroup()
    ) {
        DeleteTimeEntryButtonPanelContent(
            numberOfTimeEntries = realEditableTimeEntry.value.ids.size,
            onClick = onClick
        )
    }
}

@Composable
private fun DeleteTimeEntryButtonPanelContent(
    numberOfTimeEntries: Int,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .background(TogglTheme.colors.surfaces.surfacePrimary)
            .height(
                deleteTimeEntryPanelHeight
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Divider(
            modifier = Modifier.fillMaxWidth()
        )
        val deleteTimeEntryText =
            LocalContext.current.resources.getQuantityString(
                R.plurals.delete_time_entries,
                numberOfTimeEntries,
                numberOfTimeEntries
            )
        TextButton(
            modifier = Modifier
                .clip(RectangleShape)
                .fillMaxSize(),
            shape = RectangleShape,
            onClick = onClick
        ) {
            Text(deleteTimeEntryText.uppercase(Locale.getDefault()), color = TogglTheme.colors.error._100)
        }
    }
}

@Composable
private fun ErrorMessage(error: String?) {
    AnimatedVisibility(!error.isNullOrBlank()) {
        Row(
            modifier = Modifier.padding(horizontal = grid_2, vertical = grid_1),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                imageVector = Icons.Filled.SyncProblem,
                contentDescription = null,
                modifier = Modifier.padding(end = grid_0_5),
                tint = TogglTheme.colors.error._100
            )
            Text(
                text = error ?: "",
                style = TextStyle(
                    color = TogglTheme.colors.error._120,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }
    }
}

@Composable
@Preview
fun StartEditPagePreview(@PreviewParameter(BooleanPreviewParameter::class) darkTheme: Boolean) {
    ThemedPreview(darkTheme) {
        StartEditPagePreviewContent()
    }
}

@Composable
@Preview
fun NavigationPanelPreview() {
    NavigationPanel({}, {}, flowOf(EditableTimeEntry.empty(Workspace.LocalId(0))))
}
