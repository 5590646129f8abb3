/*
 * Renders the screen for starting or editing a time entry with Jetpack Compose. It reads four
 * state slices from StartEditStoreViewModel, draws the description, date-time panel, buttons and
 * dialogs, and turns each gesture into a StartEditAction sent back to that view model;
 * autocomplete actions go to OnboardingStoreViewModel instead. Pickers, confirmations and the
 * share preview appear only while their state field asks for them, and their dismiss callbacks
 * send actions back. Description focus lives in a MutableStateFlow shared by the screen and the
 * layout, so handlers can clear focus before sending their action. The top-level helpers derive
 * picker times, error messages and formatted date and time pairs.
 */
package app.startedit

import android.content.Context
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.autocomplete.AutocompleteAction
import app.bottomsheet.ModalBottomSheetState
import app.contextmenu.ContextMenuSheet
import app.datepicker.DatePickerDialog
import app.filters.FilterAction
import app.locals.LocalAppConfig
import app.locals.LocalDurationFormatter
import app.locals.LocalTimeService
import onboardingui.OnboardingStoreViewModel
import app.share.ShareContent
import app.timeentry.EditMode
import app.timeentry.ShareEffect
import app.startedit.domain.StartEditAction
import app.startedit.domain.StartEditDialog
import app.timeentry.TemporalInconsistency
import app.startedit.wheel.DurationPickerDialog
import app.tagdialog.TagsDuplicationDialog
import time.TimeService
import app.timeentry2.AutocompleteSuggestion
import app.timeentry2.EditableTimeEntry
import app.timeentry2.EntityType
import app.timeentry2.TimeEntryError
import app.timeentry2.UserPreferences
import app.timeentry3.ValidationResult
import app.timeentry4.isLocked
import app.timeentry4.isRunning
import app.timeformat.twelveHourTimeFormatter
import app.timeformat.twentyFourHourTimeFormatter
import app.ui.components.DashedLines
import app.ui.dialogs.ConfirmDialog
import app.ui.pickers.TimePickerDialog
import app.ui.theme.SpacingTokens
import app.ui.theme.appColors
import app.util.collectState
import app.util.formatWith
import app.util.toLocalOffset
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Only the Pending case of DuplicateTags draws a dialog, and any other subtype renders nothing.
 * Confirming forwards the chosen tags and the keepDuplicates flag unchanged in
 * DuplicateTagsConfirmed.
 */
@Composable
fun showConfirmationDialog(
    confirmation: AutocompleteAction.DuplicateTags,
    sendStartEditAction: (StartEditAction) -> Unit,
) {
    when (confirmation) {
        is AutocompleteAction.DuplicateTags.Pending ->
            TagsDuplicationDialog(
                confirmation,
                { tags, keepDuplicates -> sendStartEditAction(StartEditAction.DuplicateTagsConfirmed(tags, keepDuplicates)) },
                { sendStartEditAction(StartEditAction.DuplicateTagsDismissed) },
            )
    }
}

/**
 * Connects the generic discard prompt to the editor. Keeping and discarding each become their own
 * action, so the view model decides what happens to the edits.
 */
@Composable
fun showDiscardChangesDialog(sendStartEditAction: (StartEditAction) -> Unit) {
    showDiscardChangesPrompt(
        onKeepEditingTapped = { sendStartEditAction(StartEditAction.KeepEditingTapped) },
        onDiscardChangesTapped = { sendStartEditAction(StartEditAction.DiscardChangesTapped) },
    )
}

/**
 * Discarding is wired to onConfirm, while the dismiss path is wired to onKeepEditingTapped. Any
 * dismissal of the dialog therefore keeps the edits instead of throwing them away.
 */
@Composable
fun showDiscardChangesPrompt(
    onKeepEditingTapped: () -> Unit,
    onDiscardChangesTapped: () -> Unit,
) {
    ConfirmDialog(
        title = stringResource(2132017463),
        text = stringResource(2132017462),
        onConfirm = onDiscardChangesTapped,
        confirmText = stringResource(2132018188),
        onDismiss = onKeepEditingTapped,
    )
}

