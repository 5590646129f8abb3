/*
 * Composable content that renders InteractableWheel for a time range at the given radius,
 * forwarding the edit flags and callbacks.
 */
package app.startedit.wheel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import java.time.Duration
import java.time.OffsetDateTime

internal class TimeRangeContent(
    private val startTime: OffsetDateTime,
    private val radius: Float,
    private val endTime: OffsetDateTime,
    private val isEditing: Boolean,
    private val isStartOnly: Boolean,
    private val onStartChanged: (OffsetDateTime) -> Unit,
    private val onDurationChanged: (Duration) -> Unit,
    private val onEndChanged: (OffsetDateTime) -> Unit
) : Function2<Composer?, Int, kotlin.Unit> {
    @Composable
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // Arguments are passed crosswise: the wheel's startTime is this class's endTime and its
        // endTime is this startTime, isStartOnly feeds isEditingEnd, and onEndChanged feeds
        // onStartTimeOffset.
        InteractableWheel(
            radius = radius,
            startTime = endTime,
            endTime = startTime,
            isEditingStart = isEditing,
            isEditingEnd = isStartOnly,
            onStartTimeChanged = onStartChanged,
            onEndTimeChanged = onDurationChanged,
            onStartTimeOffset = onEndChanged
        )
    }
}
