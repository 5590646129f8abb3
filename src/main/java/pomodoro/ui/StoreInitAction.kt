package pomodoro.ui

import androidx.lifecycle.ViewModel
import app.components.initialState
import onboardingui.OnboardingStoreViewModel
import sync.screen.StoreViewModel
import app.state3.SyncAction
import app.timeentry2.PlanTier

/** Kind 0 resets the onboarding view model; other kinds dispatch a sync start to the store. */
class StoreInitAction(
    val viewModel: ViewModel,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // Kind 0 only resets onboarding state; the cast fails for any other view model.
            0 -> (viewModel as OnboardingStoreViewModel).initialState()
            else -> {
                val store = viewModel as StoreViewModel
                // This value is never passed on; only the sync action reaches the store.
                val state = PlanTier.Initial
                val action = SyncAction.StartSyncing()
                // Dispatched through the reducer, so syncing starts as a state change, not a
                // direct call.
                store.select.dispatchReducerAction(action)
            }
        }
    }
}