@Composable
fun showDeleteConfirmation(
    confirmation: StartEditDialog.Confirmation.Delete,
    sendStartEditAction: (StartEditAction) -> Unit,
) {
    val context = LocalContext.current
    // The id count is passed twice: once to choose the plural form and once as the format
    // argument. With 3 ids, for example, the plural rule for 3 is used and 3 can appear in the
    // title.
    val title =
        context.resources.getQuantityString(
            2131886085,
            confirmation.ids.size,
            confirmation.ids.size,
        )
    ConfirmDialog(
        title = title,
        text = stringResource(2132017422),
        onConfirm = {
            sendStartEditAction(StartEditAction.DeleteConfirmed(confirmation.ids))
        },
        confirmText = stringResource(2132018188),
        onDismiss = {
            sendStartEditAction(StartEditAction.DeleteDismissed)
        },
    )
}

/**
 * Chooses the picker dialog from the EditMode, and EditMode.None shows nothing. The start pickers
 * fall back to the current time when the entry has no start. The end pickers use startTimeOf with
 * !!, so they need it to be non-null: the entry has both start and duration, or has one tag id, a
 * start and no duration, or isRunning. In any other case the !! throws.
 */
@Composable
fun showPickerForMode(
    pickerMode: EditMode,
    editableTimeEntry: EditableTimeEntry,
    userPreferences: UserPreferences,
    send: (StartEditAction) -> Unit,
) {
    val timeService = LocalTimeService.current
    when (pickerMode) {
        EditMode.None -> {}

        // Both time pickers send the same TimeChanged action, so the action does not say whether
        // the start or the end time was picked.
        EditMode.StartTime -> {
            showTimePicker(
                editableTimeEntry.startTime?.toLocalOffset() ?: timeService.nowDateTime(),
                userPreferences.twentyFourHourClockEnabled,
                send,
            )
        }

        EditMode.EndTime -> {
            showTimePicker(
                startTimeOf(editableTimeEntry, timeService)!!,
                userPreferences.twentyFourHourClockEnabled,
                send,
            )
        }

        EditMode.StartDate -> {
            // Here newEntry is non-null only when the takeIf condition holds, and in that case
            // startTimeOf returns the current time because the duration is null. For example, an
            // entry with one tag id, a start at 09:00 and no duration passes now as the second
            // bound, while an entry with a duration passes null.
            val start = editableTimeEntry.startTime?.toLocalOffset() ?: timeService.nowDateTime()
            // A single running entry also offers its stop time as a bound
            val newEntry =
                startTimeOf(editableTimeEntry, timeService)
                    .takeIf { editableTimeEntry.tagIds.size == 1 && editableTimeEntry.startTime != null && editableTimeEntry.duration == null }
            DatePickerDialog(
                start,
                newEntry,
                null,
                { send(StartEditAction.PickerDismissed) },
                { send(StartEditAction.StartDateChanged(it)) },
            )
        }

        EditMode.EndDate -> {
            // For a finished entry this is start plus duration. For example, a start at 09:00 with
            // a 90-minute duration gives a date picker seeded at 10:30 on the same day.
            val stop = startTimeOf(editableTimeEntry, timeService)!!
            DatePickerDialog(
                stop,
                null,
                null,
                { send(StartEditAction.PickerDismissed) },
                { send(StartEditAction.StopDateChanged(it)) },
            )
        }
    }
}

/**
 * Screen entry point. It collects the view model state, wires side effects and confirmation
 * dialogs, and passes the rendering to StartEditLayout.
 */
