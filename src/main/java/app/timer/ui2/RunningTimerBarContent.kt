/*
 * Shows the running time-entry editor, or nothing when there is no entry. Tapping the editor
 * refreshes the time widget, then sends CardTapped unless the entry is a pomodoro one.
 */
package app.timer.ui2

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.timer2.TimeEntryData
import com.weltera.common.feature.formatting.DurationFormatter
import app.util.TimeWidgetUpdater
import qrscan.ScanAction
import time.TimeService

@Composable
fun RunningTimerBarContent(
    timeEntry: TimeEntryData?,
    sendAction: (ScanAction) -> Unit,
    stateProvider: TimeService, navigator: DurationFormatter, context: Context
) {
    if (timeEntry != null) {
        val modifier = Modifier
            .testTag("RunningTimer")
            .clickable {
            context.let { it1 ->
                TimeWidgetUpdater.update(it1)
                if (timeEntry == null || !timeEntry.isPomodoro) {
                    sendAction(ScanAction.CardTapped)
                }
            }
        }
        // The same sendAction goes to the editor, so the tap handler and the editor's own actions
        // reach one receiver.
        TimeEntryViews.TimeEntryEditor(timeEntry, modifier, sendAction, stateProvider, navigator)
    }
}
