/*
 * Shows the onboarding bottom-sheet banner and turns its callbacks into actions sent to the
 * onboarding store. Two composables build the same banner with identical wiring; only the internal
 * one can be called from outside this file.
 */
package app.startedit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.onboarding.OnboardingBottomSheetBanner
import onboardingui.OnboardingStoreViewModel

@Composable
private fun onboardingSheet(onboardingStore: OnboardingStoreViewModel) {
    // The expand callback is a no-op kept with remember, so recomposition reuses the same
    // instance. A started action is wrapped in TriggerOnboardingAction, and auto-dismiss sends
    // DismissOverlay.
    OnboardingBottomSheetBanner(
        store = onboardingStore,
        expandBottomSheetCallback = remember { {} },
        onStartActionCallback = { action ->
            onboardingStore.send(
                OnboardingAction.TriggerOnboardingAction(action),
            )
        },
        onAutoDismiss = {
            onboardingStore.send(OnboardingAction.DismissOverlay)
        },
    )
}

@Composable
internal fun onboardingHost(onboardingStore: OnboardingStoreViewModel) {
    // Same wiring as onboardingSheet, so a change to either banner setup has to be made in both to
    // keep them alike.
    OnboardingBottomSheetBanner(
        store = onboardingStore,
        expandBottomSheetCallback = remember { {} },
        onStartActionCallback = { action ->
            onboardingStore.send(
                OnboardingAction.TriggerOnboardingAction(action),
            )
        },
        onAutoDismiss = {
            onboardingStore.send(
                OnboardingAction.DismissOverlay,
            )
        },
    )
}
