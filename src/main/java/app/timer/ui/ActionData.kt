/*
 * An immutable bundle of icon and text Ints, an optional tint and a click callback.
 */
package app.timer.ui

import androidx.compose.ui.graphics.Color

data class ActionData constructor(
	val iconRes: Int,
	val textRes: Int,
	val tintColor: Color?,
	val onClick: () -> Unit,
)
