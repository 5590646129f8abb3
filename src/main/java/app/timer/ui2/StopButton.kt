/*
 * Draws the running-timer stop control: a filled accent circle holding a small white square, over
 * a faint accent halo whose inset grows and shrinks without end. StopButton owns the infinite
 * transition and feeds its current value into the halo's padding on every frame. A tap anywhere on
 * the outer box hands ScanAction.Scan to the caller's callback.
 */
package app.timer.ui2

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess
import qrscan.ScanAction
import ui.components.ModifierUtils.clickable

/**
 * Fixed 14dp square with 2dp rounded corners, drawn white whatever the theme, so it shows only
 * against the accent circle that StopButton puts behind it.
 */
@Composable
fun StopIcon() {
    Box(
        modifier = Modifier
            .size(14.dp)
            .background(Color.White, RoundedCornerShape(2.dp))
    )
}

@Composable
fun StopButton(sendRunningTimeEntryAction: (ScanAction) -> Unit) {
    val context = LocalContext.current
    val infiniteTransition = rememberInfiniteTransition(label = "stopButtonBreathing")
    // Goes from 0.05 to 1 over 2000 ms linearly, then back again, forever. At 0.05 the halo inset
    // is 0.05 × space8 per side, and at 1 it is a full space8, so the halo's diameter swings by
    // nearly 2 × space8.
    val widthFactor by infiniteTransition.animateFloat(
        initialValue = 0.05f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "stopButtonWidthFactor"
    )

    // The outer hit area is space80 + space8 across. The halo fills it and the space48 circle sits
    // centred on top, so taps on the halo ring also trigger the stop action.
    Box(
        modifier = Modifier
            .size(SpacingTokens.space80 + SpacingTokens.space8)
            .testTag(stringResource(R.string.text_stop))
            .clickable(
                onClickLabel = stringResource(R.string.text_stop),
                bounded = false,
                onClick = { sendRunningTimeEntryAction(ScanAction.Scan) },
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Breathing halo around the stop circle
        Box(
            modifier = Modifier
                .fillMaxSize(1f)
                .padding(widthFactor * SpacingTokens.space8)
                .background(ThemeColorsAccess.current.accent.primary.copy(alpha = 0.16f), CircleShape)
        )

        Box(
            modifier = Modifier
                .size(SpacingTokens.space48)
                .background(ThemeColorsAccess.current.accent.primary, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            StopIcon()
        }
    }
}
