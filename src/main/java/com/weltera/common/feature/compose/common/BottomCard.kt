/*
 * Draws a raised card filled with the theme's primary surface colour and lays out caller content
 * in a centred column inside it.
 */
package com.weltera.common.feature.compose.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weltera.common.feature.compose.theme.EdgeInsets
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.common.feature.compose.theme.grid_4

@Composable
fun BottomCard(
    modifier: Modifier = Modifier,
    children: @Composable ColumnScope.() -> Unit = {}
) {
    Card(
        modifier = modifier,
        backgroundColor = TogglTheme.colors.surfaces.surfacePrimary,
        elevation = 16.dp
    ) {
        // The bottom padding adds the navigation bar height to the grid step, so content stays
        // clear of the system navigation bar when the card sits at the screen's bottom edge.
        Column(
            modifier = Modifier.padding(
                start = grid_4,
                top = grid_2,
                end = grid_4,
                bottom = grid_1 + EdgeInsets.navigationBarHeight
            ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Content runs in ColumnScope, so it can use column modifiers such as weight; with the
            // default empty lambda only the padded card shows.
            children()
        }
    }
}
