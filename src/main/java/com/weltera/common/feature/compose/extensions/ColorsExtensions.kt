/*
 * Gives the theme's primary color at full opacity, whatever alpha it had.
 */
package com.weltera.common.feature.compose.extensions

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

val Colors.primarySolid: Color
    get() = primary.copy(alpha = 1f)
