/*
 * Composable that shows the current time entry by passing every one of its inputs, unchanged, to
 * TimeEntryEditor.
 */
package app.timer.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.timer2.TimeEntryData
import com.weltera.common.feature.formatting.DurationFormatter
import app.timer.ui2.TimeEntryEditor
import timer.ui.RunningTimeEntryViewModel
import time.TimeService

@Composable
fun CurrentTimeEntryBarUpdate(
    currentTimeEntryState: TimeEntryData,
    modifier: Modifier,
    onAction: (RunningTimeEntryViewModel.Action) -> Unit,
    timeService: TimeService,
    formatter: DurationFormatter,
) {
    // Actions raised inside the editor go straight to the caller's onAction, and this wrapper
    // keeps no state of its own.
    TimeEntryEditor(
        timeEntryData = currentTimeEntryState,
        modifier = modifier,
        onAction = onAction,
        timeService = timeService,
        formatter = formatter,
    )
}
