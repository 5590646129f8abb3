/*
 * Places a caller-supplied row of bottom-bar controls inside a column whose background depends on
 * whether the timer is running, with fixed gaps above and below the row.
 */
package com.weltera.timer.running.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_2

@Composable
fun TimerBottomBarHolder(
    isRunning: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    // A running timer gets the primary surface color and a stopped one the secondary background;
    // the caller's modifier is applied before this background.
    val backgroundColor = if (isRunning) {
        TogglTheme.colors.surfaces.surfacePrimary
    } else {
        TogglTheme.colors.surfaces.backgroundSecondary
    }
    Column(
        modifier = modifier
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // empty full-width top area
        Box(
            modifier = Modifier
                .height(grid_2)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {}
        // The content runs in this Row's scope, so its items go left to right and are vertically
        // centered.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            content = content
        )
        // Leaves a gap of grid_1 height below the row.
        Spacer(Modifier.height(grid_1))
    }
}
