package dsm.colors

import androidx.compose.ui.graphics.Color

/**
 * Error shades from strongest (120) to lightest tint (020) in the light theme.
 */
data class ErrorColors(
    val shade120: Color,
    val shade100: Color,
    val shade040: Color,
    val shade020: Color,
) {
    /**
     * Labels print as _120 etc., not the property names.
     */
    override fun toString(): String =
        "TogglDsmErrorColors(_120=$shade120, _100=$shade100, _040=$shade040, _020=$shade020)"
}
