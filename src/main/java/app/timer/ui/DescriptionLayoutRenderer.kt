/*
 * Shows a time entry's description as a label, with fixed flag values passed to labelText.
 */
package app.timer.ui

import androidx.compose.runtime.Composable
import app.ui.components.labelText
import timelog.TimeEntryInfo

@Composable
fun DescriptionLayoutRenderer(viewState: TimeEntryInfo) {
    labelText(viewState.description, false, false, essentials = true)
}
