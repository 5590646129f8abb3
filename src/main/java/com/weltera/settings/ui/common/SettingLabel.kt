/*
 * Shows a label at 15sp and medium weight in the _100 colour, indented from the start by padding,
 * which is grid_3 unless the caller gives another value.
 */
package com.weltera.settings.ui.common

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_3

@Composable
internal fun SettingLabel(label: String, padding: Dp = grid_3) {
	// The colour is set by copying body2, so the rest of that theme style is kept.
	Text(
		text = label,
		modifier = Modifier.padding(start = padding),
		fontSize = 15.sp,
		fontWeight = FontWeight.Medium,
		style = MaterialTheme.typography.body2
			.copy(color = TogglTheme.colors.ui._100)
	)
}
