/*
 * Draws a full-width section title in upper case, padded by grid_2 on all sides, at 14sp when
 * isHeading is true and 12sp otherwise.
 */
package com.weltera.settings.ui.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_2

import java.util.Locale

@Composable
internal fun SectionTitle(label: String, isHeading: Boolean = false) {
	// Upper-casing uses the device's default locale, so letters map by language; under Turkish,
	// for example, "i" becomes "İ".
	Text(
		text = label.uppercase(Locale.getDefault()),
		modifier = Modifier
			.fillMaxWidth()
			.padding(grid_2),
		color = TogglTheme.colors.ui._090,
		fontSize = if (isHeading) 14.sp else 12.sp,
		style = MaterialTheme.typography.subtitle1
	)
}
