/*
 * Defines an upward triangle with its apex at top center and its base along the bottom.
 */
package app.onboarding

import androidx.compose.foundation.shape.GenericShape

private val TooltipArrowShape = GenericShape { size, _ ->
    moveTo(size.width / 2f, 0f)
    lineTo(0f, size.height)
    lineTo(size.width, size.height)
}
