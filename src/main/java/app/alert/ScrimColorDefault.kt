/*
 * The default dialog background color.
 */
package app.alert

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.weltera.common.feature.compose.theme.TogglTheme

/**
 * The dialog's default background: the theme's primary surface, as the app's dialog box draws it.
 */
internal val scrimColorDefault: Color
    /**
     * Resolved from the current theme on each read, so it can only be read in composition.
     */
    @Composable get() = TogglTheme.colors.surfaces.surfacePrimary
