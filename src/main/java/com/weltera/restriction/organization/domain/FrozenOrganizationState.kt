/*
 * Holds the dialog's navigation stack, the organization shown, and an external location still
 * waiting to be opened, which is null when there is none; changeBackStack swaps only the stack.
 */
package com.weltera.restriction.organization.domain

import com.weltera.common.feature.navigation.BackStackAwareState
import com.weltera.common.feature.navigation.ExternalLocation
import app.timeentry2.Organization
import com.weltera.models.navigation.Route

data class FrozenOrganizationState(
    override val backStack: List<Route>,
    val externalLocationToShow: ExternalLocation?,
    val organization: Organization
) : BackStackAwareState<FrozenOrganizationState> {

    override fun changeBackStack(route: List<Route>): FrozenOrganizationState = copy(backStack = route)
}
