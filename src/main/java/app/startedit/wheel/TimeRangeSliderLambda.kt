/*
 * Composable content that renders InteractableWheel with the captured times, edit flags and
 * callbacks, each passed to the parameter of matching name.
 */
package app.startedit.wheel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import java.time.Duration
import java.time.OffsetDateTime

internal class TimeRangeSliderLambda(
    private val offsetDp: Float,
    private val startTime: OffsetDateTime,
    private val endTime: OffsetDateTime,
    private val isEditingStart: Boolean,
    private val isEditingEnd: Boolean,
    private val onStartTimeChanged: (OffsetDateTime) -> Unit,
    private val onEndTimeChanged: (Duration) -> Unit,
    private val onStartTimeOffset: (OffsetDateTime) -> Unit
) : Function2<Composer?, Int, kotlin.Unit> {
    @Composable
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // offsetDp is used directly as the wheel's radius with no conversion, so the caller must
        // supply it in the unit InteractableWheel expects for radius.
        InteractableWheel(
            radius = offsetDp,
            startTime = startTime,
            endTime = endTime,
            isEditingStart = isEditingStart,
            isEditingEnd = isEditingEnd,
            onStartTimeChanged = onStartTimeChanged,
            onEndTimeChanged = onEndTimeChanged,
            onStartTimeOffset = onStartTimeOffset
        )
    }
}
