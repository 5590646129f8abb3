/*
 * Builds the plan summary for the settings screen, or returns null when there is nothing to show.
 * It resolves a workspace, taking one from the back stack first and the user's default otherwise,
 * then maps it to its organization. It then looks up that organization's plan and subscription.
 * Expiry and trial texts are formatted with the user's date pattern. Two feature lists are built:
 * one whose entries are always enabled, and one where each entry is enabled by comparing the plan
 * level with Starter or Premium. select only delegates to buildPlanViewModel, so both give the
 * same result for the same state.
 */
package com.weltera.settings.domain.selectors

import android.content.Context
import app.destination.Provider
import app.settings.SettingsState
import app.settings.model.PlanViewModel
import app.timeentry2.Organization
import app.timeentry2.Plan
import com.weltera.architecture.Selector
import com.weltera.models.domain.PlanLevel
import app.timeentry2.Workspace
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.format.DateTimeFormatter
import javax.inject.Inject

class PlanFeatureSelector @Inject constructor(
    @ApplicationContext private val context: Context
) : Selector<SettingsState, PlanViewModel?> {


    fun buildPlanViewModel(settingsState: SettingsState): PlanViewModel? {
        // Prefer a workspace from the back stack, otherwise the user's default one
        val workspaceId =
            (settingsState.backStack.mapNotNull { destination ->
                    if (destination is Provider<*> && destination.get() is Workspace.LocalId) destination.get() else null
                }.firstOrNull() as? Workspace.LocalId)
                ?: settingsState.user.defaultWorkspaceId
        // Stays null when there is no workspace id or the workspaces map has no entry for it, and
        // that makes the method return null below.
        var organizationId: Organization.OrganizationLocalId? = null
        if (workspaceId != null) {
            val workspace = settingsState.workspaces.get(workspaceId)
            if (workspace != null) {
                organizationId = workspace.organizationId
            }
        }
        // The one formatter built from the user's preferred full date pattern serves both the
        // expiry and the trial string.
        val ofPattern =
            DateTimeFormatter.ofPattern(settingsState.userPreferences.dateFormat.fullFormatPattern)
        if (organizationId == null) {
            return null
        }
        val plan = settingsState.organizationsPlans[organizationId]
        if (plan == null) {
            return null
        }
        val organizationSubscription = settingsState.organizationsSubscriptions[organizationId]
        // True only when a subscription, its period and a true trial flag are all present. A
        // missing subscription counts as not a trial.
        val isTrial: Boolean =
            organizationSubscription?.subscriptionPeriod?.trial == true
        val minDate = Plan.minDate
        val expirationDate = plan.expirationDate
        var entry: Pair<String, String>? = null
        // Three outcomes. An expiration equal to Plan.minDate gets its own message and an empty
        // trial text. A null expiration leaves entry null. Any other date fills both texts, and
        // the trial string gets an empty argument when the plan is not a trial.
        if (expirationDate == minDate) {
            entry = Pair(context.getString(2132018395), "")
        } else if (expirationDate != null) {
            entry = Pair(
                context.getString(2132017558, ofPattern.format(expirationDate)),
                context.getString(
                    2132018755,
                    if (isTrial) ofPattern.format(expirationDate) else ""
                )
            )
        }
        // A null entry, which comes from a null expiration date, gives an empty string for both
        // the expiry and the trial text.
        val expirationText = if (entry != null) entry.first else ""
        val trialText = if (entry != null) entry.second else ""
        // These four entries are enabled for every plan, whatever its level.
        val includedFeatures = listOf(
            PlanViewModel.Feature(context.getString(2132018751), true),
            PlanViewModel.Feature(context.getString(2132018772), true),
            PlanViewModel.Feature(context.getString(2132018655), true),
            PlanViewModel.Feature(context.getString(2132017587), true)
        )
        // Fourteen entries: twelve need at least Starter and two need at least Premium. A plan
        // whose level equals Starter gets all twelve Starter entries enabled. Whether it also gets
        // the Premium ones depends on how Starter compares with Premium.
        val planFeatures = listOf(
            PlanViewModel.Feature(
                context.getString(2132017261),
                isAtLeastPlan(plan, PlanLevel.Starter)
            ),
            PlanViewModel.Feature(
                context.getString(2132018564),
                isAtLeastPlan(plan, PlanLevel.Starter)
            ),
            PlanViewModel.Feature(
                context.getString(2132018578),
                isAtLeastPlan(plan, PlanLevel.Starter)
            ),
            PlanViewModel.Feature(
                context.getString(2132018788),
                isAtLeastPlan(plan, PlanLevel.Starter)
            ),
            PlanViewModel.Feature(
                context.getString(2132017499),
                isAtLeastPlan(plan, PlanLevel.Starter)
            ),
            PlanViewModel.Feature(
                context.getString(2132017217),
                isAtLeastPlan(plan, PlanLevel.Starter)
            ),
            PlanViewModel.Feature(
                context.getString(2132018690),
                isAtLeastPlan(plan, PlanLevel.Starter)
            ),
            PlanViewModel.Feature(
                context.getString(2132017559),
                isAtLeastPlan(plan, PlanLevel.Starter)
            ),
            PlanViewModel.Feature(
                context.getString(2132017714),
                isAtLeastPlan(plan, PlanLevel.Starter)
            ),
            PlanViewModel.Feature(
                context.getString(2132017357),
                isAtLeastPlan(plan, PlanLevel.Starter)
            ),
            PlanViewModel.Feature(
                context.getString(2132018518),
                isAtLeastPlan(plan, PlanLevel.Starter)
            ),
            PlanViewModel.Feature(
                context.getString(2132018187),
                isAtLeastPlan(plan, PlanLevel.Premium)
            ),
            PlanViewModel.Feature(
                context.getString(2132018520),
                isAtLeastPlan(plan, PlanLevel.Premium)
            ),
            PlanViewModel.Feature(
                context.getString(2132018786),
                isAtLeastPlan(plan, PlanLevel.Starter)
            )
        )
        val name = plan.name
        // Arguments are positional, so the order name, level, expiry text, trial flag, trial text,
        // included features, plan features must match PlanViewModel's constructor.
        return PlanViewModel(name, plan.level, expirationText, isTrial, trialText, includedFeatures, planFeatures)
    }

    override suspend fun select(state: SettingsState): PlanViewModel? {
        return buildPlanViewModel(state)
    }

    companion object {
        /**
         * Relies on PlanLevel's comparison order, so reordering the levels changes which features
         * count as included.
         */
        private fun isAtLeastPlan(plan: Plan, tier: PlanLevel): Boolean {
            // A non-negative compareTo result means the level is equal to or above the tier, so a
            // plan exactly at the tier counts as having it.
            return plan.level.compareTo(tier) >= 0
        }
    }
}
