/*
 * Wraps the Material3 Scaffold with the theme's background and the inherited content colour. It
 * also pads the whole scaffold by system-bar insets on the top and both sides.
 */
package app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.AppTheme

@Composable
fun ThemedScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    bodyContent: @Composable (PaddingValues) -> Unit
) {
    val contentColor = LocalContentColor.current
    // The container colour is read from AppTheme at composition time, so it follows whatever theme
    // values are current.
    val containerColor = AppTheme.colors.surface.background
    // Only the top and horizontal system bar insets are applied to the page.
    val insets = WindowInsets.systemBars.only(WindowInsetsSides.Top + WindowInsetsSides.Horizontal)

    Scaffold(
        modifier = modifier.windowInsetsPadding(insets),
        topBar = topBar,
        floatingActionButton = floatingActionButton,
        containerColor = containerColor,
        contentColor = contentColor,
        content = bodyContent
    )
}
