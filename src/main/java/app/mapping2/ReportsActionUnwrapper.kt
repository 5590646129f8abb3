/*
 * Extracts the report event wrapped inside an app action, returning null when the action is no
 * wrapper or wraps something else.
 */
package app.mapping2

import app.action.AppAction
import loadable.ActionWrapper
import app.reports2.ReportEvent

object ReportsActionUnwrapper : (AppAction) -> ReportEvent? {

    override fun invoke(action: AppAction): ReportEvent? {
        return action.toActionWrapper()?.unwrapped() as ReportEvent?
    }

    private fun AppAction.toActionWrapper(): ActionWrapper? {
        return (this as? ActionWrapper)?.takeIf { it.unwrapped() is ReportEvent? }
    }
}
