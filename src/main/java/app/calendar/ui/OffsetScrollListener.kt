/*
 * Applies scroll deltas to an offset kept between -maxScroll and 0, and returns how much of the
 * delta was consumed.
 */
package app.calendar.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State

private class OffsetScrollListener(
	private val offsetState: MutableFloatState,
	private val maxScrollState: State<Float>,
) : (Float) -> Float {
	override fun invoke(scrolled: Float): Float {
		val targetOffset = offsetState.floatValue + scrolled
		val newOffset = targetOffset
			.coerceIn(
				-maxScrollState.value,
				0f,
			)
		val offsetDelta = newOffset - offsetState.floatValue
		offsetState.floatValue += offsetDelta

		// Offset -90, max 100, scroll -30: clamped to -100, so it returns -10.
		return if (newOffset != targetOffset) offsetDelta
		else scrolled
	}
}
