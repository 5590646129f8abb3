/*
 * Builds a FrozenOrganizationState from the back stack, its routes and the external location to
 * show.
 */
package app.state.mappers

import app.action.AppState
import app.destination.Provider
import com.weltera.domain.mappings.toRoutes
import com.weltera.restriction.organization.domain.FrozenOrganizationState
import app.timeentry2.Organization

fun mapAppStateToFrozenOrganizationState(appState: AppState): FrozenOrganizationState? {
    // Takes the first Provider in back-stack order whose get() returns an Organization; with none,
    // the mapper returns null.
    val workspace = appState.backStack.filterIsInstance<Provider<*>>()
        .mapNotNull { p -> p.get() as? Organization }
        .firstOrNull() ?: return null
    return FrozenOrganizationState(
        appState.backStack.toRoutes(),
        appState.externalLocationToShow,
        workspace
    )
}
