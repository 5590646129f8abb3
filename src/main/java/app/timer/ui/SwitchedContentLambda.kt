/*
 * Composable content where variant picks the layout. 0 renders showActionButton with subject as
 * its Modifier and callback as its click. Any other value renders ColorGrid with subject as a
 * Color list.
 */
package app.timer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.project.ui.ColorGrid

class SwitchedContentLambda(
	private val variant: Int,
	private val subject: Any?,
	private val callback: Function<*>
) : @Composable () -> Unit {
	@Suppress("UNCHECKED_CAST")
	@Composable
	override operator fun invoke() {
		when (variant) {
			0 -> ActionButtons.showActionButton(
				subject as Modifier, callback as () -> Unit
			)

			else -> ColorGrid(
				subject as List<Color>, callback as (Color) -> Unit
			)
		}
	}
}
