/*
 * Holds ten Compose Color values as one immutable object: nine numbered _100 down to _000, plus
 * disabled. Its constructor is visible only inside this module.
 */
package com.weltera.common.feature.compose.theme.color

import androidx.compose.ui.graphics.Color

data class TogglDsmUiColors internal constructor(
    val _100: Color,
    val _090: Color,
    val _060: Color,
    val _050: Color,
    val _040: Color,
    val _020: Color,
    val _010: Color,
    val _005: Color,
    val _000: Color,
    val disabled: Color,
)
