/*
 * Draws the round start button and reports its taps. A larger outer box carries the tap target,
 * ripple, label and test tag. An inner accent-coloured circle holds the white play icon. The
 * preview shows it in the light and dark themes.
 */
package com.weltera.timer.running.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.weltera.common.extensions.performClickHapticFeedback
import com.weltera.common.feature.compose.extensions.unboundRippleClickable
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_6
import com.weltera.common.feature.compose.theme.grid_8
import com.weltera.timer.R
import com.weltera.timer.running.domain.RunningTimeEntryAction

/**
 * The idle bar's round start button, the counterpart of StopButton: a tap gives haptic feedback
 * and dispatches StartButtonTapped.
 */
@Composable
fun StartButton(dispatch: (RunningTimeEntryAction) -> Unit = {}) {
    // Read during composition, because the click lambda runs outside it, where LocalContext cannot
    // be read.
    val context = LocalContext.current
    // The outer box is grid_8 + grid_1 across, larger than the grid_6 circle, so taps just outside
    // the circle still count; the test tag and the click label share one string.
    Box(
        modifier = Modifier
            .size(grid_8 + grid_1)
            .testTag(stringResource(R.string.start_time_entry))
            .unboundRippleClickable(stringResource(R.string.start_time_entry)) {
                // Haptic feedback comes before the dispatch, so it is felt even if handling the
                // action takes time.
                context.performClickHapticFeedback()
                dispatch(RunningTimeEntryAction.StartButtonTapped)
            },
        contentAlignment = Alignment.Center
    ) {
        // The visible circle, in the theme's accent colour.
        Box(
            modifier = Modifier
                .size(grid_6)
                .background(TogglTheme.colors.accent._100, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // The icon is decorative: the clickable box already carries the start_time_entry
            // string.
            Image(
                painter = painterResource(R.drawable.ic_play_arrow_white_24),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color.White)
            )
        }
    }
}

/**
 * Rendered twice by UiModePreviews, in the light and in the dark theme.
 */
@Composable
@UiModePreviews
fun StartButtonPreview() {
    // The default no-op dispatch makes preview taps do nothing.
    StartButton()
}
