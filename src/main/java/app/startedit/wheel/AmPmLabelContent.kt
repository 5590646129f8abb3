/*
 * Composable content that draws the wheel label through drawWheelLabel, with isAm the inverse of
 * isPm and an offset of (width - SpacingTokens.baseSpacing) / 3 minus 8.
 */
package app.startedit.wheel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.theme.SpacingTokens

internal class AmPmLabelContent(
    private val isPm: Boolean,
    private val width: Float
) : Function2<Composer?, Int, kotlin.Unit> {
    @Composable
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        val offsetPx =
            (width - SpacingTokens.baseSpacing) / 3f
        drawWheelLabel(
            offset = offsetPx - 8,
            isAm = isPm.not()
        )
    }
}
