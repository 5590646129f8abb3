package addedit.goal.ui

import addedit.goal.AddEditGoalState
import addedit.goal.GoalEditAction
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.autocomplete.AutocompleteAction
import app.timeentry2.ComparisonType
import app.timeentry2.RecurrenceType
import com.weltera.R
import java.time.Duration
import kotlin.math.roundToLong

/**
 * The goal editor: name, target hours, comparison and recurrence, with save, delete (after its
 * prompt) and close (which asks before discarding changes).
 */
@Composable
fun AddEditGoalScreen(state: AddEditGoalState, send: (GoalEditAction) -> Unit) {
    val goal = state.editableGoal
    var name by remember(goal.id) { mutableStateOf(goal.name) }
    var hours by remember(goal.id) { mutableStateOf(goal.targetDuration?.let { formatHours(it) } ?: "") }
    BackHandler { send(GoalEditAction.CloseButtonTapped) }
    Surface(modifier = Modifier.fillMaxSize().testTag("AddEditGoal")) {
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                TextButton(onClick = { send(GoalEditAction.CloseButtonTapped) }) { Text(stringResource(R.string.close)) }
                Text(stringResource(R.string.goal_editor_title), modifier = Modifier.weight(1f))
                TextButton(onClick = { send(GoalEditAction.DoneButtonTapped) }, enabled = goal.isValid()) {
                    Text(stringResource(R.string.save))
                }
            }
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
            if (state.isEditing2) {
                TextButton(onClick = { send(GoalEditAction.OnDeleteTapped) }, modifier = Modifier.padding(top = 16.dp)) {
                    Text(stringResource(R.string.goal_editor_delete))
                }
            }
        }
    }
    state.confirmableAction?.let { action ->
        val deleting = action is AddEditGoalState.ConfirmableAction.DeleteGoal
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

@Composable
private fun Choice(label: Int, selected: Boolean, onClick: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = selected, onClick = onClick)
        Text(stringResource(label))
    }
}

/** Hours as typed ("1.5" is an hour and a half); null when the text is no number. */
private fun parseHours(text: String): Duration? =
    text.trim().replace(',', '.').toDoubleOrNull()?.let { Duration.ofMinutes((it * 60).roundToLong()) }

private fun formatHours(duration: Duration): String {
    val minutes = duration.toMinutes()
    return if (minutes % 60 == 0L) (minutes / 60).toString() else (minutes / 60.0).toString()
}
