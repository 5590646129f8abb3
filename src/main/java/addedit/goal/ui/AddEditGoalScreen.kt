/*
 * Draws the goal editor from AddEditGoalState and turns each user gesture into a GoalEditAction
 * sent to the caller. The screen changes no goal data itself, so what it shows comes back through
 * the next state. The name and hours fields keep their own text, so typing is not overwritten.
 * Icon, comparison, recurrence, end date and project are drawn straight from the goal. A local
 * flag opens the date picker, and the state's confirmableAction decides which confirmation dialog,
 * if any, sits on top.
 */
package addedit.goal.ui

import addedit.goal.AddEditGoalState
import addedit.goal.GoalEditAction
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.autocomplete.AutocompleteAction
import app.goals2.GoalIconMapper
import app.timeentry2.ComparisonType
import app.timeentry2.Goal
import app.timeentry2.RecurrenceType
import app.timeentry2.toKey
import com.weltera.R
import com.weltera.models.common.AutocompleteSuggestion.StartEditSuggestions
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlin.math.roundToLong
import me.DateTimePickerDialog

/**
 * The goal editor: name, icon, target hours, comparison, recurrence, end date and project, with
 * save, delete (after its prompt) and close (which asks before discarding changes).
 */
@Composable
fun AddEditGoalScreen(state: AddEditGoalState, send: (GoalEditAction) -> Unit) {
    // The field text is remembered per goal id. It survives recomposition and resets only when a
    // goal with another id is shown, so a half-typed "1." is not replaced by the formatted
    // duration.
    val goal = state.editableGoal
    var name by remember(goal.id) { mutableStateOf(goal.name) }
    // A goal with no target duration starts with an empty field; one of 90 minutes starts as
    // "1.5".
    var hours by remember(goal.id) { mutableStateOf(goal.targetDuration?.let { formatHours(it) } ?: "") }
    // Not keyed on the goal, so an open picker stays open if the shown goal changes.
    var pickingDate by remember { mutableStateOf(false) }
    // System back sends the same action as Close, so both go through whatever the reducer does
    // about unsaved changes.
    BackHandler { send(GoalEditAction.CloseButtonTapped) }
    Surface(modifier = Modifier.fillMaxSize().testTag("AddEditGoal")) {
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                TextButton(onClick = { send(GoalEditAction.CloseButtonTapped) }) { Text(stringResource(R.string.close)) }
                Text(stringResource(R.string.goal_editor_title), modifier = Modifier.weight(1f))
                // Save stays disabled while goal.isValid() is false, so DoneButtonTapped is only
                // sent for a goal that passes it.
                TextButton(onClick = { send(GoalEditAction.DoneButtonTapped) }, enabled = goal.isValid()) {
                    Text(stringResource(R.string.save))
                }
            }
            // Each keystroke goes to the autocomplete as DescriptionEntered, with the cursor at
            // the end of the text (its length). The screen sends the name only through this
            // handling.
            OutlinedTextField(
                value = name,
                onValueChange = {
                    name = it
                    send(GoalEditAction.AutocompleteActionHandling(AutocompleteAction.DescriptionEntered(it, it.length)))
                },
                label = { Text(stringResource(R.string.name)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
                // One toggle per icon in Goal.allIcons, checked when it is the goal's icon. Any
                // change, even unchecking the current icon, sends OnIconSelected with that icon.
                Goal.allIcons.forEach { icon ->
                    IconToggleButton(checked = goal.icon == icon, onCheckedChange = { send(GoalEditAction.OnIconSelected(icon)) }) {
                        Icon(painterResource(GoalIconMapper.getIconRes(icon)), icon.toKey())
                    }
                }
            }
            // The typed text stays as entered while parseHours's result is sent. "1,5" sends 90
            // minutes, and text that is no number, including an empty field, sends null.
            OutlinedTextField(
                value = hours,
                onValueChange = {
                    hours = it
                    send(GoalEditAction.OnDurationInput(parseHours(it)))
                },
                label = { Text(stringResource(R.string.goal_editor_hours)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            Text(stringResource(R.string.goal_target_title), modifier = Modifier.padding(top = 16.dp))
            Choice(R.string.goal_editor_more_than, goal.comparison == ComparisonType.MoreThan) {
                send(GoalEditAction.OnComparisonSelected(ComparisonType.MoreThan))
            }
            Choice(R.string.goal_editor_less_than, goal.comparison == ComparisonType.LessThan) {
                send(GoalEditAction.OnComparisonSelected(ComparisonType.LessThan))
            }
            Text(stringResource(R.string.goal_recurrence_title), modifier = Modifier.padding(top = 16.dp))
            Choice(R.string.goal_editor_daily, goal.recurrence == RecurrenceType.Daily) {
                send(GoalEditAction.OnRecurrenceSelected(RecurrenceType.Daily))
            }
            Choice(R.string.goal_editor_workdays, goal.recurrence == RecurrenceType.DailyWorkdays) {
                send(GoalEditAction.OnRecurrenceSelected(RecurrenceType.DailyWorkdays))
            }
            Choice(R.string.goal_editor_weekly, goal.recurrence == RecurrenceType.Weekly) {
                send(GoalEditAction.OnRecurrenceSelected(RecurrenceType.Weekly))
            }
            // The end date, as the picker gives it; "forever" is no end date, and switching it off ends today.
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(top = 16.dp)) {
                Text(stringResource(R.string.till_date), modifier = Modifier.weight(1f))
                TextButton(onClick = { pickingDate = true }) {
                    // Uses the user's full date pattern, falling back to "yyyy-MM-dd" when the
                    // preferences or their date format are absent.
                    val format = DateTimeFormatter.ofPattern(state.preferences.value?.dateFormat?.fullFormatPattern ?: "yyyy-MM-dd")
                    Text(goal.endDate?.let { format.format(it) } ?: stringResource(R.string.till_forever))
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.till_forever), modifier = Modifier.weight(1f))
                // Checked exactly when the goal has no end date. The toggle carries no value, so
                // the new end date comes from the reducer.
                Switch(checked = goal.endDate == null, onCheckedChange = { send(GoalEditAction.OnNoEndDateToggle) }, modifier = Modifier.testTag("GoalForever"))
            }
            // The projects of the goal's workspace, through the autocomplete's project suggestion.
            Text(stringResource(R.string.project_section), modifier = Modifier.padding(top = 16.dp))
            // "No project" is selected when the goal has no project ids, and tapping it asks the
            // autocomplete to remove the project.
            Choice(stringResource(R.string.no_project), goal.projectIds.isEmpty()) {
                send(GoalEditAction.AutocompleteActionHandling(AutocompleteAction.RemoveProjectChipTapped))
            }
            // Only active projects of the goal's workspace are listed, sorted by name. A row is
            // selected when its id is among the goal's project ids.
            state.projects.values.filter { it.workspaceId == goal.workspaceId && it.active }.sortedBy { it.name }.forEach { project ->
                Choice(project.name, project.id in goal.projectIds) {
                    send(GoalEditAction.AutocompleteActionHandling(AutocompleteAction.AutocompleteSuggestionTapped(StartEditSuggestions.Project(project))))
                }
            }
            // Delete is offered only while state.isEditing2 is true.
            if (state.isEditing2) {
                TextButton(onClick = { send(GoalEditAction.OnDeleteTapped) }, modifier = Modifier.padding(top = 16.dp)) {
                    Text(stringResource(R.string.goal_editor_delete))
                }
            }
        }
    }
    if (pickingDate) {
        // The picker opens on the goal's end date, or on 30 days from today when there is none, as
        // midnight UTC. Cancelling only closes it.
        DateTimePickerDialog.showDateTimePickerDialog(
            (goal.endDate ?: LocalDate.now().plusDays(30)).atStartOfDay(ZoneOffset.UTC).toOffsetDateTime(),
            null,
            null,
            { pickingDate = false },
        ) { picked ->
            send(GoalEditAction.OnUntilDateSelected(picked.toLocalDate()))
            // Clearing the flag after sending closes the picker. The picked value's time of day
            // was dropped by toLocalDate before sending.
            pickingDate = false
        }
    }
    // One dialog serves every confirmable action. DeleteGoal gets the delete title and no message;
    // any other action gets the discard title and message.
    state.confirmableAction?.let { action ->
        val deleting = action is AddEditGoalState.ConfirmableAction.DeleteGoal
        // Confirming sends the same action back in OnActionConfirmed. The Keep editing button and
        // a dismiss request both send KeepEditingTapped.
        AlertDialog(
            onDismissRequest = { send(GoalEditAction.KeepEditingTapped) },
            title = { Text(stringResource(if (deleting) R.string.delete_goal_title else R.string.discard_changes_title)) },
            text = if (deleting) null else ({ Text(stringResource(R.string.discard_changes_message)) }),
            confirmButton = {
                TextButton(onClick = { send(GoalEditAction.OnActionConfirmed(action)) }) {
                    Text(stringResource(if (deleting) R.string.goal_editor_delete else R.string.discard))
                }
            },
            dismissButton = {
                TextButton(onClick = { send(GoalEditAction.KeepEditingTapped) }) {
                    Text(stringResource(R.string.goal_editor_keep_editing))
                }
            },
        )
    }
}

/**
 * Resolves a string resource id and draws the text form of Choice.
 */
@Composable
private fun Choice(label: Int, selected: Boolean, onClick: () -> Unit) = Choice(stringResource(label), selected, onClick)

@Composable
private fun Choice(label: String, selected: Boolean, onClick: () -> Unit) {
    // The whole row is the click target, with a radio-button role. The RadioButton takes no clicks
    // of its own (its onClick is null), so a tap anywhere on the row calls onClick once.
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.selectable(selected, onClick = onClick, role = Role.RadioButton)) {
        RadioButton(selected = selected, onClick = null)
        Text(label)
    }
}

/** Hours as typed ("1.5" is an hour and a half); null when the text is no number. */
private fun parseHours(text: String): Duration? =
    text.trim().replace(',', '.').toDoubleOrNull()?.let { Duration.ofMinutes((it * 60).roundToLong()) }

/**
 * Whole hours print with no fraction and others as a decimal: 120 minutes gives "2", 90 gives
 * "1.5" and 20 gives "0.3333333333333333". Seconds below a full minute are dropped by toMinutes.
 */
private fun formatHours(duration: Duration): String {
    val minutes = duration.toMinutes()
    return if (minutes % 60 == 0L) (minutes / 60).toString() else (minutes / 60.0).toString()
}
