/*
 * Renders the Compose editor for a time entry: a header bar, error and inconsistency banners, the
 * duration text, the description field with suggestions and action chips, and a start/stop
 * date-and-time panel with a clock face. Data flows down from EditableTimeEntry and
 * StartEditDateTimePanelData, and every user action goes back up through a callback; nothing here
 * changes the entry itself. Values taken from the entry are wrapped in remember(editableTimeEntry)
 * { derivedStateOf { … } }, so they are recomputed when a non-equal entry is passed in. Actions
 * that are unavailable get a remembered no-op lambda and enabled = false, so the clickable
 * modifiers keep the same lambda from one recomposition to the next. EditTimeEntryScreen forwards
 * every argument unchanged to EditTimeEntryContent, while EditHeaderBar, StartEditDateTime and
 * EntryCountButton are public composables that callers place themselves.
 */
package app.startedit

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.b_2
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.autocomplete.Autocomplete
import app.chips.AutocompleteItem
import app.chips.AutocompleteText
import app.chips.ChipList
import app.clockface.ClockFace
import com.weltera.common.feature.formatting.DurationFormatter
import app.editor.ErrorMessageText
import app.modifier.clickableNoRipple
import app.modifier.enabledWhen
import app.modifier.plusModifier
import onboarding.OnboardingAction
import app.selection.SelectableItem
import app.selection.SuggestionListItem
import app.timeentry.TemporalInconsistency
import app.ticker.LiveDurationEffect
import app.timeentry2.AnalyticsEvent
import app.timeentry2.EditableTimeEntry
import app.timeentry2.UserPreferences
import app.timeentry2.toTimeEntryData
import app.timeentry4.isGroup
import app.timeentry4.isRunning
import app.ui.autocomplete.AutocompleteTextHolder
import app.ui.autocomplete.WarningBanner
import app.ui.theme.SpacingTokens
import app.ui.theme.appColors
import time.TimeService
import w0.f_2
import y0.m_2
import java.time.Duration
import java.time.OffsetDateTime
import java.util.Locale

// ─── Icon buttons ──────────────────────────────────────────────────────────────

/** Icon button showing a drawable resource. */
@Composable
private fun ToggleIconButton(
    onClick: () -> Unit,
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean,
) {
    // The enabled flag goes straight to IconButton, which dims the icon and ignores taps while it
    // is false; the icon has a null contentDescription, so screen readers get no label for it.
    IconButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        Icon(painter = painterResource(id = iconRes), contentDescription = null)
    }
}

/**
 * Start/stop date and time panel.
 *
 * The start row is always enabled; the stop row shows the start values with an
 * ellipsis while the entry has no stop time. Below it either the "set stop time"
 * action (no stop time) or the round-stop-time action is shown.
 */
