package com.weltera.common.feature.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.ui.unit.dp

/**
 * Material defaults for every text style.
 */
val themeTypography = Typography()

/**
 * Same 8.dp corner radius for every size, as in the Material 3 theme's ShapeTokens.
 */
val shapes = Shapes(
    small = RoundedCornerShape(8.dp),
    medium = RoundedCornerShape(8.dp),
    large = RoundedCornerShape(8.dp)
)
