/*
 * Draws the sync page as a full-screen background with a white progress spinner centred over a 56
 * dp accent-coloured circle. It also has light and dark previews that wrap the page in the app
 * theme. The JvmName keeps the class generated for these top-level functions named SyncFragmentKt.
 */
@file:JvmName("SyncFragmentKt")

package com.weltera.sync.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.weltera.common.feature.compose.theme.TogglTheme

@Composable
fun SyncPage() {
    Box(
        modifier = Modifier
            .background(TogglTheme.colors.surfaces.background)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Declared before the indicator, so the circle is drawn behind the white spinner and gives
        // it contrast against the background.
        Box(
            modifier = Modifier
                .background(TogglTheme.colors.accent._100, shape = CircleShape)
                .align(Alignment.Center)
                .size(56.dp)
        )
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = Color.White
        )
    }
}

@Preview("Sync page", "Light", showBackground = true)
@Composable
private fun SyncPagePreview() {
    // SyncPage reads its colours from the theme, so each preview must wrap it in the theme to
    // render.
    TogglTheme(darkTheme = false) {
        SyncPage()
    }
}

@Preview("Sync page", "Dark", showBackground = true)
@Composable
private fun SyncPageDarkPreview() {
    TogglTheme(darkTheme = true) {
        SyncPage()
    }
}
