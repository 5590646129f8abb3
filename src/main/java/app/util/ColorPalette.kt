/*
 * Seven colors from red through magenta, with red again at the end.
 */
package app.util

import android.graphics.Color

object ColorPalette {
    val PALETTE =
        intArrayOf(
            Color.RED,
            Color.YELLOW,
            Color.GREEN,
            Color.CYAN,
            Color.BLUE,
            Color.MAGENTA,
            Color.RED,
        )
}
