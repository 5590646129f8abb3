/*
 * On a Timer tab tap, sends the time entries log a reselect action if the tab is already selected,
 * else a FetchedConfig action for the Timer tab.
 */
package app.flow

import app.action.AppAction
import app.action.NavigationTab
import app.timer2.Action
import com.weltera.timer.log.domain.TimeEntriesLogAction

class TimerNavigationAction(
    private val isSelected: Boolean,
    private val send: (AppAction) -> Unit
) : () -> Unit {

    override fun invoke(): Unit = if (isSelected) {
        send(AppAction.Timer(Action.TimeEntriesLog(TimeEntriesLogAction.OnViewReselected)))
    } else {
        send(AppAction.FetchedConfig(NavigationTab.Timer))
    }
}
