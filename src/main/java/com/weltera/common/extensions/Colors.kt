/*
 * Colors run from red through magenta and end on red again, so the first and last colors match.
 */
package com.weltera.common.extensions

import android.graphics.Color

object Colors {
    val defaultPalette = intArrayOf(
        Color.RED,
        Color.YELLOW,
        Color.GREEN,
        Color.CYAN,
        Color.BLUE,
        Color.MAGENTA,
        Color.RED,
    )
}
