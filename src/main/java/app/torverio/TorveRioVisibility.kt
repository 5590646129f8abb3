/*
 * Shows the TorveRio card over a scrim inside an animated-visibility scope. Dismissing the scrim
 * counts as Not now.
 */
package app.torverio

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.ui.overlay.ScrimOverlay
import calendar.connect.TorveRioAction

class TorveRioVisibility(private val viewModel: TorveRioViewModel) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // The card content gets its view model from the Hilt default in ScaffoldLambdas, not from
        // this class's viewModel.
        ScrimOverlay(
            onDismiss = { viewModel.send(TorveRioAction.NotNowClicked) },
            content = ScaffoldLambdas.scaffoldContent,
        )
    }
}
