/*
 * Shows the onboarding bottom sheet banner on the favorite page. A close-button dismissal sends
 * OnboardingDismissed with the public favorite chip explanation event to the onboarding store. A
 * DismissCallback bound to the same store is passed as well.
 */
package app.favorite

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.startedit.DismissCallback
import app.onboarding.OnboardingBottomSheetBanner
import onboardingui.OnboardingStoreViewModel
import app.timer.ui.MapToItemFunction
import app.timeentry2.AnalyticsEvent
import onboarding.DismissReason
import onboarding.OnboardingAction

@Composable
fun OnboardingScreen(onboardingStore: OnboardingStoreViewModel) {
    // remember keeps a single MapToItemFunction across recompositions instead of building a new
    // one each time.
    val mapToListItem = remember { MapToItemFunction(4) }
    OnboardingBottomSheetBanner(
        onboardingStore = onboardingStore,
        mapToListItem = mapToListItem,
        dismissFromExplainers = {
            onboardingStore.send(
                OnboardingAction.OnboardingDismissed(
                    AnalyticsEvent.TapEvent.PublicFavoriteChipExplanationEvent,
                    DismissReason.CloseButton
                )
            )
        },
        DismissCallback(1, onboardingStore)
    )
}
