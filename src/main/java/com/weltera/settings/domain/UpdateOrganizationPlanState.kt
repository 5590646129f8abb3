/*
 * Records the plan from an OrganizationPlanUpdated action under its organization id in the state's
 * organizationsPlans map.
 */
package com.weltera.settings.domain

import app.settings.SettingsState
import app.settings.SettingsAction

internal class UpdateOrganizationPlanState(private val action: SettingsAction) : (SettingsState) -> SettingsState {
    override fun invoke(state: SettingsState): SettingsState {
        // The cast throws unless the action is OrganizationPlanUpdated.
        val planUpdate = action as SettingsAction.OrganizationPlanUpdated
        // Adding the pair replaces any plan already stored for that organization id, so each
        // organization keeps one plan.
        val organizationsPlans = state.organizationsPlans + (planUpdate.organizationId to planUpdate.plan)
        return state.copy(organizationsPlans = organizationsPlans)
    }
}
