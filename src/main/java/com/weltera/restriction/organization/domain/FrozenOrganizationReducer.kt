/*
 * Maps each dialog action onto the state's back stack and returns no effects in any branch.
 * Dismissal hands the state to popBackStack. Switching pops the top route and pushes workspace
 * settings. Managing members pops the top route and records ExternalLocation.ManageMembers in
 * state for other code to open, instead of navigating inside the back stack.
 */
package com.weltera.restriction.organization.domain

import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.common.feature.extensions.returnEffect
import com.weltera.common.feature.navigation.ExternalLocation
import com.weltera.common.feature.navigation.pop
import com.weltera.common.feature.navigation.popBackStack
import com.weltera.common.feature.navigation.push
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.noEffect
import com.weltera.models.navigation.Route
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FrozenOrganizationReducer @Inject constructor() :
    Reducer<FrozenOrganizationState, FrozenOrganizationAction> {

    override fun reduce(
        state: Mutable<FrozenOrganizationState>,
        action: FrozenOrganizationAction
    ): List<Effect<FrozenOrganizationAction>> {
        return when (action) {
            FrozenOrganizationAction.DialogDismissed -> state.popBackStack().returnEffect(noEffect())
            FrozenOrganizationAction.SwitchWorkspace -> state.mutateWithoutEffects {
                // Pop comes before push, so workspace settings replaces the top route instead of
                // stacking above it.
                copy(backStack = backStack.pop().push(Route.WorkspaceSettings))
            }
            FrozenOrganizationAction.ManageMembers -> state.mutateWithoutEffects {
                copy(
                    backStack = backStack.pop(),
                    externalLocationToShow = ExternalLocation.ManageMembers
                )
            }
        }
    }
}
