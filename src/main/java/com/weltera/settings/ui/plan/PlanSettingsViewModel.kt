/*
 * Turns the settings store's state into two streams for the plan settings screen: a view state
 * built from the plan feature and the workspace list, and billing flow parameters for the selected
 * plan. By delegation, every store member is forwarded to the injected store, so actions sent
 * through the view model reach that store. The billing stream emits only when the selected plan
 * changes to a non-null plan that matches a known in-app subscription, and only when the user has
 * a default workspace with an organization id.
 */
package com.weltera.settings.ui.plan

import android.util.Base64
import androidx.lifecycle.ViewModel
import com.weltera.komposable.architecture.Store
import billing.InAppSubscription
import com.android.billingclient.api.BillingFlowParams
import com.weltera.common.feature.billing.BillingClientLifecycle
import app.settings.SettingsAction
import app.settings.SettingsState
import features.PlanFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import models.User
import models.Workspace
import models.defaultWorkspace
import presentation.ViewStateOwner
import selectors.PlanFeatureSelector
import ui.PlanSettingsViewState
import java.nio.charset.Charset

class PlanSettingsViewModel(
    private val store: Store<SettingsState, SettingsAction>,
    planFeatureSelector: PlanFeatureSelector,
    val billingClientLifecycle: BillingClientLifecycle,
) : ViewModel(),
    ViewStateOwner<PlanSettingsViewState>,
    Store<SettingsState, SettingsAction> by store {

    override val defaultState: PlanSettingsViewState = PlanSettingsViewState()

    override val viewState: Flow<PlanSettingsViewState> = run {
        val localStateFlow = store.state.map {
            // Falls back to PlanFeature.Default when the selector returns null, so the view state
            // always has a feature.
            planFeatureSelector(it) ?: PlanFeature.Default
        }
        val actionMapFlow = store.state.map { it.workspaces }

        // combine waits until both flows have emitted once, then rebuilds the view state whenever
        // either one changes.
        combine(localStateFlow, actionMapFlow) { localState, mappings ->
            PlanSettingsViewState(localState, mappings)
        }
    }

    val billingParams: Flow<BillingFlowParams> = run {

        // Deduplicating before filtering means reselecting the same plan emits nothing, but going
        // from a plan to null and back to that plan emits again.
        val inAppSubscriptionFlow = store.state
            .distinctUntilChangedBy { it.planSettings.selectedPlan }
            .filter { it.planSettings.selectedPlan != null }
            .mapNotNull {
            val userId = it.user.id
            val orgId = defaultWorkspace(it.user, it.userPreferences, it.workspaces)?.organizationId
            val inAppSubscription = it.billingState.inAppSubscriptions.find { sub ->
                sub.plan == it.planSettings.selectedPlan
            }
            // A missing subscription or org id drops this state entirely, so nothing is emitted
            // for it.
            if (inAppSubscription != null && orgId != null) {
                SubscriptionParams(
                    inAppSubscription = inAppSubscription,
                    userId = userId,
                    orgId = orgId,
                )
            } else null
        }
        // Pairs the built product params with their source so the next step can still read the
        // user and org ids.
        val billingParamsFlow = inAppSubscriptionFlow.mapNotNull {
            BillingFlowParams.ProductDetailsParams.newBuilder().also { params ->
                params.setProductDetails(it.inAppSubscription.productDetails)
                params.setOfferToken(it.inAppSubscription.offerToken)
            }.build() to it
        }.map { (productDetails, subscriptionParams) ->
            // The obfuscated account id is the base64 form of "userId:orgId"
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productDetails))
                .setObfuscatedAccountId(Base64.encodeToString("${subscriptionParams.userId.value}:${subscriptionParams.orgId.value}".toByteArray(Charset.forName("UTF-8")), Base64.NO_WRAP))
                .build()
        }
        billingParamsFlow
    }

    data class SubscriptionParams(
        val inAppSubscription: InAppSubscription,
        val userId: User.Id,
        val orgId: Workspace.OrganizationId,
    )
}
