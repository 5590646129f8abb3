/*
 * Turns text style values into Android spans on a Spannable and resolves line heights to pixels,
 * branching on the text unit type. Font sizes of other unit types add no span, and their line
 * height is NaN.
 */
package app.render

import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import color.toArgb
import graphics.Color
import kotlin.math.roundToInt
import unit.Density
import unit.TextUnitTypes
import unit.TextUnits

// Unit types: 4294967296L is sp, 8589934592L is em.
object SpanStyles {

    fun setColor(spannable: Spannable, color: Long, start: Int, end: Int) {
        if (color != Color.Unspecified) {
            spannable.setSpan(ForegroundColorSpan(toArgb(color)), start, end, 33)
        }
    }

    fun setFontSize(spannable: Spannable, textSizeUnit: Long, density: Density, start: Int, end: Int) {
        val type = TextUnits.type(textSizeUnit)
        if (TextUnitTypes.isSame(type, 4294967296L)) {
            // AbsoluteSizeSpan gets rounded pixels, with its dip flag set to false.
            spannable.setSpan(
                AbsoluteSizeSpan(density.toPx(textSizeUnit).roundToInt(), false),
                start,
                end,
                33
            )
        } else if (TextUnitTypes.isSame(type, 8589934592L)) {
            spannable.setSpan(
                RelativeSizeSpan(TextUnits.value(textSizeUnit)),
                start,
                end,
                33
            )
        }
    }

    fun resolveLineHeightInPx(textSize: Long, fontScale: Float, density: Density): Float {
        val type = TextUnits.type(textSize)
        return when {
            TextUnitTypes.isSame(type, 4294967296L) -> {
                // Up to a density fontScale of 1.05, the sp size converts directly. Above that,
                // the result is the ratio of the size to fontScale expressed in sp, multiplied by
                // fontScale.
                if (!(density.fontScale > 1.05)) {
                    return density.toPx(textSize)
                }
                val staticDensityFont = density.toSp(fontScale)
                val ratio = TextUnits.value(textSize) / TextUnits.value(staticDensityFont)
                ratio * fontScale
            }
            TextUnitTypes.isSame(type, 8589934592L) -> {
                // Example: 1.5 em with a fontScale of 16 gives 24.
                TextUnits.value(textSize) * fontScale
            }
            else -> Float.NaN
        }
    }
}
