/*
 * Packs three unrelated transforms into one function type, chosen by kind: 0 toggles a group's
 * expansion in TimeEntriesLogState, 1 forwards a project search query to a captured callback, and
 * any other value sets an EditableGoal's icon.
 */
package timelog

import addedit.goal.GoalEditAction
import app.timeentry2.EditableGoal
import app.reports2.ReportEvent
import app.reports2.SearchQuery

class FunctionAdapter(private val kind: Int, private val captured: Any) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // The group id is removed when already expanded and added otherwise, so two calls with the
        // same id restore the set.
        0 -> (p1 as TimeEntriesLogState).let {
            val groupId = captured as GroupId
            it.copy(
                expandedGroupIds = if (groupId in it.expandedGroupIds) it.expandedGroupIds - groupId
                else it.expandedGroupIds + groupId
            )
        }
        // Returns Unit, and the callback's result is dropped.
        1 -> Unit.also { (captured as (Any) -> Any?)(ReportEvent.OnQueryInputted(SearchQuery.ProjectQuery(p1 as String))) }
        else -> (p1 as EditableGoal).copy(icon = (captured as GoalEditAction.OnIconSelected).goalIcon)
    }
}
