/*
 * Supplies one of two Long colors depending on whether the context's configuration is in night
 * mode, with equality defined through ColorStop.
 */
package app.theme

import graphics.ColorStop
import colors.ColorProvider

import android.content.Context
import android.content.res.Configuration

class DayNightColorProvider(
    val dayColor: Long,
    val nightColor: Long
) : ColorProvider {
    override fun resolve(context: Context): Long {
        // Only the night bits of uiMode are compared, so both UI_MODE_NIGHT_NO and
        // UI_MODE_NIGHT_UNDEFINED pick dayColor.
        return if (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
            nightColor
        } else {
            dayColor
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DayNightColorProvider) return false
        if (!ColorStop.valuesEqual(this.dayColor, other.dayColor)) return false
        if (!ColorStop.valuesEqual(this.nightColor, other.nightColor)) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the two colors as 31 * dayHash + nightHash.
        var result = dayColor.hashCode()
        result = result * 31 + nightColor.hashCode()
        return result
    }

    override fun toString(): String = "DayNightColorProvider(day=${ColorStop.format(dayColor)}, night=${ColorStop.format(nightColor)})"
}
