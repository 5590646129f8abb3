/*
 * Stores the text and styling of one DurationText call so that invoking it inside composition
 * draws the same text again.
 */
package app.timer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * Restart block that re-invokes DurationText with the stored arguments.
 */
class KeyedCountdownBlock(
    private val duration: String,
    private val modifier: Modifier,
    private val fontSize: TextUnit,
    private val fontWeight: FontWeight,
    private val color: Color,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        DurationText(
            duration = duration,
            modifier = modifier,
            fontSize = fontSize,
            fontWeight = fontWeight,
            color = color,
        )
    }
}
