/*
 * Draws the start button as a round shadowed circle with a play icon in its centre. A tap runs
 * StartButtonAction, which refreshes the widget and then sends StartButtonTapped to the given
 * callback.
 */
package app.timer.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess
import qrscan.ScanAction

/**
 * Draws the button from the theme spacing and palette, so its size and color follow those tokens.
 */
@Composable
fun StartButton(
    onAction: (ScanAction) -> Unit,
) {
    // The current Android context is read here and passed to the click handler, which needs it to
    // refresh the widget.
    val context = LocalContext.current
    // The padding comes first in the chain, so the shadow, the size and the circular background
    // all sit inside the inset. The test tag is attached after the click handler so UI tests can
    // find the whole button as "StartButton".
    Box(
        modifier = ModifierUtils.clickable(
            modifier = Modifier
                .padding(SpacingTokens.buttonInset)
                .shadow(
                    elevation = SpacingTokens.buttonInset,
                    shape = CircleShape,
                )
                .size(SpacingTokens.buttonSize)
                .background(
                    color = ThemeColorsAccess.current().palette.buttonBackground,
                    shape = CircleShape,
                ),
            onClick = StartButtonAction(context = context, onAction = onAction),
        ).testTag("StartButton"),
        contentAlignment = Alignment.Center,
    ) {
        // The white tint draws the icon white whatever colors the drawable has.
        Image(
            painter = painterResource(
                id = R.drawable.ic_play_arrow_green_800_24dp_tag,
            ),
            contentDescription = stringResource(
                id = R.string.icd_start_button,
            ),
            colorFilter = ColorFilter.tint(
                color = Color.White,
            ),
        )
    }
}