@Composable
private fun TimeRangeEditor(
    startEditDateTimePanelData: StartEditDateTimePanelData,
    onSetToLastStopTimeClicked: () -> Unit,
    onRoundStopTimeClicked: () -> Unit,
    onSetStopTimeClicked: (() -> Unit)?,
    isEditable: Boolean,
    hasAllTimesAndDates: Boolean,
    isFinished: Boolean,
) {
    // Only stopTime is checked, not stopDate. This one flag picks both which stop row is drawn and
    // which action row appears under the panel.
    val hasNoStopTime = startEditDateTimePanelData.stopTime == null
    // All four date and time callbacks go through rememberOptionalCallback, so while
    // hasAllTimesAndDates is false the rows still get a lambda, but tapping them does nothing.
    val onStartDateClicked = rememberOptionalCallback(startEditDateTimePanelData, hasAllTimesAndDates) { it.onStartDateClick }
    val onStartTimeClicked = rememberOptionalCallback(startEditDateTimePanelData, hasAllTimesAndDates) { it.onStartTimeClick }
    val onStopDateClicked = rememberOptionalCallback(startEditDateTimePanelData, hasAllTimesAndDates) { it.onStopDateClick }
    val onStopTimeClicked = rememberOptionalCallback(startEditDateTimePanelData, hasAllTimesAndDates) { it.onStopTimeClick }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            SectionLabel(Modifier.padding(4.dp))
            // This label is clickable only when the entry is editable, has all times and dates,
            // and is not finished; its second argument is isEditable && hasAllTimesAndDates.
            SetToLastStopTimeLabel(
                Modifier
                    .clickable(
                        enabled = isEditable && hasAllTimesAndDates && !isFinished,
                        onClick = onSetToLastStopTimeClicked,
                    )
                    .padding(4.dp),
                isEditable && hasAllTimesAndDates,
            )
        }
        Column(
            modifier = Modifier.background(appColors().neutral.divider, RoundedCornerShape(8.dp)),
        ) {
            DateTimeRow(
                DateTimeRowPosition.Start,
                stringResource(2132018638),
                startEditDateTimePanelData.startDate,
                startEditDateTimePanelData.startTime,
                true,
                onStartDateClicked,
                onStartTimeClicked,
            )
            HorizontalDivider()
            // With no stop time, the stop row shows the start date and time under the stop label
            // with "..." appended, and passes false as its flag. It stays wired to the stop date
            // and time callbacks, not the start ones.
            if (hasNoStopTime) {
                DateTimeRow(
                    DateTimeRowPosition.End,
                    stringResource(2132018648) + "...",
                    startEditDateTimePanelData.startDate,
                    startEditDateTimePanelData.startTime,
                    false,
                    onStopDateClicked,
                    onStopTimeClicked,
                )
            } else {
                DateTimeRow(
                    DateTimeRowPosition.End,
                    stringResource(2132018648),
                    startEditDateTimePanelData.stopDate,
                    startEditDateTimePanelData.stopTime,
                    true,
                    onStopDateClicked,
                    onStopTimeClicked,
                )
            }
        }
        // The row under the panel depends on the same flag: with no stop time it holds a hint and
        // the set-stop-time action, otherwise a right-aligned round-stop-time action.
        if (hasNoStopTime) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                HintLabel(Modifier.padding(4.dp))
                // A null onSetStopTimeClicked means the action is unavailable. The remembered
                // empty lambda keeps the clickable modifier fed with the same instance, and
                // enabled = false stops it from firing and dims the label.
                val onClick = onSetStopTimeClicked ?: remember<() -> Unit> { {} }
                SetStopTimeLabel(
                    Modifier
                        .clickable(enabled = onSetStopTimeClicked != null, onClick = onClick)
                        .padding(4.dp),
                    onSetStopTimeClicked != null,
                )
            }
        } else {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
            ) {
                // Rounding is enabled only when all times and dates are present and the entry is
                // not finished; isEditable is not part of this condition, unlike the
                // set-to-last-stop-time action.
                SecondaryStatusText(
                    Modifier
                        .clickable(
                            enabled = hasAllTimesAndDates && !isFinished,
                            onClick = onRoundStopTimeClicked,
                        )
                        .padding(4.dp),
                    hasAllTimesAndDates && !isFinished,
                )
            }
        }
    }
}

/** Remembers the panel callback picked by [callbackOf], or a no-op while [enabled] is false. */
@Composable
private fun rememberOptionalCallback(
    startEditDateTimePanelData: StartEditDateTimePanelData,
    enabled: Boolean,
    callbackOf: (StartEditDateTimePanelData) -> () -> Unit,
): () -> Unit {
    // The keys are the panel data and the enabled flag, so the same lambda instance comes back
    // until one of them changes. For example, when enabled flips from true to false, the next
    // composition returns the empty ({}) lambda instead of the panel's callback.
    return remember(startEditDateTimePanelData, enabled) {
        if (enabled) callbackOf(startEditDateTimePanelData) else ({})
    }
}

/** Icon button bound to the duration decrement action. */
@Composable
private fun CollapseIconButton(
    onClick: () -> Unit,
    enabled: Boolean,
) {
    // The caller decides enabled; AnimatedDurationSection passes isEditable && canDecrement.
    ToggleIconButton(onClick = onClick, iconRes = 2131231080, enabled = enabled)
}

