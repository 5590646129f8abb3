/*
 * Bundles five Compose Color values into one immutable object that compares by value.
 */
package com.weltera.common.feature.compose.theme.color

import androidx.compose.ui.graphics.Color

data class TogglDsmExtraColors internal constructor(
    val trackBrand: Color,
    val palePeach: Color,
    val orange: Color,
    val yellow: Color,
    val purple: Color,
)
