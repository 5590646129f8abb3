/*
 * Draws a row of dots, one per page from the pager state's minimum to maximum page inclusive, with
 * the current page's dot filled and the rest outlined. Tapping a dot writes its index into the
 * state's current page, so the indicator both shows and drives the pager.
 */
package com.weltera.common.feature.compose.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.TogglTheme

@Composable
fun PagerIndicator(pagerState: PagerState, modifier: Modifier) {
    val density = LocalDensity.current
    // The outline width is 2dp, turned into pixels with the current density because a Stroke takes
    // pixels.
    val stroke = Stroke(with(density) { 2.dp.toPx() })

    Row(modifier = modifier.height(grid_1), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        (pagerState.minPage..pagerState.maxPage)
            .map { screenIndex ->
                Box(modifier = Modifier
                    .size(grid_1)
                    .clickable {
                        pagerState.currentPage = screenIndex
                    }, contentAlignment = Alignment.TopStart) {
                    // Filled dot for the current page, outlined dot for the others
                    if (screenIndex == pagerState.currentPage) {
                        Circle(color = TogglTheme.colors.ui._100)
                    } else {
                        Circle(color = TogglTheme.colors.ui._100, style = stroke)
                    }
                }
                // Spacers go only between dots, so pages 0..2 give dot, gap, dot, gap, dot with no
                // gap at the end.
                if (screenIndex != pagerState.maxPage) {
                    Spacer(Modifier.width(grid_1))
                }
            }
    }
}
