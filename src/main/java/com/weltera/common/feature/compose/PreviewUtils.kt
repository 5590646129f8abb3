/*
 * Wraps preview content in TogglTheme, light unless darkTheme is set, inside a Surface that uses
 * the theme's secondary background and content color.
 */
package com.weltera.common.feature.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

import com.weltera.common.feature.compose.theme.TogglTheme

@Composable
fun ThemedPreview(darkTheme: Boolean = false, children: @Composable () -> Unit) {
    TogglTheme(darkTheme) {
        Surface(
            color = TogglTheme.colors.surfaces.backgroundSecondary,
            contentColor = TogglTheme.colors.ui._100
        ) {
            children()
        }
    }
}