@Composable
fun showStartEditScreen(
    viewModel: StartEditStoreViewModel = hiltViewModel(),
    onboarding: OnboardingStoreViewModel = hiltViewModel(),
    modalBottomSheetState: ModalBottomSheetState,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val alertsViewState by viewModel.alertsViewState.collectState()
    val editionViewState by viewModel.editionViewState.collectState()
    val extraActionsViewState by viewModel.extraActionsViewState.collectState()
    val validationState by viewModel.validationState.collectState()
    // The flow is rebuilt, seeded with the view model value, whenever isDescriptionFocused
    // changes. Local handlers can override it between changes, and the next view model change
    // resets it.
    val descriptionFocusFlow =
        remember(editionViewState.isDescriptionFocused) {
            MutableStateFlow(editionViewState.isDescriptionFocused)
        }
    val sheetEvents = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val (isSheetVisible) = remember { mutableStateOf(false) }
    // Remembered per viewModel, so the dialogs receive the same callback instance across
    // recompositions.
    val sendStartEditAction: (StartEditAction) -> Unit = remember(viewModel) { { viewModel.send(it) } }

    OnboardingQueryEffect(onboarding)
    OnboardingSelectionEffect(onboarding)

    // The layout receives viewModel::send directly. Closing the sheet launches hide() in the
    // remembered scope, so the click handler returns at once.
    StartEditLayout(
        alertsViewState,
        editionViewState,
        extraActionsViewState,
        validationState,
        viewModel::send,
        onboarding,
        { coroutineScope.launch { modalBottomSheetState.hide() } },
        descriptionFocusFlow,
        { onboarding.setDefaultFilters() },
        alertsViewState.showDurationPicker,
    )

    // Each confirmation dialog is composed only while its state field is non-null. Its buttons
    // send actions that let the view model clear that field.
    alertsViewState.startEditConfirmation?.let {
        showStartEditConfirmation(it, sendStartEditAction)
    }
    alertsViewState.duplicateTagsConfirmation?.let {
        showConfirmationDialog(it, sendStartEditAction)
    }

    // With replay 0 and extraBufferCapacity 1 using DROP_OLDEST, emit never suspends. When nothing
    // is collecting, the Unit is dropped.
    LaunchedEffect(isSheetVisible, modalBottomSheetState) {
        if (isSheetVisible) {
            modalBottomSheetState.show()
            sheetEvents.emit(Unit)
        }
    }
    // Runs once on first composition and again for each new focusRequest value. It forces local
    // focus on and then reports DescriptionFocused.
    LaunchedEffect(editionViewState.focusRequest) {
        descriptionFocusFlow.value = true
        sendStartEditAction(StartEditAction.DescriptionFocused)
    }
    // While this is composed, system back is consumed here and only sends BackPressed. Any
    // navigation is left to whatever handles that action.
    BackHandler {
        sendStartEditAction(StartEditAction.BackPressed)
    }
    // The effect restarts only when context or temporalInconsistency changes, and then shows
    // whatever syncError is present at that moment. A change of syncError on its own does not
    // restart it.
    LaunchedEffect(context, validationState.temporalInconsistency) {
        validationState.syncError?.let {
            Toast.makeText(context, it.toMessage(context), Toast.LENGTH_SHORT).show()
        }
    }

    val timeService = LocalTimeService.current
    // This effect exists only while that inconsistency is reported. It re-checks each new start
    // time against now and sends StartTimeAfterCurrentTimeDetected only if the start is still in
    // the future.
    if (validationState.temporalInconsistency == TemporalInconsistency.StartTimeAfterCurrentTime) {
        LaunchedEffect(editionViewState.editableTimeEntry.startTime) {
            if (editionViewState.editableTimeEntry.startTime?.isAfter(timeService.nowDateTime()) == true) {
                sendStartEditAction(StartEditAction.StartTimeAfterCurrentTimeDetected)
            }
        }
    }

    showPickerForMode(
        alertsViewState.pickerMode,
        editionViewState.editableTimeEntry,
        editionViewState.userPreferences,
        viewModel::send,
    )
}

