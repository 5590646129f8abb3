/*
 * Wraps an AppUpdateAction in AppAction.AppUpdate so it can be dispatched as an app-level action.
 */
package app.mapping2

import app.action.AppAction
import appupdate.AppUpdateAction

object MapAppUpdateAction : (AppUpdateAction) -> AppAction {
    override fun invoke(appResolvableActionEvent: AppUpdateAction): AppAction =
        AppAction.AppUpdate(appResolvableActionEvent)
}
