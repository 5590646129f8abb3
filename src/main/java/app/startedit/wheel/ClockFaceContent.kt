/*
 * Composable content that shows DurationClockFace for the given start time and duration, offset
 * from the edge by a value derived from width, and passes onClick and the preferences through
 * unchanged.
 */
package app.startedit.wheel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.timeentry2.UserPreferences
import app.ui.theme.SpacingTokens
import java.time.Duration
import java.time.OffsetDateTime

internal class ClockFaceContent(
    private val width: Float,
    private val startTime: OffsetDateTime,
    private val duration: Duration,
    private val isEditing: Boolean,
    private val preferences: UserPreferences,
    private val onClick: () -> Unit
) : Function2<Composer?, Int, kotlin.Unit> {
    @Composable
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        val offsetPx =
            (width - SpacingTokens.baseSpacing) / 2f
        // The value passed to i_2.k is (width - SpacingTokens.baseSpacing) / 2 - 12. For example,
        // width 300 with a base spacing of 16 gives 142 - 12 = 130.
        val modifier =
            androidx.compose.foundation.layout.i_2.k(
                Modifier,
                offsetPx - 12
            )

        // isEditing is what marks the clock face selected here.
        DurationClockFace(
            modifier = modifier,
            startTime = startTime,
            duration = duration,
            isSelected = isEditing,
            preferences = preferences,
            onClick = onClick
        )
    }
}
