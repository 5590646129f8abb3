/*
 * Passes the view model, its click callbacks and the modifier unchanged to TimeEntryItem, and adds
 * no state or logic of its own.
 */
package app.timer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import timelog.FlatTimeEntryViewModel

@Composable
fun TimerContentRenderer(viewModel: FlatTimeEntryViewModel, showAddProjectButton: Boolean, onEditClick: (FlatTimeEntryViewModel, Int) -> Unit, onContinueClick: (Int) -> Unit, onAddProjectClicked: (Int) -> Unit, modifier: Modifier) {
    TimeEntryItem(viewModel, showAddProjectButton, onEditClick, onContinueClick, onAddProjectClicked, modifier)
}
