/*
 * Holds four success shades for one theme; toString labels them TogglDsmSuccessColors.
 */
package dsm.colors

import androidx.compose.ui.graphics.Color

data class SuccessColors(
    val _120: Color,
    val _100: Color,
    val _040: Color,
    val _020: Color,
) {
    override fun toString(): String =
        "TogglDsmSuccessColors(_120=$_120, _100=$_100, _040=$_040, _020=$_020)"
}
