package app.settings

import app.timeentry2.Workspace
import kotlinx.coroutines.CoroutineScope

/**
 * Returns a coroutine block to be run later, so nothing is loaded when this function is called.
 */
internal fun loadSubscriptionsAndBuildEffects(
    settingsReducer: SettingsReducer,
    state: SettingsState,
    workspaceId: Workspace.LocalId
): suspend CoroutineScope.() -> Any? = {
    // The subscriptions have to be loaded before the effects can be built
    val subscriptions = settingsReducer.loadOrganizationsSubscriptionsIfEmpty(state)
    settingsReducer.buildOrganizationEffects(
        state,
        settingsReducer.findOrganizationByWorkspace(state, workspaceId),
        subscriptions
    )
}
