/*
 * Wraps the Material Scaffold so screens supply only a top bar, floating action button and body,
 * with the background taken from the theme's secondary surface color.
 */
package com.weltera.common.feature.compose.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable

import com.weltera.common.feature.compose.theme.TogglTheme

@Composable
fun TogglScaffold(
    topBar: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    bodyContent: @Composable (PaddingValues) -> Unit
) {
    // Content color comes from the caller's current LocalContentColor, so the body inherits its
    // surrounding color.
    Scaffold(
        topBar = topBar,
        floatingActionButton = floatingActionButton,
        backgroundColor = TogglTheme.colors.surfaces.backgroundSecondary,
        contentColor = LocalContentColor.current,
        content = bodyContent
    )
}
