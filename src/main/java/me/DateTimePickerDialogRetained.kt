/*
 * Packs the date-time dialog's arguments into a composable function object, so invoking it later
 * calls showDateTimePickerDialog with exactly the values given at construction.
 */
package me

import androidx.compose.runtime.Composable

import java.time.OffsetDateTime

class DateTimePickerDialogRetained(
    val originalOffsetDateTime: OffsetDateTime,
    val maxDateTime: OffsetDateTime?,
    val minDateTime: OffsetDateTime?,
    val onCancel: () -> Unit,
    val onDateTimePicked: (OffsetDateTime) -> Unit,
    val changedFlags: Int
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        DateTimePickerDialog.showDateTimePickerDialog(
            originalOffsetDateTime,
            maxDateTime,
            minDateTime,
            onCancel,
            onDateTimePicked
        )
    }
}
