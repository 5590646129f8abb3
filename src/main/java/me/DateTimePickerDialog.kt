/*
 * Shows a Material 3 date picker dialog that edits only the calendar date of an OffsetDateTime.
 * The start mode, picker width and mode toggle follow the current configuration, and the first
 * selection is the original date taken as midnight UTC. The min and max bounds are enforced
 * through a SelectableDates object. Dismissing and cancelling both call onCancel, while confirming
 * goes through DatePickerSelectionAction, which is enabled only once the state holds a selected
 * date.
 */
package me

import android.content.res.Configuration
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset

object DateTimePickerDialog {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    @JvmStatic
    fun showDateTimePickerDialog(
        originalOffsetDateTime: OffsetDateTime,
        maxDateTime: OffsetDateTime?,
        minDateTime: OffsetDateTime?,
        onCancel: () -> Unit,
        onDateTimePicked: (OffsetDateTime) -> Unit
    ) {
        val configuration = LocalContext.current.resources.configuration
        // The key is the configuration, so the mode is chosen again only after a configuration
        // change; every other case starts in Picker mode.
        val initialMode = remember(configuration) {
            // Input mode in landscape or on screens narrower than 340dp
            if ((configuration.orientation != Configuration.ORIENTATION_LANDSCAPE)
                && (configuration.screenWidthDp >= 340)
            ) {
                DisplayMode.Picker
            } else {
                DisplayMode.Input
            }
        }
        // The date is taken in the value's own offset, not in UTC: 2024-03-05T23:30+02:00 stays
        // March 5 and becomes 2024-03-05T00:00Z, so the picker's UTC millis highlight the same
        // day.
        val date = originalOffsetDateTime.toLocalDate()
        val startOfDay = date.atStartOfDay(ZoneOffset.UTC).toOffsetDateTime()
        val initialSelectedMillis = startOfDay.toEpochSecond() * 1000
        val selectableDates =
            object : SelectableDates {
                // A date is selectable unless it lies after maxDateTime or before minDateTime
                override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                    val pickedDate = Instant.ofEpochMilli(utcTimeMillis).atOffset(ZoneOffset.UTC)
                    // The full date-time is compared, time of day included, so a bound's own day
                    // can be excluded: with maxDateTime 2024-05-10T09:00Z and an original time of
                    // 18:00Z, May 10 at 18:00 is after the max, so May 10 is not selectable.
                    val updatedDateTime =
                        originalOffsetDateTime
                            .withYear(pickedDate.year)
                            .withMonth(pickedDate.monthValue)
                            .withDayOfMonth(pickedDate.dayOfMonth)
                    val afterMax = maxDateTime != null && updatedDateTime.isAfter(maxDateTime)
                    val beforeMin = minDateTime != null && updatedDateTime.isBefore(minDateTime)
                    return !afterMax && !beforeMin
                }

                // Only the year field of each bound is compared, read in that bound's own offset;
                // a null bound leaves that side open.
                override fun isSelectableYear(year: Int): Boolean {
                    var selectable = false
                    if (maxDateTime == null || year <= maxDateTime.year) {
                        if (minDateTime == null || year >= minDateTime.year) {
                            selectable = true
                        }
                    }
                    return selectable
                }
            }
        val initialMillis: Long? = initialSelectedMillis
        // The same millis set both the selected date and the month shown first, so the dialog
        // opens on the original date's month.
        val datePickerState = rememberDatePickerState(
            initialSelectedDateMillis = initialMillis,
            initialDisplayedMonthMillis = initialMillis,
            yearRange = DatePickerDefaults.YearRange,
            initialDisplayMode = initialMode,
            selectableDates = selectableDates
        )
        // TaggedAction kind 0 just calls onCancel; because the value is remembered with onCancel
        // as its key, the same instance is kept until the callback changes.
        val onDismiss = remember(onCancel) { TaggedAction(0, onCancel) }
        // A new DatePickerSelectionAction is built each time the confirm slot composes, so it
        // reads the current state and callbacks.
        DatePickerDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(
                    onClick = DatePickerSelectionAction(datePickerState, onDateTimePicked, originalOffsetDateTime),
                    modifier = Modifier.defaultMinSize(64.dp, 48.dp),
                    enabled = datePickerState.selectedDateMillis != null,
                    content = DialogButtonContents.positiveButton
                )
            },
            dismissButton = {
                val onClick = remember(onCancel) { { onCancel() } }
                TextButton(
                    onClick = onClick,
                    modifier = Modifier.defaultMinSize(64.dp, 48.dp),
                    content = DialogButtonContents.negativeButton
                )
            }
        ) {
            DatePickerContent(datePickerState, configuration)
        }
    }

    /**
     * This runs in the dialog's column content slot, so the column scope's align can centre the
     * picker.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun ColumnScope.DatePickerContent(
        datePickerState: androidx.compose.material3.DatePickerState,
        configuration: Configuration
    ) {
        // Width fraction and picker flag depend on orientation and screen width
        val layout = remember(configuration) {
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Pair(0.8f, true)
            } else {
                // For example, 400dp gives 0.9 width with a toggle, 350dp gives full width with a
                // toggle, and 320dp gives full width without one, matching the Input start mode
                // chosen for narrow screens.
                val screenWidthDp = configuration.screenWidthDp
                Pair(
                    if (screenWidthDp in 0..360) 1.0f else 0.9f,
                    configuration.screenWidthDp > 340
                )
            }
        }
        val widthFraction = layout.first
        val showModeToggle = layout.second
        val modifier = Modifier
            .fillMaxWidth(widthFraction)
            .align(Alignment.CenterHorizontally)
        DatePicker(state = datePickerState, modifier = modifier, showModeToggle = showModeToggle)
    }
}
