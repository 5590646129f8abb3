/*
 * Renders a time entry bar through ScreenUpdateLambda with a no-op action handler, so any action
 * it raises is ignored.
 */
package app.timer.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.timer2.TimeEntryData

@Composable
fun TimeEntryBarUpdate(
    timeEntryData: TimeEntryData,
    modifier: Modifier,
) {
    ScreenUpdateLambda(timeEntryData = timeEntryData, modifier = modifier, onAction = {})
}
