/*
 * Holds four Compose Color values, _120 through _020, in one immutable object with the same fields
 * as TogglDsmSuccessColors.
 */
package com.weltera.common.feature.compose.theme.color

import androidx.compose.ui.graphics.Color

data class TogglDsmWarningColors internal constructor(
    val _120: Color,
    val _100: Color,
    val _040: Color,
    val _020: Color,
)
