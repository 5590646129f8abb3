/*
 * Renders the bottom bar shown while no timer is running: a rounded placeholder field that invokes
 * a click callback, next to a start button that is handed the action dispatcher.
 * IdleTimerBottomBar places both inside TimerBottomBarHolder with spacers on either side, and the
 * placeholder stretches to fill the width left over. The preview draws the bar with no-op
 * callbacks.
 */
package com.weltera.timer.running.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.common.feature.compose.theme.grid_3
import com.weltera.common.feature.compose.theme.grid_6
import com.weltera.timer.R
import com.weltera.timer.running.domain.RunningTimeEntryAction

@Composable
fun IdleTimerBottomBar(
    modifier: Modifier = Modifier,
    onDescriptionClicked: () -> Unit = {},
    dispatch: (RunningTimeEntryAction) -> Unit = {}
) {
    // isRunning is fixed to false because this bar only represents the idle state.
    TimerBottomBarHolder(isRunning = false, modifier = modifier) {
        Spacer(Modifier.width(grid_2))
        // weight(1f) lets the field take whatever width the spacers and start button leave. The
        // clickable goes in the passed modifier, so the whole field is the tap target.
        PlaceholderTimeEntryDescription(
            label = stringResource(id = R.string.im_working_on),
            modifier = Modifier
                .weight(1f)
                .clickable(onClick = onDescriptionClicked)
        )
        Spacer(Modifier.width(grid_1))
        // dispatch is forwarded unchanged, so any action the start button sends reaches the
        // caller's handler. By default that handler is a no-op.
        StartButton(dispatch)
        Spacer(Modifier.width(grid_2))
    }
}

@Composable
fun PlaceholderTimeEntryDescription(label: String, modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(grid_3)
    // The caller's modifier is chained after height, border and background, so its weight and
    // click apply to the already styled box. Border and background share one shape, which keeps
    // the fill inside the rounded outline.
    Box(
        modifier = Modifier
            .height(grid_6)
            .border(1.dp, TogglTheme.colors.ui._010, shape = shape)
            .background(color = TogglTheme.colors.surfaces.surfacePrimary, shape = shape)
            .then(modifier),
        contentAlignment = Alignment.CenterStart
    ) {
        // The grid_2 start padding keeps the label off the left border, and CenterStart alignment
        // centres it vertically.
        Text(
            text = label,
            modifier = Modifier.padding(start = grid_2),
            color = TogglTheme.colors.ui._060,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 20.sp
        )
    }
}

@Composable
@Preview
fun PreviewIdleTimerBottomBar() {
    // All defaults are used, so taps and actions do nothing here.
    IdleTimerBottomBar()
}
