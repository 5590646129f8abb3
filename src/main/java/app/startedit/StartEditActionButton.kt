/*
 * Passes V_2.c a click handler that sends TimeEntryEditAction.Close, a minimum size of 64 by 48 dp
 * and the shared dismiss-button content.
 */
package app.startedit

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.timeentry.TimeEntryEditAction
import D0.V_2

@Composable
fun StartEditActionButton(
    sendAction: (TimeEntryEditAction) -> Unit,
) {
    V_2.c(
        onClick = {
            sendAction(TimeEntryEditAction.Close)
        },
        modifier = Modifier.defaultMinSize(minWidth = 64.dp, minHeight = 48.dp),
        content = StartEditComposables.dismissButtonContent,
    )
}