/**
 * Lays out the scrollable editor and its dialogs from the given state. Every interaction is
 * forwarded through sendStartEditAction, except autocomplete actions, which go to onboarding.
 */
@Composable
fun StartEditLayout(
    alertsViewState: EditorState.AlertsState,
    editionViewState: EditorState.TimeEntryEditionState,
    extraActionsViewState: EditorState.ExtraActionsState,
    validationState: EditorState.ValidationState,
    sendStartEditAction: (StartEditAction) -> Unit,
    onboarding: OnboardingStoreViewModel,
    onCloseSheet: () -> Unit,
    descriptionFocusFlow: MutableStateFlow<Boolean>,
    onResetFilters: () -> Unit,
    showDurationPicker: Boolean,
) {
    val context = LocalContext.current
    val timeService = LocalTimeService.current
    val durationFormatter = LocalDurationFormatter.current
    val autocompleteState by onboarding.collectState()
    val isDescriptionFocused by descriptionFocusFlow.collectAsState(initial = false)

    // Remembered on the two view states, so the strings are rebuilt only when those change. With a
    // duration, the stop side is start plus duration: for example, 09:00 plus 45 minutes shows
    // 09:45 and its date. Without a duration, the stop side shows one of two strings chosen by
    // isRunning, has no date, and sends StopTapped instead of StopTimeTapped.
    val dateTimePanelData =
        remember(alertsViewState, editionViewState) {
            val unfocusDescription = { descriptionFocusFlow.value = false }
            val editableTimeEntry = editionViewState.editableTimeEntry
            val userPreferences = editionViewState.userPreferences
            val start =
                editableTimeEntry.startTime ?: timeService.nowDateTime()
            // The date uses the user's date pattern in the time service's zone offset, while the
            // time uses a 12-hour or 24-hour formatter.
            val formatter = DateTimeFormatter
                .ofPattern(userPreferences.dateFormat.pattern)
                .withZone(timeService.zoneOffset())
            val use24h = userPreferences.twentyFourHourClockEnabled
            val (startTime, startDate) = start.formatDateAndTime(use24h, formatter)
            val duration = editableTimeEntry.duration
            val stopTime: String
            val stopDate: String?
            val onStopTimeTapped: () -> Unit
            if (duration != null) {
                val (time, date) = start.plus(duration).formatDateAndTime(use24h, formatter)
                stopTime = time
                stopDate = date
                onStopTimeTapped = { sendStartEditAction(StartEditAction.StopTimeTapped) }
            } else {
                stopTime = context.getString(if (editableTimeEntry.isRunning()) 2132018599 else 2132018648)
                onStopTimeTapped = { sendStartEditAction(StartEditAction.StopTapped) }
                stopDate = null
            }
            StartEditDateTimePanelData(
                startTime,
                startDate,
                stopTime,
                stopDate,
                {
                    // Every panel callback clears the local description focus before sending its
                    // action.
                    unfocusDescription()
                    sendStartEditAction(StartEditAction.StartTimeTapped)
                },
                {
                    unfocusDescription()
                    sendStartEditAction(StartEditAction.StartDateTapped)
                },
                {
                    unfocusDescription()
                    onStopTimeTapped()
                },
                {
                    unfocusDescription()
                    sendStartEditAction(StartEditAction.StopDateTapped)
                },
            )
        }

    // Autocomplete actions are routed to the onboarding view model, not to the editor.
    val onAutocompleteAction: (StartEditAction) -> Unit = remember(onboarding) { { onboarding.send(it) } }
    val editableTimeEntry = editionViewState.editableTimeEntry
    val showRunningEntryDialog by remember(editableTimeEntry) {
        derivedStateOf { editionViewState.showRunningEntryDialog }
    }
    val showManualModeDialog by remember(editableTimeEntry) {
        derivedStateOf { editionViewState.showManualModeDialog }
    }
    val onDescriptionFocusChanged: (Boolean) -> Unit = remember(descriptionFocusFlow) { { descriptionFocusFlow.value = it } }
    // Keyed on validationState, so it refreshes whenever the validation state changes.
    val isValid by remember(validationState) {
        derivedStateOf { validationState.validationResult is ValidationResult.NoConstraintViolated }
    }
    val hasNoErrors by remember(validationState) {
        derivedStateOf { validationState.syncError == null }
    }
    // isEditable is false for locked entries. It is remembered per entry, so it is re-derived
    // whenever the entry instance changes.
    val isEditable by remember(editableTimeEntry) {
        derivedStateOf { !editionViewState.editableTimeEntry.isLocked() }
    }
    // Saving needs all three conditions: no constraint violated, no sync error, and an unlocked
    // entry. When any of them fails, the save, create and stop callbacks below are passed as null.
    val canSave by remember(isEditable, isValid, hasNoErrors) {
        derivedStateOf { isValid && hasNoErrors && isEditable }
    }

    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .background(appColors().background.primary, RectangleShape)
            .windowInsetsPadding(WindowInsets.navigationBars.union(WindowInsets.ime).only(WindowInsetsSides.Bottom))
            .testTag("StartEdit"),
    ) {
        val onSaveTapped: () -> Unit = { sendStartEditAction(StartEditAction.SaveTapped) }
        StartEditHeader(
            if (canSave) onSaveTapped else null,
            { sendStartEditAction(StartEditAction.CloseTapped) },
            editableTimeEntry,
        )

        val validationResult = validationState.validationResult
        // For a constraint violation, the names of the violated fields are joined with ", " into
        // one formatted message; for example, description and tags give two names. Otherwise the
        // sync error message is used, and null means there is nothing to show.
        val errorMessage =
            (
                if (validationResult is ValidationResult.SomeConstraintViolated) {
                    context.getString(
                        2132018665,
                        listOfNotNull(
                            context.getString(2132017426).takeIf { validationResult.descriptionConstraintViolated },
                            context.getString(2132018513).takeIf { validationResult.projectConstraintViolated },
                            context.getString(2132018689).takeIf { validationResult.tagsConstraintViolated },
                            context.getString(2132018682).takeIf { validationResult.taskConstraintViolated },
                        ).joinToString(", "),
                    )
                } else {
                    null
                }
            ) ?: validationState.syncError?.toMessage(context)
        // Items already selected come before the fresh suggestions.
        val suggestions = autocompleteState.selected + autocompleteState.suggestions

        val onCreateTapped: () -> Unit = { sendStartEditAction(StartEditAction.CreateTapped) }
        DescriptionSection(
            editionViewState.editableTimeEntry,
            {
                // Clears focus and hides the sheet before CloseTapped is sent.
                descriptionFocusFlow.value = false
                onCloseSheet()
                sendStartEditAction(StartEditAction.CloseTapped)
            },
            editionViewState.descriptionSelection,
            isDescriptionFocused,
            { text, cursor -> sendStartEditAction(StartEditAction.DescriptionChanged(text, cursor)) },
            onDescriptionFocusChanged,
            extraActionsViewState.tagsState,
            {
                descriptionFocusFlow.value = false
                sendStartEditAction(StartEditAction.ProjectTagsTapped)
            },
            validationState.temporalInconsistency,
            errorMessage,
            editionViewState.userPreferences,
            durationFormatter,
            timeService,
            suggestions,
            onAutocompleteAction,
            extraActionsViewState.projectState,
            { sendStartEditAction(StartEditAction.SuggestionSelected(it)) },
            { sendStartEditAction(StartEditAction.TagRemoved(it)) },
            { query, position -> sendStartEditAction(StartEditAction.QueryChanged(query, position)) },
            onResetFilters,
            {
                // The billable toggle is sent first, and focus is cleared afterwards.
                sendStartEditAction(StartEditAction.BillableTapped)
                descriptionFocusFlow.value = false
            },
            if (canSave) onCreateTapped else null,
            validationState.highlightErrors,
        )

        // The same 2 dp thickness is used for the dashed line and the divider below.
        val dividerThickness = 2.dp
        DashedLines(dividerThickness, 1, 0f, 0L, 0f, 0f)

        // With the keyboard hidden, the full date-time panel and a centred action button appear.
        // With it visible, only the billable row and a start-aligned button appear, and only for
        // unlocked regular or manual entries.
        if (!editionViewState.isKeyboardVisible) {
            // Each drag target gets its own debounced flow, so a burst of drags on one field does
            // not cancel the pending action of another.
            val startTimeFlow = rememberDescriptionFocusFlow(sendStartEditAction)
            val startDateFlow = rememberDescriptionFocusFlow(sendStartEditAction)
            val stopTimeFlow = rememberDescriptionFocusFlow(sendStartEditAction)
            // Stop is offered only when canSave is true; otherwise the panel gets null.
            val onStopTapped: () -> Unit = { sendStartEditAction(StartEditAction.StopTapped) }
            DateTimePanel(
                editionViewState.editableTimeEntry,
                dateTimePanelData,
                { sendStartEditAction(StartEditAction.DurationTapped) },
                if (canSave) onStopTapped else null,
                editionViewState.userPreferences,
                { startTimeFlow.value = StartEditAction.StartTimeDragged(it) },
                { startDateFlow.value = StartEditAction.StartDateDragged(it) },
                { stopTimeFlow.value = StartEditAction.StopTimeDragged(it) },
                { sendStartEditAction(StartEditAction.StartTimeTapped) },
                { sendStartEditAction(StartEditAction.StartDateTapped) },
                { sendStartEditAction(StartEditAction.StopTimeTapped) },
                { sendStartEditAction(StartEditAction.StopDateTapped) },
                extraActionsViewState.timeFormat,
                isValid,
                isEditable,
            )
            showTimeEntryField(
                editionViewState.editableTimeEntry,
                canSave,
                Modifier.align(Alignment.CenterHorizontally),
                sendStartEditAction,
            )
        } else {
            val type = editableTimeEntry.type
            if ((type == EntityType.RegularTimeEntry || type == EntityType.ManualTimeEntry) && !editableTimeEntry.isLocked()) {
                BillableRow(
                    Modifier.padding(start = SpacingTokens.medium, top = SpacingTokens.medium, end = SpacingTokens.medium),
                    { if (isEditable) sendStartEditAction(StartEditAction.BillableChanged(it)) },
                    {
                        descriptionFocusFlow.value = false
                        if (isEditable) sendStartEditAction(StartEditAction.TagsTapped)
                    },
                )
                showTimeEntryField(
                    editionViewState.editableTimeEntry,
                    canSave,
                    Modifier.align(Alignment.Start).padding(start = SpacingTokens.medium),
                    sendStartEditAction,
                )
            }
        }

        HorizontalDivider(
            Modifier.padding(horizontal = SpacingTokens.medium),
            dividerThickness,
            appColors().stroke.divider,
        )

        // Duplicate and delete are offered only for entries that already exist.
        if (!editableTimeEntry.isNew) {
            DeleteDuplicateButtons(
                { sendStartEditAction(StartEditAction.DuplicateTapped) },
                { sendStartEditAction(StartEditAction.DeleteTapped) },
                Modifier.padding(horizontal = SpacingTokens.medium, vertical = SpacingTokens.small),
            )
        }

        if (showRunningEntryDialog) {
            RunningEntryDialog(editableTimeEntry) { sendStartEditAction(StartEditAction.RunningEntryDialogDismissed) }
        }

        if (showManualModeDialog) {
            ManualModeDialog { sendStartEditAction(StartEditAction.ManualModeDialogDismissed) }
        }
    }

    // Composed outside the Column, so the dialog is not part of the scrolled content. A chosen
    // duration becomes DurationChanged.
    if (showDurationPicker) {
        DurationPickerDialog(
            editionViewState.editableTimeEntry,
            timeService,
            { sendStartEditAction(StartEditAction.DurationChanged(it)) },
            { sendStartEditAction(StartEditAction.PickerDismissed) },
        )
    }

    // Always composed; the contextMenuState decides what the sheet shows.
    ContextMenuSheet(extraActionsViewState.contextMenuState) {
        sendStartEditAction(StartEditAction.ContextMenuItemSelected(it))
    }

    val appUrl = LocalAppConfig.current.webUrl
    val shareEffect = extraActionsViewState.shareEffect
    // Each new shareEffect is reported back once through ShareEffectShown.
    LaunchedEffect(shareEffect) {
        sendStartEditAction(StartEditAction.ShareEffectShown(extraActionsViewState.shareEffect))
    }
    if (shareEffect is ShareEffect.Preview) {
        SharePreviewDialog(
            shareEffect.content,
            { sendStartEditAction(StartEditAction.ShareTapped) },
            { sendStartEditAction(StartEditAction.CopyTapped) },
            { sendStartEditAction(StartEditAction.ShareDismissed) },
        )
        // Keyed on the effect, so the file is saved and the toast shown once per distinct preview,
        // not on each recomposition.
        LaunchedEffect(shareEffect) {
            showSuspendToast(context, shareEffect.content, appUrl)
        }
    }
}