/** "Edit N entries" text-button bar. */
@Composable
fun EntryCountButton(
    editableTimeEntry: EditableTimeEntry,
    onClick: () -> Unit,
) {
    // The count is the size of ids, recomputed only when a non-equal entry arrives. It picks the
    // plural form and also fills the number into the text.
    val entryCount by remember(editableTimeEntry) { derivedStateOf { editableTimeEntry.ids.size } }
    Column(
        modifier = Modifier
            .background(appColors().surface.background, RectangleShape)
            .height(48.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        HorizontalDivider(modifier = Modifier.fillMaxWidth())
        // entryCount is passed twice: the first selects the plural quantity form, and the second
        // is the format argument. For an entry with three ids, both are 3.
        val text = LocalContext.current.resources.getQuantityString(
            R.plurals.n_entries_edit_action,
            entryCount,
            entryCount,
        )
        TextButton(
            onClick = onClick,
            modifier = Modifier
                .clip(RectangleShape)
                .fillMaxSize(),
            shape = RectangleShape,
        ) {
            Text(
                text = text.uppercase(Locale.getDefault()),
                color = appColors().button.text,
            )
        }
    }
}

/** Full-size rectangular text button. */
@Composable
fun ActionTextButton(
    onClick: () -> Unit,
) {
    TextButton(
        onClick = onClick,
        modifier = Modifier
            .clip(RectangleShape)
            .fillMaxSize(),
        shape = RectangleShape,
    ) {
        // There is no enabled parameter, so this button is always clickable and onClick fires on
        // every tap.
        Text(text = stringResource(R.string.round))
    }
}

/**
 * Clock face with the duration decrement/increment buttons.
 *
 * In compact layouts the section starts collapsed behind a clickable header whose
 * arrow rotates while expanded; otherwise it is always shown.
 */
@Composable
private fun AnimatedDurationSection(
    startTime: OffsetDateTime,
    duration: Duration?,
    onStartTimeChanged: (OffsetDateTime) -> Unit,
    onEndTimeChanged: (Duration) -> Unit,
    onStartTimeOffset: (OffsetDateTime) -> Unit,
    isRunning: Boolean,
    preferences: UserPreferences,
    onClockFaceClicked: () -> Unit,
    onDecrementDurationClicked: () -> Unit,
    onIncrementDurationClicked: () -> Unit,
    isEditable: Boolean,
) {
    // The compact flag comes from a composition local, so whatever sits above this composable in
    // the tree decides the layout mode.
    val isCompact = SpacingTokens.LocalCompactLayout.current
    // The initial value is the inverse of isCompact at the first composition: collapsed when
    // compact, expanded otherwise. This remember has no key, so later changes to isCompact do not
    // reset it.
    var isExpanded by remember { mutableStateOf(!isCompact) }
    // Only compact layouts get the tappable header; each tap flips isExpanded.
    if (isCompact) {
        Row(
            modifier = Modifier
                .padding(start = SpacingTokens.md)
                .clickable { isExpanded = !isExpanded }
                .padding(end = SpacingTokens.md),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The arrow animates between 0° when collapsed and 90° when expanded, each time
            // isExpanded flips.
            val iconRotation by animateFloatAsState(
                targetValue = if (isExpanded) 90f else 0f,
                label = "EditDurationIconRotate",
            )
            Icon(
                imageVector = f_2.a(),
                contentDescription = null,
                modifier = Modifier.rotate(iconRotation),
            )
            Text(
                text = stringResource(2132017482),
                color = appColors().accent.primary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // This spacer sits inside the compact branch, so the gap under the header exists only when
        // the header does.
        Spacer(Modifier.height(SpacingTokens.sm))
    }
    // In non-compact layouts the second operand keeps the section visible whatever isExpanded
    // holds; in compact layouts only the header toggle controls it.
    AnimatedVisibility(
        visible = isExpanded || !isCompact,
        enter = fadeIn() + b_2.d(),
        exit = fadeOut() + b_2.i(),
    ) {
        // The buttons row is laid out after ClockFace in a Box aligned to BottomCenter, so it is
        // drawn on top of the clock face's lower edge.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.BottomCenter,
        ) {
            ClockFace(
                startTime,
                duration,
                isRunning,
                isEditable,
                preferences,
                onStartTimeChanged,
                onEndTimeChanged,
                onStartTimeOffset,
                onClockFaceClicked,
            )
            // The fixed 300.dp width, with SpaceBetween, puts the decrement button at the left end
            // and the increment button at the right end.
            Row(
                modifier = Modifier.width(300.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // Decrement needs a positive duration. A null duration or Duration.ZERO gives
                // false, and one minute gives true; the value is recomputed only when duration
                // changes.
                val canDecrement by remember(duration) {
                    derivedStateOf { duration != null && duration > Duration.ZERO }
                }
                CollapseIconButton(onDecrementDurationClicked, isEditable && canDecrement)
                // Increment is disabled while the entry is running, whatever the duration is.
                ExpandIconButton(onIncrementDurationClicked, isEditable && !isRunning)
            }
        }
    }
}

/** Label above the start/stop panel. */
@Composable
private fun SectionLabel(modifier: Modifier) {
    LabelText(stringResource(2132017484), modifier)
}

/** Icon button bound to the duration increment action. */
@Composable
private fun ExpandIconButton(onClick: () -> Unit, enabled: Boolean) {
    ToggleIconButton(onClick = onClick, iconRes = 2131231081, enabled = enabled)
}

/** Small label text used by section labels and static field labels. */
@Composable
fun LabelText(label: String, modifier: Modifier) {
    // Every label here shares this secondary colour and 12.sp size; the modifier comes from the
    // caller, which adds padding and click handling.
    Text(
        text = label,
        modifier = modifier,
        color = appColors().neutral.textSecondary,
        fontSize = 12.sp,
    )
}

// ─── Header Bar ────────────────────────────────────────────────────────────────

/** Header with the close icon, an optional entry-count or status label and the done action. */
@Composable
fun EditHeaderBar(
    onDoneClicked: (() -> Unit)?,
    onCloseClicked: () -> Unit,
    editableTimeEntry: EditableTimeEntry,
) {
    // The title becomes the text of the done action further down, not a heading. A new entry takes
    // the first string; a running entry that is not marked stopped takes the second; every other
    // entry takes the third.
    val isNew = editableTimeEntry.isNew
    val title = if (isNew) {
        stringResource(2132017197)
    } else if (editableTimeEntry.isRunning() && !editableTimeEntry.isStopped) {
        stringResource(2132017348)
    } else {
        stringResource(2132017468)
    }
    val horizontalSpacing = SpacingTokens.md
    val topSpacing = SpacingTokens.xs
    // verticalSpacing is derived from the md and xs tokens. It is used as the vertical padding of
    // every item in the row, and is added to sm for the row's horizontal padding.
    val verticalSpacing = SpacingTokens.responsiveOffset(horizontalSpacing, topSpacing)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(appColors().surface.background, RectangleShape)
            .padding(horizontal = SpacingTokens.sm + verticalSpacing),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Icon(
            imageVector = m_2.a(),
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = verticalSpacing)
                .testTag("StartEditCloseButton")
                .clickableNoRipple(onClick = onCloseClicked),
        )
        // The group check comes before isNew, so a new entry that is also a group shows the count
        // label. Entries that are neither get a 40×4 rounded bar in the neutral handle colour,
        // offset by topSpacing.
        if (editableTimeEntry.isGroup()) {
            Text(
                text = stringResource(2132017483, editableTimeEntry.ids.size).uppercase(Locale.getDefault()),
                modifier = Modifier.padding(vertical = verticalSpacing),
                color = appColors().neutral.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        } else if (isNew) {
            Text(
                text = stringResource(2132017574).uppercase(Locale.getDefault()),
                modifier = Modifier.padding(vertical = verticalSpacing),
                color = appColors().neutral.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        } else {
            Box(
                modifier = Modifier
                    .padding(top = topSpacing)
                    .background(appColors().neutral.handle, RoundedCornerShape(2.dp))
                    .width(40.dp)
                    .height(4.dp),
            )
        }
        // A null onDoneClicked means done is unavailable: the text is drawn in the disabled
        // colour, and below it gets a no-op lambda with enabled = false.
        val doneColor = if (onDoneClicked != null) {
            appColors().accent.primary
        } else {
            appColors().neutral.textDisabled
        }
        // The remembered empty lambda gives clickableNoRipple the same instance from one
        // recomposition to the next while done is unavailable.
        val onDone = onDoneClicked ?: remember<() -> Unit> { {} }
        Text(
            text = title.uppercase(Locale.getDefault()),
            modifier = Modifier
                .padding(vertical = verticalSpacing)
                .clickableNoRipple(enabled = onDoneClicked != null, onClick = onDone)
                .testTag("StartEditDoneButton"),
            style = TextStyle(color = doneColor, fontSize = 15.sp, fontWeight = FontWeight.Bold),
        )
    }
}

// ─── Stop time actions ──────────────────────────────────────────────────────────

/** Round-stop-time action label, coloured by whether it is active. */
@Composable
private fun SecondaryStatusText(modifier: Modifier, isActive: Boolean) {
    // The caller computes isActive with the same condition it uses for the clickable modifier, so
    // the colour matches whether a tap does anything.
    Text(
        text = stringResource(2132018563),
        modifier = modifier,
        color = if (isActive) appColors().accent.primary else appColors().neutral.textDisabled,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
    )
}

/** Static hint label (read-only guidance text). */
@Composable
private fun HintLabel(modifier: Modifier) {
    // HintLabel has no click handling of its own; its row pairs it with the set-stop-time action.
    LabelText(stringResource(R.string.hint_space), modifier)
}

// ─── Date and time panel ───────────────────────────────────────────────────────

/**
 * Date/time panel followed by the duration section.
 *
 * Nothing is shown for group entries or entries without a start time.
 */
@Composable
fun StartEditDateTime(
    editableTimeEntry: EditableTimeEntry,
    startEditDateTimePanelData: StartEditDateTimePanelData,
    onSetToLastStopTimeClicked: () -> Unit,
    onSetStopTimeClicked: (() -> Unit)?,
    preferences: UserPreferences,
    onStartTimeChanged: (OffsetDateTime) -> Unit,
    onEndTimeChanged: (Duration) -> Unit,
    onStartTimeOffset: (OffsetDateTime) -> Unit,
    onClockFaceClicked: () -> Unit,
    onRoundStopTimeClicked: () -> Unit,
    onDecrementDurationClicked: () -> Unit,
    onIncrementDurationClicked: () -> Unit,
    isEditable: Boolean,
    hasAllTimesAndDates: Boolean,
    isFinished: Boolean,
) {
    // Both checks read the entry through derivedStateOf keyed on the entry. If either is true,
    // nothing at all is emitted, including the clock face.
    val isGroupEntry by remember(editableTimeEntry) { derivedStateOf { editableTimeEntry.isGroup() } }
    val hasNoStartTime by remember(editableTimeEntry) { derivedStateOf { editableTimeEntry.startTime == null } }
    if (!isGroupEntry && !hasNoStartTime) {
        Column(modifier = Modifier.fillMaxWidth()) {
            TimeRangeEditor(
                startEditDateTimePanelData = startEditDateTimePanelData,
                onSetToLastStopTimeClicked = onSetToLastStopTimeClicked,
                onRoundStopTimeClicked = onRoundStopTimeClicked,
                onSetStopTimeClicked = onSetStopTimeClicked,
                isEditable = isEditable,
                hasAllTimesAndDates = hasAllTimesAndDates,
                isFinished = isFinished,
            )
            // The !! on startTime below relies on the outer hasNoStartTime check, which reads the
            // same property of the same entry.
            val startTime by remember(editableTimeEntry) { derivedStateOf { editableTimeEntry.startTime } }
            val duration by remember(editableTimeEntry) { derivedStateOf { editableTimeEntry.duration } }
            val isRunning by remember(editableTimeEntry) { derivedStateOf { editableTimeEntry.isRunning() } }
            HorizontalDivider(thickness = 2.dp, color = appColors().neutral.divider)
            Spacer(Modifier.height(SpacingTokens.lg))
            // The clock section's isEditable is !isFinished && hasAllTimesAndDates, not this
            // function's isEditable parameter; that parameter reaches only TimeRangeEditor.
            AnimatedDurationSection(
                startTime = startTime!!,
                duration = duration,
                onStartTimeChanged = onStartTimeChanged,
                onEndTimeChanged = onEndTimeChanged,
                onStartTimeOffset = onStartTimeOffset,
                isRunning = isRunning,
                preferences = preferences,
                onClockFaceClicked = onClockFaceClicked,
                onDecrementDurationClicked = onDecrementDurationClicked,
                onIncrementDurationClicked = onIncrementDurationClicked,
                isEditable = !isFinished && hasAllTimesAndDates,
            )
        }
    }
}

/**
 * Duration text. Without a stored duration it is either the formatted default
 * duration or a live-updating value; otherwise the stored duration is formatted.
 */
@Composable
fun DurationSection(
    editableTimeEntry: EditableTimeEntry,
    preferences: UserPreferences,
    timeService: TimeService,
    durationFormatter: DurationFormatter,
    onDurationClicked: () -> Unit,
    onDurationEditionRequested: () -> Unit,
    isDurationEditable: Boolean,
) {
    // The duration is read once per composition through .value. startTimeState is kept as a State
    // object, because LiveDurationEffect takes the State itself rather than its value.
    val duration = remember(editableTimeEntry) { derivedStateOf { editableTimeEntry.duration } }.value
    val startTimeState = remember(editableTimeEntry) { derivedStateOf { editableTimeEntry.startTime } }
    // enabledWhen is given isDurationEditable, and plusModifier adds the clickable for
    // onDurationClicked to the same chain.
    val durationModifier = Modifier
        .padding(horizontal = SpacingTokens.lg)
        .enabledWhen { isDurationEditable }
        .plusModifier(Modifier.clickable(onClick = onDurationClicked))
    // A null duration takes this branch, which shows either the default duration or a
    // live-updating value. A non-null duration is simply formatted in the else branch.
    if (duration == null) {
        // This text state is remembered without a key, so its last value survives a change of
        // entry until one of the branches below writes a new one.
        val (durationText, setDurationText) = remember { mutableStateOf("") }
        val defaultDuration = preferences.defaultDuration
        val isPastDefaultDuration by remember(editableTimeEntry) {
            derivedStateOf {
                // True only when the start plus the default duration is before now. For example, a
                // 09:00 start with a one-hour default at 10:30 gives true, but at 09:40 it gives
                // false. A null startTime gives false through the == true comparison.
                editableTimeEntry.startTime?.plus(defaultDuration)?.isBefore(timeService.now()) == true
            }
        }
        val isStopped by remember(editableTimeEntry) { derivedStateOf { editableTimeEntry.isStopped } }
        // Either condition switches the text to the fixed default duration, formatted once per
        // composition, instead of a ticking value.
        val showDefaultDuration = isStopped || isPastDefaultDuration
        if (showDefaultDuration) {
            setDurationText(durationFormatter.format(defaultDuration, preferences.durationFormat, false))
        } else {
            // The end-time state is the start plus the default duration, or null without a start.
            // LiveDurationEffect receives it together with the start state and setDurationText, so
            // any text it writes shows up in DurationText.
            val endTimeState = remember(editableTimeEntry) {
                derivedStateOf { editableTimeEntry.startTime?.plus(defaultDuration) }
            }
            LiveDurationEffect(
                startTimeState,
                null,
                preferences.durationFormat,
                setDurationText,
                timeService,
                durationFormatter,
                endTimeState,
                false,
            )
        }
        // onDurationEditionRequested is wrapped in a new lambda, and the same five arguments are
        // passed in both branches; only the source of durationText differs.
        DurationText(
            durationText,
            editableTimeEntry,
            durationModifier,
            { onDurationEditionRequested() },
            isDurationEditable,
        )
    } else {
        // The stored duration is formatted inside derivedStateOf keyed on the duration value, so
        // formatting runs again only when a non-equal duration arrives.
        val durationText by remember(duration) {
            derivedStateOf { durationFormatter.format(duration, preferences.durationFormat, false) }
        }
        DurationText(
            durationText,
            editableTimeEntry,
            durationModifier,
            { onDurationEditionRequested() },
            isDurationEditable,
        )
    }
}

// ─── Time Entry Editor (public entry point) ────────────────────────────────

/** Editor body for a time entry; see [EditTimeEntryContent]. */
@Composable
fun EditTimeEntryScreen(
    editableTimeEntry: EditableTimeEntry,
    onDurationClicked: () -> Unit,
    description: AutocompleteTextHolder,
    isDescriptionFocused: Boolean,
    onDescriptionChanged: (String, v1.C_2) -> Unit,
    onDescriptionFocusChanged: (Boolean) -> Unit,
    actionChips: List<AutocompleteItem>,
    onActionChipTapped: (AutocompleteItem) -> Unit,
    temporalInconsistency: TemporalInconsistency,
    errorMessage: String?,
    preferences: UserPreferences,
    durationFormatter: DurationFormatter,
    timeService: TimeService,
    seedSuggestions: Set<AnalyticsEvent>,
    sendOnboardingAction: (OnboardingAction) -> Unit,
    suggestions: List<SuggestionListItem>,
    onSuggestionTapped: (Autocomplete.Suggestion) -> Unit,
    onTaskToggleTapped: (Autocomplete.Suggestion.TaskSuggestion) -> Unit,
    onAdminActionTapped: (SelectableItem.Task.AdminAction, Autocomplete.Suggestion) -> Unit,
    onSuggestionsClosed: () -> Unit,
    onDurationEditionRequested: () -> Unit,
    onKeyboardDone: (() -> Unit)?,
    isDescriptionEnabled: Boolean,
) {
    // Every parameter is forwarded by name with no change, so this public function and
    // EditTimeEntryContent must keep the same parameter list.
    EditTimeEntryContent(
        editableTimeEntry = editableTimeEntry,
        onDurationClicked = onDurationClicked,
        description = description,
        isDescriptionFocused = isDescriptionFocused,
        onDescriptionChanged = onDescriptionChanged,
        onDescriptionFocusChanged = onDescriptionFocusChanged,
        actionChips = actionChips,
        onActionChipTapped = onActionChipTapped,
        temporalInconsistency = temporalInconsistency,
        errorMessage = errorMessage,
        preferences = preferences,
        durationFormatter = durationFormatter,
        timeService = timeService,
        seedSuggestions = seedSuggestions,
        sendOnboardingAction = sendOnboardingAction,
        suggestions = suggestions,
        onSuggestionTapped = onSuggestionTapped,
        onTaskToggleTapped = onTaskToggleTapped,
        onAdminActionTapped = onAdminActionTapped,
        onSuggestionsClosed = onSuggestionsClosed,
        onDurationEditionRequested = onDurationEditionRequested,
        onKeyboardDone = onKeyboardDone,
        isDescriptionEnabled = isDescriptionEnabled,
    )
}

/**
 * Error and inconsistency messages, the duration, the description with its
 * suggestions and the action-chip row.
 *
 * The suggestion visibility is reset whenever the description or the
 * suggestions change. Action chips do nothing for non-editable entries.
 */
@Composable
private fun EditTimeEntryContent(
    editableTimeEntry: EditableTimeEntry,
    onDurationClicked: () -> Unit,
    description: AutocompleteTextHolder,
    isDescriptionFocused: Boolean,
    onDescriptionChanged: (String, v1.C_2) -> Unit,
    onDescriptionFocusChanged: (Boolean) -> Unit,
    actionChips: List<AutocompleteItem>,
    onActionChipTapped: (AutocompleteItem) -> Unit,
    temporalInconsistency: TemporalInconsistency,
    errorMessage: String?,
    preferences: UserPreferences,
    durationFormatter: DurationFormatter,
    timeService: TimeService,
    seedSuggestions: Set<AnalyticsEvent>,
    sendOnboardingAction: (OnboardingAction) -> Unit,
    suggestions: List<SuggestionListItem>,
    onSuggestionTapped: (Autocomplete.Suggestion) -> Unit,
    onTaskToggleTapped: (Autocomplete.Suggestion.TaskSuggestion) -> Unit,
    onAdminActionTapped: (SelectableItem.Task.AdminAction, Autocomplete.Suggestion) -> Unit,
    onSuggestionsClosed: () -> Unit,
    onDurationEditionRequested: () -> Unit,
    onKeyboardDone: (() -> Unit)?,
    isDescriptionEnabled: Boolean,
) {
    // Suggestions start hidden, and the remember keys reset the flag to false whenever description
    // or suggestions is a non-equal value. AutocompleteText receives both the flag and a setter
    // for it.
    var showSuggestions by remember(description, suggestions) { mutableStateOf(false) }
    Column(
        modifier = Modifier.clickable {
            // A tap anywhere in the column hides suggestions, but only when there are some and the
            // description field is not focused; a tap while typing leaves them open.
            if (suggestions.isNotEmpty() && !isDescriptionFocused) showSuggestions = false
        },
    ) {
        // canEditTimes gates duration editing and is passed to AutocompleteText. The chip handler
        // below reads editableTimeEntry.isEditable directly, without this derived value.
        val canEditTimes by remember(editableTimeEntry) { derivedStateOf { editableTimeEntry.isEditable } }
        val hasStartTime by remember(editableTimeEntry) { derivedStateOf { editableTimeEntry.startTime != null } }

        // The order of the column is fixed: validation error, inconsistency warning, duration,
        // description, then chips.
        ValidationMessage(errorMessage)

        TemporalInconsistencyMessage(temporalInconsistency)

        // The duration is editable only when three conditions hold together: the entry is
        // editable, it has a start time, and the inconsistency is None.
        DurationSection(
            editableTimeEntry = editableTimeEntry,
            preferences = preferences,
            timeService = timeService,
            durationFormatter = durationFormatter,
            onDurationClicked = onDurationClicked,
            onDurationEditionRequested = onDurationEditionRequested,
            isDurationEditable = canEditTimes && hasStartTime && temporalInconsistency == TemporalInconsistency.None,
        )

        val largeSpacing = SpacingTokens.lg
        // toTimeEntryData() is called again on every recomposition of this column, so the data is
        // rebuilt from the current entry each time.
        AutocompleteText(
            Modifier.padding(start = largeSpacing, top = SpacingTokens.xs, end = largeSpacing),
            editableTimeEntry.toTimeEntryData(),
            description,
            isDescriptionFocused,
            onDescriptionChanged,
            onDescriptionFocusChanged,
            suggestions,
            onSuggestionTapped,
            onTaskToggleTapped,
            onAdminActionTapped,
            onSuggestionsClosed,
            showSuggestions,
            { showSuggestions = it },
            onKeyboardDone,
            canEditTimes,
            isDescriptionEnabled,
        )

        val mediumSpacing = SpacingTokens.md
        // For entries that are not editable, chip taps go to a remembered no-op, while the chips
        // themselves are still shown.
        val onChipTapped = if (editableTimeEntry.isEditable) {
            onActionChipTapped
        } else {
            remember<(AutocompleteItem) -> Unit> { {} }
        }
        // The vertical padding comes from responsiveOffset(lg, md), in the same way the header
        // derives its spacing from two tokens.
        ChipList(
            Modifier.padding(
                horizontal = mediumSpacing,
                vertical = SpacingTokens.responsiveOffset(largeSpacing, mediumSpacing),
            ),
            actionChips,
            onChipTapped,
            seedSuggestions,
            sendOnboardingAction,
        )
    }
}

/** "Set stop time" action label, coloured by whether it is enabled. */
@Composable
private fun SetStopTimeLabel(modifier: Modifier, enabled: Boolean) {
    // The enabled flag only picks the colour here; the caller applies the matching clickable state
    // through the modifier it passes in.
    Text(
        text = stringResource(2132018650),
        modifier = modifier,
        color = if (enabled) appColors().highlight.primary else appColors().neutral.textDisabled,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
    )
}

/** Animated error message, visible while the text is not blank. */
@Composable
private fun ValidationMessage(errorMessage: String?) {
    // A null, empty or whitespace-only message hides the block, and showing or hiding it is
    // animated.
    AnimatedVisibility(
        visible = !errorMessage.isNullOrBlank(),
        modifier = Modifier.padding(horizontal = SpacingTokens.xs, vertical = SpacingTokens.sm),
    ) {
        ErrorMessageText(errorMessage)
    }
}

/** Warning shown when the entry has start/end times that make no temporal sense. */
@Composable
private fun TemporalInconsistencyMessage(temporalInconsistency: TemporalInconsistency) {
    // The block is visible for any value other than None, but the text depends on the mapping
    // below.
    AnimatedVisibility(
        visible = temporalInconsistency != TemporalInconsistency.None,
        modifier = Modifier.padding(horizontal = SpacingTokens.xs, vertical = SpacingTokens.sm),
    ) {
        // The message is chosen by the enum's declaration position, so reordering
        // TemporalInconsistency changes which text each case gets. Positions 1 to 4 each map to a
        // string; any other position gives null.
        val messageRes = when (temporalInconsistency.ordinal) {
            1 -> 2132018643
            2 -> 2132018644
            3 -> 2132018649
            4 -> 2132017478
            else -> null
        }
        // When the position has no mapping, no banner is drawn even though the visibility
        // condition above may be true.
        if (messageRes != null) {
            WarningBanner(
                stringResource(messageRes),
                appColors().warning.content,
                appColors().warning.container,
                { Icon(imageVector = Icons.Filled.Warning, contentDescription = null) },
            )
        }
    }
}
