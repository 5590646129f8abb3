/*
 * Draws a full-width, 16 dp grey bar with rounded corners in the theme's ui._010 colour. The
 * caller's modifier heads the chain, so padding passed in (like ReportItem's grid_2) insets the
 * bar rather than surrounding it.
 */
package com.weltera.reports.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weltera.common.feature.compose.theme.TogglTheme

/**
 * A grey bar that stands where a line of text will be once the report has loaded.
 */
@Composable
fun LoadingTextPlaceholder(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(16.dp)
            .background(TogglTheme.colors.ui._010, RoundedCornerShape(4.dp))
    )
}
