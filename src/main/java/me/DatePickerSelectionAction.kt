/*
 * Builds the confirm-button action for the date dialog: it reads the picker's selected day in UTC,
 * writes its year, month and day into the original value, and passes the result to
 * onDateTimePicked.
 */
package me

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api

import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset

@OptIn(ExperimentalMaterial3Api::class)
class DatePickerSelectionAction(
    val datePickerState: DatePickerState,
    val onDateTimePicked: (OffsetDateTime) -> Unit,
    val originalOffsetDateTime: OffsetDateTime
) : () -> Unit {
    override fun invoke() {
        // This is non-null here because DateTimePickerDialog enables the confirm button only while
        // a date is selected.
        val selectedMillis = datePickerState.selectedDateMillis!!
        // Reading in UTC matches the midnight-UTC millis the dialog starts from. Setting the month
        // before the day avoids invalid dates: an original Feb 10 with a picked Mar 31 becomes Mar
        // 10 and then Mar 31.
        val selectedDate = Instant.ofEpochMilli(selectedMillis).atOffset(ZoneOffset.UTC)

        // Only the date changes; time of day and offset come from the original value
        val updatedDateTime = originalOffsetDateTime
            .withYear(selectedDate.year)
            .withMonth(selectedDate.monthValue)
            .withDayOfMonth(selectedDate.dayOfMonth)

        onDateTimePicked.invoke(updatedDateTime)
    }
}
