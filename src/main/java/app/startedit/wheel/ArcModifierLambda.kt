/*
 * Composable content that renders WheelCanvas with the modifier, radius, stroke, edit flags and
 * time range it was built with, forwarding each one unchanged and ignoring the composer and
 * changed arguments.
 */
package app.startedit.wheel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Stroke
import java.time.OffsetDateTime

internal class ArcModifierLambda(
    private val modifier: Modifier,
    private val radius: Float,
    private val arcStroke: Stroke,
    private val isEditingStart: Boolean,
    private val isEditingEnd: Boolean,
    private val startTime: OffsetDateTime,
    private val endTime: OffsetDateTime
) : Function2<Composer?, Int, kotlin.Unit> {
    @Composable
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // The fields are immutable, so showing different times or edit flags needs a new instance
        // of this class.
        WheelCanvas(
            modifier = modifier,
            radius = radius,
            arcStroke = arcStroke,
            isEditingStart = isEditingStart,
            isEditingEnd = isEditingEnd,
            startTime = startTime,
            endTime = endTime
        )
    }
}
