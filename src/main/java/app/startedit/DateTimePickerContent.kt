/*
 * Passes V_2.c a DateTimeSelectionAction as its click handler, a minimum size of 64 by 48 dp and
 * the shared confirm-button content.
 */
package app.startedit

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.OffsetDateTime
import D0.K7_2
import D0.V_2
import app.timeentry.TimeEntryEditAction

@Composable
fun DateTimePickerContent(
    originalDateTime: OffsetDateTime,

    pickerState: K7_2, send: (TimeEntryEditAction) -> Unit,
) {
    // On click, the original date-time with the picker's hour and minute is sent as an edit
    // action.
    V_2.c(
        onClick = DateTimeSelectionAction(originalDateTime, pickerState, send),
        modifier = Modifier.defaultMinSize(minWidth = 64.dp, minHeight = 48.dp),
        content = StartEditComposables.confirmButtonContent,
    )
}
