/*
 * Shows explanatory text in the caption style and the _060 colour, padded by grid_2 on the left
 * and right only, so any vertical spacing must come from the caller.
 */
package com.weltera.settings.ui.common

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_2

@Composable
internal fun SettingDescription(label: String) {
	Text(
		text = label,
		modifier = Modifier
			.padding(horizontal = grid_2),
		color = TogglTheme.colors.ui._060,
		style = MaterialTheme.typography.caption
	)
}
