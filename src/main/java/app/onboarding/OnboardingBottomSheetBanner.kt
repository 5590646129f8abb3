package app.onboarding

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import app.timeentry2.AnalyticsEvent
import app.timeentry2.AnalyticsEvent.TapEvent
import app.ui.theme.SpacingTokens
import kotlinx.coroutines.flow.map
import onboardingui.OnboardingStoreViewModel

/**
 * Bottom-sheet banner content for onboarding hints.
 * Shows the onboarding bottom sheet with tooltip content when a matching hint is found.
 *
 * @param onboardingStore the onboarding view model
 * @param shouldShowHint function to check if an event should show a hint
 * @param closeAction close action of the tooltip
 * @param onDismiss called when the tooltip's text button is clicked
 */
@Composable
fun OnboardingBottomSheetBanner(
    onboardingStore: OnboardingStoreViewModel,
    shouldShowHint: (AnalyticsEvent) -> Boolean,
    closeAction: () -> Unit,
    onDismiss: () -> Unit
) {
    // The flow is rebuilt only when the store changes, and each state picks the first hint that
    // passes shouldShowHint; anything that is not a TapEvent becomes null, so no banner is shown.
    val hint by remember(onboardingStore) {
        onboardingStore.store.getState().map { state ->
            state.hints.firstOrNull(shouldShowHint)
        }.map { it as? TapEvent }
    }.collectAsState(null)

    // A null hint (including the initial null before the first state arrives) renders nothing.
    hint?.let { event ->
        val density = LocalDensity.current
        val banner16dp = SpacingTokens.space16
        val space8 = SpacingTokens.space8
        // The 8dp spacing is turned into whole pixels so the position provider gets an integer
        // offset for the current density.
        val offsetY = with(density) { space8.roundToPx() }
        // Keyed on offsetY so a density change creates a new provider, while recomposition with
        // the same offset reuses it.
        val positionProvider = remember(offsetY) {
            BannerPositionProvider(offsetY)
        }
        // Actions from the sheet go straight to the store through onboardingStore::send.
        onboardingSheet(
            hint = event,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = banner16dp)
                .padding(end = space8),
            alignment = Alignment.Companion.TopCenter,
            onAction = onboardingStore::send,
            positionProvider = positionProvider,
            contentAlignment = Alignment.Companion.BottomCenter,
            transformAlignment = null
        ) { _, _, _ ->
            OnboardingTooltip(
                hint = event,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = banner16dp)
                    .padding(end = space8),
                alignment = null,
                trailingContent = {
                    OnboardingTooltipContent(
                        onDismiss = onDismiss,
                        hint = event
                    )
                },
                closeAction = closeAction,
                leadingContent = null
            )
        }
    }
}
