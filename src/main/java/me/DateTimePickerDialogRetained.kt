package me

import G0.k_2

import java.time.OffsetDateTime

/**
 * Restart lambda that calls showDateTimePickerDialog again with the values captured from the last
 * composition.
 */
class DateTimePickerDialogRetained(
    val originalOffsetDateTime: OffsetDateTime,
    val maxDateTime: OffsetDateTime?,
    val minDateTime: OffsetDateTime?,
    val onCancel: () -> Unit,
    val onDateTimePicked: (OffsetDateTime) -> Unit,
    val changedFlags: Int
) : (k_2, Int) -> Unit {
    override fun invoke(composer: k_2, changed: Int) {
        // Setting the lowest bit forces recomposition of the restarted call.
        val `$force` = changedFlags or 1
        DateTimePickerDialog.showDateTimePickerDialog(
            originalOffsetDateTime,
            maxDateTime,
            minDateTime,
            onCancel,
            onDateTimePicked,
            composer,
            Eh.g_2.i(`$force`)
        )
    }
}
