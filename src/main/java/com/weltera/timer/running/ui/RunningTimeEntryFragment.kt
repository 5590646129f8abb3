/*
 * Shows the running time entry as a Compose bottom bar and anchors onboarding tooltips to it. The
 * bar reads state that RunningTimeEntrySelector picks from the fragment's store, and sends user
 * actions back through store::dispatch. The injected formatter and time service are handed to the
 * composable. Once the view exists, three tooltips are registered against it and observed with the
 * onboarding store.
 */
package com.weltera.timer.running.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.weltera.architecture.extensions.select
import com.weltera.common.feature.compose.extensions.createComposeView
import com.weltera.common.feature.formatting.DurationFormatter
import time.TimeService
import com.weltera.models.domain.OnboardingHint
import com.weltera.onboarding.ui.hintsFor
import com.weltera.onboarding.ui.OnboardingStoreViewModel
import com.weltera.timer.running.domain.RunningTimeEntrySelector
import com.weltera.timer.running.ui.composables.StateAwareTimerBottomBar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RunningTimeEntryFragment : Hilt_RunningTimeEntryFragment() {
    /**
     * Both stores are scoped to this fragment through viewModels, so they survive configuration
     * changes but not the fragment's removal.
     */
    private val store by viewModels<RunningTimeEntryStoreViewModel>()
    private val onboardingStore by viewModels<OnboardingStoreViewModel>()

    /**
     * Hilt fills these during attach, before onCreateView reads them.
     */
    @Inject lateinit var durationFormatter: DurationFormatter
    @Inject lateinit var timeService: TimeService

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.createComposeView {
        StateAwareTimerBottomBar(store.select(RunningTimeEntrySelector()), store::dispatch, timeService, durationFormatter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All three hints anchor to the same root view, which is the single Compose view built in
        // onCreateView.
        hintsFor(
            this,
            OnboardingHint.Tooltip.TapRunningTimeEntry to view,
            OnboardingHint.Tooltip.TapToStartTimer to view,
            OnboardingHint.Tooltip.TapToStopTimer to view
        )
            .observe(requireContext(), onboardingStore)
    }
}
