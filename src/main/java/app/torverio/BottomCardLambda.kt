package app.torverio

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.icons.closeIcon
import app.ui.modifier.noRippleClickable
import app.ui.theme.SpacingTokens
import app.ui2.Icon2
import calendar.connect.TorveRioAction

/**
 * Close icon for the bottom card. It must be called inside a ColumnScope because it uses align.
 */
class BottomCardLambda(private val viewModel: TorveRioViewModel) {
    @Composable
    operator fun ColumnScope.invoke() {
        // The test tag identifies the close control in UI tests. The click is ripple-free and
        // sends ClosePressed, the same action the back handler in TorveRioBottomCard
        // sends.
        Icon2(
            imageVector = closeIcon(),
            contentDescription = null,
            modifier =
                Modifier
                    .testTag("BottomCardCloseButton")
                    .align(Alignment.Start)
                    .padding(
                        start = SpacingTokens.space16,
                        top = SpacingTokens.space16,
                    )
                    .noRippleClickable(onClick = { viewModel.send(TorveRioAction.ClosePressed) }),
        )
    }
}
