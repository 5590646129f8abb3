/*
 * Holds the frozen-organization screen state: its navigation back stack, an optional external
 * location and the organization; back-stack changes produce copies.
 */
package app.frozen.state

import app.destination.Destination
import lists.popped
import app.timeentry2.Organization
import navigation.deeplink.BackStackState
import com.weltera.common.feature.navigation.ExternalLocation

data class FrozenOrganizationState(
    override val backStack: List<Destination>,
    val externalLocationToShow: ExternalLocation?,
    val organization: Organization,
) : BackStackState {
    override fun withBackStack(backStack: List<Destination>): FrozenOrganizationState = copy(backStack = backStack)

    /**
     * Goes through withBackStack so the other two fields carry over unchanged.
     */
    override fun pop(): FrozenOrganizationState = withBackStack(backStack.popped())
}