/**
 * Locked entries get no button at all. An entry without a duration gets StartTimerButton,
 * otherwise SaveTimeEntryButton, and enabled follows canSave from the caller.
 */
@Composable
fun showTimeEntryField(
    editableTimeEntry: EditableTimeEntry,
    enabled: Boolean,
    modifier: Modifier,
    sendStartEditAction: (StartEditAction) -> Unit,
) {
    val isHidden by remember(editableTimeEntry) { derivedStateOf { editableTimeEntry.isLocked() } }
    if (isHidden) return
    val duration by remember(editableTimeEntry) { derivedStateOf { editableTimeEntry.duration } }
    val paddedModifier = modifier.padding(top = SpacingTokens.small, bottom = SpacingTokens.large)
    if (duration == null) {
        StartTimerButton(paddedModifier, enabled, sendStartEditAction)
    } else {
        SaveTimeEntryButton(paddedModifier, enabled, sendStartEditAction)
    }
}

@Composable
fun showStartEditConfirmation(
    confirmation: StartEditDialog.Confirmation,
    sendStartEditAction: (StartEditAction) -> Unit,
) {
    when (confirmation) {
        is StartEditDialog.Confirmation.Delete -> showDeleteConfirmation(confirmation, sendStartEditAction)
        StartEditDialog.Confirmation.DiscardChanges -> showDiscardChangesDialog(sendStartEditAction)
    }
}

