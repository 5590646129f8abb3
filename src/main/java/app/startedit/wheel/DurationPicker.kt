/*
 * A Compose dialog lets the user edit a duration as separate hour and minute fields.
 * EditableDurationPicker picks the starting duration from a time entry and shows DurationPicker
 * inside an AppDialog. DurationPicker splits that duration into hour and minute state and passes
 * each to an IntegerField with its own range check. On Save it joins the two back into one
 * Duration for the caller. IntegerField keeps its own text state and keeps that text in step with
 * the integer it is given.
 */
package app.startedit.wheel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.timeentry2.EditableTimeEntry
import app.ui.dialog.AppDialog
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess
import app.util.durationBetween
import time.TimeService
import java.time.Duration

/**
 * The hour and minute state is remembered without keys, so it is set from duration only on first
 * composition; a later, different duration argument does not reset the fields.
 */
@Composable
fun DurationPicker(
    duration: java.time.Duration,
    onDurationPicked: (java.time.Duration) -> Unit,
    onDismiss: () -> Unit
) {
    // Whole hours only: for 2h35m20s, hours is 2.
    val (hours, setHours) = remember { mutableIntStateOf(duration.toHours().toInt()) }
    // Subtracts the whole hours and truncates to minutes, so for 2h35m20s this gives 35 and the
    // seconds are dropped.
    val (minutes, setMinutes) = remember {
        mutableIntStateOf(duration.minusHours(hours.toLong()).toMinutes().toInt())
    }

    Column(
        modifier = Modifier.sizeIn(minWidth = 328.dp, minHeight = 225.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            stringResource(R.string.edit).uppercase(),
            modifier = Modifier.padding(SpacingTokens.space24),
            color = ThemeColorsAccess.currentColors().text.primary,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold
        )

        // times
        Row(
            modifier = Modifier
                .padding(horizontal = SpacingTokens.space24)
        ) {

            // hours
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The hours field accepts only values under 100, so the picked duration stays
                // below 100 hours.
                IntegerField(
                    value = hours,
                    setValue = setHours,
                    validator = { it < 100 }
                )
                Spacer(Modifier.height(SpacingTokens.space8))
                Text(
                    stringResource(R.string.hours_lowercase),
                    color = ThemeColorsAccess.currentColors().text.secondary,
                    fontSize = 12.sp
                )
            }

            Text(
                ":",
                modifier = Modifier
                    .width(24.dp)
                    .heightIn(min = TextFieldDefaults.MinHeight)
                    .padding(vertical = SpacingTokens.space16),
                color = ThemeColorsAccess.currentColors().text.primary,
                fontSize = 50.sp,
                textAlign = TextAlign.Center
            )

            // minutes
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Minutes are limited to 0..59, so any overflow has to go into the hours field.
                IntegerField(
                    value = minutes,
                    setValue = setMinutes,
                    validator = { it in 0..59 }
                )
                Spacer(Modifier.height(SpacingTokens.space8))
                Text(
                    stringResource(R.string.minutes_lower),
                    color = ThemeColorsAccess.currentColors().text.secondary,
                    fontSize = 12.sp
                )
            }
        }

        // bottom buttons
        Spacer(Modifier.height(32.dp))
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = SpacingTokens.space16)
                .padding(bottom = SpacingTokens.space4 + SpacingTokens.space2),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Cancel only calls onDismiss and reports no duration.
            Button(
                onDismiss,
                content = { Text(stringResource(R.string.cancel)) }
            )
            Button(
                {
                    // Rebuilds the duration from the current field state and shadows the duration
                    // parameter, e.g. hours 1 and minutes 45 give PT1H45M.
                    val duration = java.time.Duration.ofHours(hours.toLong()).plus(
                        java.time.Duration.ofMinutes(minutes.toLong())
                    )
                    onDurationPicked(duration)
                },
                content = { Text(stringResource(R.string.save)) }
            )
        }
    }
}


/**
 * A dialog for editing the duration of a time entry.
 */
@Composable
fun EditableDurationPicker(
    editableTimeEntry: EditableTimeEntry,
    timeService: TimeService,
    onDurationPicked: (java.time.Duration) -> Unit,
    onDismiss: () -> Unit
) {
    val startTime = editableTimeEntry.startTime
    // An entry with no start time opens the picker at zero.
    val duration = if (startTime == null) {
        java.time.Duration.ZERO
    } else {
        // A stored duration wins; otherwise the entry is treated as running and its elapsed time
        // from start to now is shown.
        editableTimeEntry.duration ?: durationBetween(
            startTime,
            timeService.nowDateTime()
        )
    }

    // show dialog
    AppDialog(
        onDismissRequest = onDismiss
    ) {
        DurationPicker(
            duration = duration,
            onDurationPicked = onDurationPicked,
            onDismiss = onDismiss
        )
    }
}


/**
 * The field is controlled by value and setValue but keeps a separate TextFieldValue, so an empty
 * field can be shown while the reported value is 0.
 */
@Composable
fun IntegerField(
    modifier: Modifier = Modifier,
    value: Int,
    setValue: (Int) -> Unit,
    validator: (Int) -> Boolean
) {


    // Remembered once, so later changes to value reach the text only through the LaunchedEffect
    // below.
    val (text, setText) = remember {
        mutableStateOf(TextFieldValue(value.toString()))
    }

    // Additional handling for a number being set.
    LaunchedEffect(value) {

        // handle case where value is set from elsewhere
        val prev = text.text
        // A blank field is left blank even when value is 0, which keeps a cleared field empty;
        // otherwise the text is replaced only when it parses to a different number, so in-sync
        // text is not reset.
        if (!prev.isBlank()) if (prev.toInt() != value)
            setText(text.copy(text = value.toString()))
    }

    // Backspace on a single-digit value (below 10) clears the field to empty and reports 0.
    // Returning true consumes the key so the text field does not also delete a character; for 12,
    // false is returned and normal deletion leaves "1".
    val keyModifier = modifier.onKeyEvent {

        // check for backspace, then change the text
        if (it.key == Key.Backspace && value < 10) {
            setText(text.copy(text = ""))
            setValue(0);
            true
        } else false
    }

    TextField(
        value = text,
        onValueChange = {
            try {

                // Try parsing value. This may throw an exception
                val isBlank = it.text.isBlank()
                // Blank input counts as 0. Non-digit or too-large text throws
                // NumberFormatException from toInt and the edit is dropped by the catch below.
                val value = if (isBlank) 0 else it.text.toInt()

                // check that the new value is valid
                if (validator(value)) {
                    // Normalises the text through the parsed number, so "07" becomes "7", while
                    // copy keeps the incoming selection; edits that fail the validator are dropped
                    // and the old text stays.
                    setText(
                        if (isBlank) it.copy(text = "")
                        else it.copy(text = value.toString())
                    )
                    // The parent state is updated only for valid input, so value always meets the
                    // validator.
                    setValue(value)
                }
            } catch (e: NumberFormatException) {
                // ignore change if not a number
            }
        },
        modifier = keyModifier,
        textStyle = TextStyle.Default.copy(fontSize = 50.sp, textAlign = TextAlign.Center),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
        maxLines = 1,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = ThemeColorsAccess.currentColors().background.secondary,
            unfocusedContainerColor = ThemeColorsAccess.currentColors().background.secondary,
            cursorColor = ThemeColorsAccess.currentColors().text.accent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
    )
}
