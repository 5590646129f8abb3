/*
 * Renders an action row's label as text only. It takes no click handler, so the containing row has
 * to handle taps.
 */
package com.weltera.settings.ui.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.weltera.common.feature.compose.theme.TogglTheme

/**
 * A row that does one thing when tapped (sign out, delete account): its label centred across the
 * row.
 */
@Composable
fun ActionSetting(label: String) {
    // The explicit fontSize and fontWeight override those in body2, and the style's colour is
    // replaced by the theme's ui._100. fillMaxWidth is what makes the centring span the whole row.
    Text(
        text = label,
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        style = MaterialTheme.typography.body2.copy(color = TogglTheme.colors.ui._100)
    )
}