/**
 * The picker starts at the hour and minute of originalDateTime, and enabled is passed as the
 * 24-hour flag. OK keeps the date, seconds and offset and replaces only the hour and minute:
 * 09:15:30 picked as 14:05 gives 14:05:30 on the same day. Cancel and dismiss both send
 * PickerDismissed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showTimePicker(
    originalDateTime: OffsetDateTime,
    enabled: Boolean,
    send: (StartEditAction) -> Unit,
) {
    val timePickerState = rememberTimePickerState(originalDateTime.hour, originalDateTime.minute, enabled)
    TimePickerDialog(
        { send(StartEditAction.PickerDismissed) },
        {
            TextButton(
                onClick = {
                    send(
                        StartEditAction.TimeChanged(
                            originalDateTime.withHour(timePickerState.hour).withMinute(timePickerState.minute),
                        ),
                    )
                },
            ) { Text(stringResource(android.R.string.ok)) }
        },
        {
            TextButton(onClick = { send(StartEditAction.PickerDismissed) }) { Text(stringResource(android.R.string.cancel)) }
        },
        { TimePicker(state = timePickerState) },
    )
}

/**
 * The file is written on Dispatchers.IO, and the toast is shown only after saveToFile returns. If
 * the save throws, no toast is shown and the exception reaches the calling effect.
 */
