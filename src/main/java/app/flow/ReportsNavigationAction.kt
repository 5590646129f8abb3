/*
 * On a Reports tab tap, sends a reselect event if the tab is selected, else a FetchedConfig action
 * naming the Reports tab.
 */
package app.flow

import app.action.AppAction
import app.action.NavigationTab
import app.reports2.ReportEvent

class ReportsNavigationAction(
    private val isSelected: Boolean,
    private val send: (AppAction) -> Unit,
) : () -> Unit {
    override fun invoke() = if (isSelected) {
        send(AppAction.Reports(ReportEvent.OnViewReselected))
    } else {
        send(AppAction.FetchedConfig(NavigationTab.Reports))
    }
}
