/*
 * Groups four background and surface Colors into one immutable object that compares by its field
 * values.
 */
package com.weltera.common.feature.compose.theme.color

import androidx.compose.ui.graphics.Color

data class TogglDsmSurfacesColors internal constructor(
    val background: Color,
    val backgroundSecondary: Color,
    val surfacePrimary: Color,
    val surfaceSecondary: Color,
)