suspend fun showSuspendToast(
    context: Context,
    content: ShareContent,
    appUrl: String,
) {
    withContext(Dispatchers.IO) {
        content.saveToFile(context, appUrl)
    }
    Toast.makeText(context, 2132018530, Toast.LENGTH_SHORT).show()
}

/**
 * Returns a flow whose values are sent as actions after 50 ms without a newer value. For example,
 * drags 10 ms apart send only the last one. The initial null is filtered out, and because a
 * StateFlow ignores equal values, setting the same action twice in a row sends it once. Collection
 * runs in the LaunchedEffect scope and stops when the composable leaves.
 */
@OptIn(FlowPreview::class)
@Composable
fun rememberDescriptionFocusFlow(sendStartEditAction: (StartEditAction) -> Unit): MutableStateFlow<StartEditAction?> {
    val triggerFocusDelayedFlow = remember { MutableStateFlow<StartEditAction?>(null) }
    LaunchedEffect(triggerFocusDelayedFlow) {
        triggerFocusDelayedFlow
            .filterNotNull()
            .debounce(50)
            .onEach { sendStartEditAction(it) }
            .launchIn(this)
    }
    return triggerFocusDelayedFlow
}

/**
 * Replaces the onboarding filters with two Toggle actions, one for Projects and one for Clients,
 * each passing false.
 */
