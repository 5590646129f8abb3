/*
 * Screen state whose defaults mean an empty plan and organizations not yet known (null).
 */
package app.ui.upsell

import app.settings.model.PlanViewModel
import app.timeentry2.Organization
import app.timeentry2.OrganizationId

data class PlanSettingsViewState(
    val plan: PlanViewModel = PlanViewModel.EMPTY,
    val organizations: Map<OrganizationId, Organization>? = null
)
