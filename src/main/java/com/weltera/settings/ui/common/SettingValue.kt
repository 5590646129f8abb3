/*
 * Shows text at 15sp in the _060 colour, indented from the start by padding (grid_3 by default);
 * it matches SettingLabel except for its normal weight and colour.
 */
package com.weltera.settings.ui.common

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_3

@Composable
internal fun SettingValue(label: String, padding: Dp = grid_3) {
	Text(
		text = label,
		modifier = Modifier.padding(start = padding),
		fontSize = 15.sp,
		style = MaterialTheme.typography.body2
			.copy(color = TogglTheme.colors.ui._060)
	)
}
