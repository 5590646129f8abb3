/*
 * Hosts the plan screen. The fragment builds a view from the shared settings store and reports
 * that the plan view appeared. It then turns the store's state stream into plan view models
 * through the injected selector, and hands them to PlanPage along with the store's dispatch.
 */
package com.weltera.settings.ui.plan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.weltera.common.feature.compose.extensions.createComposeView
import app.settings.SettingsAction
import app.settings.model.PlanViewModel
import com.weltera.settings.domain.selectors.PlanFeatureSelector
import com.weltera.settings.ui.SettingsStoreViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

@AndroidEntryPoint
class PlanFragment : Hilt_PlanFragment() {
    @Inject
    lateinit var planFeatureSelector: PlanFeatureSelector

    private val store: SettingsStoreViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.createComposeView(store.state) {
            // This sits inside the content block, so the appearance action is sent each time
            // createComposeView invokes the block, not once per fragment.
            store.dispatch(SettingsAction.WorkspacePlanViewAppeared)

            val state = store.state
            // States for which the selector returns null are dropped, so PlanPage only receives
            // states the selector could map.
            val planFlow: Flow<PlanViewModel> = state.mapNotNull { planFeatureSelector.select(it) }

            PlanPage(planFlow, store::dispatch)
        }
    }
}
