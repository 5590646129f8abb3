/*
 * Draws a project item from the project view model, labelled with the time entry's project name.
 */
package app.timer.ui

import androidx.compose.runtime.Composable
import app.projectview.ProjectViewModel
import app.ui.components.projectItem
import timelog.TimeEntryInfo

@Composable
fun TimeEntryLayoutRenderer(viewState: ProjectViewModel, info: TimeEntryInfo) {
    projectItem(viewState, info.projectName)
}
