/*
 * Stacks three composable slots in one square box, with later slots drawn over earlier ones: the
 * outer ring fills the box, the inner ring is inset on every side, and the center content is
 * centered.
 */
package com.weltera.common.feature.compose.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun WheelScaffold(
    outerRingContent: @Composable () -> Unit,
    innerRingContent: @Composable () -> Unit,
    centerContent: @Composable () -> Unit,
    innerRingPaddingSize: Dp,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier.aspectRatio(1f)) {
        outerRingContent()
        // Padding applies to each side, so a 200dp box with 20dp padding leaves the inner ring at
        // most 160dp.
        Box(modifier = Modifier.padding(innerRingPaddingSize)) {
            innerRingContent()
        }
        Box(modifier = Modifier.align(Alignment.Center)) {
            centerContent()
        }
    }
}
