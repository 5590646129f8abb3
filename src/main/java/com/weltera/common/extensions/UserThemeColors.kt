/*
 * Picks the colour to draw for a stored project colour string: it parses the string through
 * toLabelColor and adjusts lightness only in dark mode.
 */
package com.weltera.common.extensions

import android.content.Context
import androidx.core.graphics.ColorUtils

/**
 * The colour to draw for a stored project colour ("#06aaf5") in the user's theme: unchanged in
 * light mode; in dark mode a colour darker than half lightness is lifted to half lightness, so
 * dark project colours stay visible on the dark background.
 */
fun adjustForUserTheme(color: String, context: Context): Int = color.adjustForUserTheme(context)

/**
 * Named separately on the JVM because this extension and the top-level function above would
 * otherwise compile to the same static method taking a String and a Context.
 */
@JvmName("adjustStringForUserTheme")
fun String.adjustForUserTheme(context: Context): Int {
    val color = toLabelColor(context)
    if (!context.isInDarkMode()) return color
    val hsl = FloatArray(3)
    ColorUtils.colorToHSL(color, hsl)
    // Example: a colour at HSL lightness 0.2 comes back at lightness 0.5, with its hue and
    // saturation unchanged.
    if (hsl[2] >= MIN_DARK_MODE_LIGHTNESS) return color
    hsl[2] = MIN_DARK_MODE_LIGHTNESS
    return ColorUtils.HSLToColor(hsl)
}

private const val MIN_DARK_MODE_LIGHTNESS = 0.5f