fun OnboardingStoreViewModel.setDefaultFilters() {
    setFilters(
        setOf(
            FilterAction.Toggle(AutocompleteSuggestion.Category.Projects, false),
            FilterAction.Toggle(AutocompleteSuggestion.Category.Clients, false),
        ),
    )
}

/**
 * Case order matters. With both start and duration, it returns start plus duration in the local
 * offset: 08:00 plus 2 hours gives 10:00. With one tag id, a start and no duration, or for a
 * running entry, it returns the current time. Otherwise it returns null, which the !! callers in
 * showPickerForMode cannot accept.
 */
fun startTimeOf(
    editableTimeEntry: EditableTimeEntry,
    timeService: TimeService,
): OffsetDateTime? {
    val duration = editableTimeEntry.duration
    val startTime = editableTimeEntry.startTime
    return when {
        startTime != null && duration != null -> startTime.toLocalOffset().plus(duration)
        (editableTimeEntry.tagIds.size == 1 && startTime != null && duration == null) || editableTimeEntry.isRunning() ->
            timeService.nowDateTime()
        else -> null
    }
}

/**
 * Server messages have their surrounding double quotes trimmed, so "\"Bad request\"" becomes Bad
 * request. Every other error maps to a fixed string resource. The when is an expression, so a new
 * TimeEntryError subtype must be added here.
 */
fun TimeEntryError.toMessage(context: Context): String =
    when (this) {
        is TimeEntryError.Server -> message.trim('"')
        TimeEntryError.ProjectNotFound -> context.getString(2132018668)
        TimeEntryError.TaskNotFound -> context.getString(2132018670)
        TimeEntryError.ProjectArchived -> context.getString(2132018667)
        TimeEntryError.TagNotFound -> context.getString(2132018669)
        TimeEntryError.WorkspaceNotFound -> context.getString(2132018671)
        TimeEntryError.ClientNotFound -> context.getString(2132018666)
        TimeEntryError.Forbidden -> context.getString(2132018672)
    }

/**
 * Returns the pair as (time, date). The time comes from the 12-hour or 24-hour formatter applied
 * in the local offset, and the date comes from formatWith with the supplied formatter.
 */
fun OffsetDateTime.formatDateAndTime(
    use24h: Boolean,
    formatter: DateTimeFormatter,
): Pair<String, String> {
    val timePart = (if (use24h) twentyFourHourTimeFormatter else twelveHourTimeFormatter).format(toLocalOffset())
    return timePart to formatWith(formatter)
}
