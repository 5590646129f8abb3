/*
 * Draws a pulsing circular stop control and reports taps to the caller as a StopButtonTapped
 * action. An infinite transition animates a value that sets the padding of a translucent orange
 * halo, so the halo grows and shrinks behind a solid orange disc. The disc holds a small white
 * rounded square. A tap gives haptic feedback first and then dispatches the action.
 */
package com.weltera.timer.running.ui.composables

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.weltera.common.extensions.performClickHapticFeedback
import com.weltera.common.feature.compose.extensions.unboundRippleClickable
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_6
import com.weltera.common.feature.compose.theme.grid_8
import com.weltera.timer.R
import com.weltera.timer.running.domain.RunningTimeEntryAction

@Composable
fun StopButton(dispatch: (RunningTimeEntryAction) -> Unit = {}) {
    val context = LocalContext.current
    val infiniteTransition = rememberInfiniteTransition()
    // Despite its name, this value scales padding, not alpha. It runs 0.05 → 1.0 → 0.05, with each
    // leg taking 2000 ms, so one full pulse lasts 4 s.
    val maxAlpha by infiniteTransition.animateFloat(
        initialValue = 0.05f,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 2000,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Reverse
        )
    )

    // The same string resource serves as both the test tag and the click label.
    Box(
        modifier = Modifier
            .size(grid_8 + grid_1)
            .testTag(stringResource(R.string.description_stop_time_entry))
            .unboundRippleClickable(stringResource(R.string.description_stop_time_entry)) {
                context.performClickHapticFeedback()
                // With the default dispatch, a tap only gives haptic feedback.
                dispatch(RunningTimeEntryAction.StopButtonTapped)
            },
        contentAlignment = Alignment.Center

    ) {
        // Box stacks its children in order, so this halo is drawn beneath the disc. Its padding is
        // grid_1 × value: at 0.05 it almost fills the box, and at 1.0 it is inset by a full grid_1
        // on each side.
        Box(
            Modifier
                .fillMaxSize()
                .padding(grid_1 * maxAlpha)
                .background(TogglTheme.colors.extra.orange.copy(alpha = 0.16f), CircleShape)
        )
        Box(
            modifier = Modifier
                .size(grid_6)
                .background(TogglTheme.colors.extra.orange, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            SlightlyRoundedSquare()
        }
    }
}

/**
 * A fixed 14 dp white square with 2 dp corners, centred in the disc.
 */
@Composable
private fun SlightlyRoundedSquare() {
    Box(
        Modifier
            .size(14.dp)
            .background(Color.White, RoundedCornerShape(2.dp))
    )
}

@Composable
@UiModePreviews
fun StopButtonPreview() {
    // Uses the default no-op dispatch, so taps in the preview change nothing.
    StopButton()
}
