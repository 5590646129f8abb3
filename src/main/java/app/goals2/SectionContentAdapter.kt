/*
 * Selects a composable by integer kind and casts the single untyped argument for it: 0 goal
 * progress, 1 clients selection, 2 header text, 3 TorveRio screen, and any other kind the goal
 * edit route.
 */
package app.goals2

import androidx.compose.runtime.Composable
import app.torverio.TorveRioScreen
import app.torverio.TorveRioViewModel
import app.reminder.ui.AddEditGoalViewModel
import app.goals.GoalEditRoute
import app.goals.GoalViewModel
import app.reports3.ClientsSelectionViewModel
import app.reports3.ui.ClientsSelectionScreen
import app.reports3.ui.HeaderText

@Composable
internal fun DialogsContentAdapter(kind: Int, arg1: Any?) {
    when (kind) {
        0 -> GoalProgress(arg1 as GoalViewModel)
        1 -> ClientsSelectionScreen(arg1 as ClientsSelectionViewModel)
        2 -> HeaderText(arg1 as String)
        3 -> TorveRioScreen(arg1 as TorveRioViewModel)
        else -> GoalEditRoute(arg1 as AddEditGoalViewModel)
    }
}
