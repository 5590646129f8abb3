/*
 * Shared report composables: two bold, uppercased header texts in theme colours and a themed
 * divider with adjustable top and bottom padding. Each one also accepts an optional caller
 * Modifier.
 */
package com.weltera.reports.ui.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.common.feature.compose.theme.grid_3

import java.util.Locale

@Composable
fun GroupHeader(text: String, modifier: Modifier = Modifier) {
    // The fixed bottom padding comes first in the chain, so it wraps around whatever the caller's
    // modifier adds instead of being replaced by it.
    Text(
        text = text.uppercase(Locale.getDefault()),
        modifier = Modifier
            .padding(bottom = grid_2)
            .then(modifier),
        color = TogglTheme.colors.ui._100,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}

@Composable
fun SectionHeader(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text.uppercase(Locale.getDefault()),
        modifier = modifier,
        color = TogglTheme.colors.ui._090,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold
    )
}

@Composable
fun SectionDivider(
    modifier: Modifier = Modifier,
    topPadding: Dp = grid_3,
    bottomPadding: Dp = grid_2
) {
    // Padding is appended after the caller's modifier, so it sits inside anything the caller set;
    // the defaults give grid_3 above and grid_2 below.
    Divider(
        modifier = modifier.padding(top = topPadding, bottom = bottomPadding),
        color = TogglTheme.colors.ui._010
    )
}
