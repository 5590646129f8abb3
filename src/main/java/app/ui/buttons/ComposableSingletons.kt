/*
 * Supplies the content row for ActionButton: a vector icon that is built once and cached, then a
 * spacer, then a text label. The icon is assembled on the first read of visibilityOffIcon and kept
 * in a private field for later compositions. The icon tint and the text color both come from the
 * theme's text color, read through a composable getter. They therefore resolve only inside
 * composition.
 */
package app.ui.buttons

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weltera.app.R
import com.weltera.common.theme.ThemeColors
import app.ui.theme.ThemeColorsAccess
import app.ui.theme.SpacingTokens

/**
 * Composable getter, so it can only be read from composable code such as
 * visibilityOffButtonContent, not from plain properties or initializers.
 */
@Composable
private val currentColors: ThemeColors
    get() = ThemeColorsAccess.currentColors()

/**
 * Keeping the content lambda in an object lets ActionButton pass the same lambda instance on every
 * call instead of a new one.
 */
object ComposableSingletons {

    // Built once on first use, then reused
    private var _visibilityOffIcon: ImageVector? = null
    // Returns the cached vector when it is set; otherwise it builds the vector, stores it through
    // also and returns it, so the path work runs only on the first read. Nothing here clears the
    // field.
    private val visibilityOffIcon: ImageVector
        get() {
            // The viewport and the default size are both 24, so one path unit is one dp at the
            // default size; a 48 dp image draws each unit as 2 dp.
            return _visibilityOffIcon ?: ImageVector.Builder(
                name = "Filled.VisibilityOff",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
            ).apply {
                // The black fill is not the color on screen, because the Image below applies a
                // tint filter with the theme text color. The path holds four subpaths, each ended
                // by close().
                path(fill = SolidColor(Color.Black)) {
                    moveTo(12.0f, 7.0f)
                    curveToRelative(2.76f, 0.0f, 5.0f, 2.24f, 5.0f, 5.0f)
                    curveToRelative(0.0f, 0.65f, -0.13f, 1.26f, -0.36f, 1.83f)
                    lineToRelative(2.92f, 2.92f)
                    curveToRelative(1.51f, -1.26f, 2.7f, -2.89f, 3.43f, -4.75f)
                    curveToRelative(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f)
                    curveToRelative(-1.4f, 0.0f, -2.74f, 0.25f, -3.98f, 0.7f)
                    lineToRelative(2.16f, 2.16f)
                    curveTo(10.74f, 7.13f, 11.35f, 7.0f, 12.0f, 7.0f)
                    close()
                    moveTo(2.0f, 4.27f)
                    lineToRelative(2.28f, 2.28f)
                    lineToRelative(0.46f, 0.46f)
                    curveTo(3.08f, 8.3f, 1.78f, 10.02f, 1.0f, 12.0f)
                    curveToRelative(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f)
                    curveToRelative(1.55f, 0.0f, 3.03f, -0.3f, 4.38f, -0.84f)
                    lineToRelative(0.42f, 0.42f)
                    lineTo(19.73f, 22.0f)
                    lineTo(21.0f, 20.73f)
                    lineTo(3.27f, 3.0f)
                    lineTo(2.0f, 4.27f)
                    close()
                    moveTo(7.53f, 9.8f)
                    lineToRelative(1.55f, 1.55f)
                    curveToRelative(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
                    curveToRelative(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
                    curveToRelative(0.22f, 0.0f, 0.44f, -0.03f, 0.65f, -0.08f)
                    lineToRelative(1.55f, 1.55f)
                    curveToRelative(-0.67f, 0.33f, -1.41f, 0.53f, -2.2f, 0.53f)
                    curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
                    curveToRelative(0.0f, -0.79f, 0.2f, -1.53f, 0.53f, -2.2f)
                    close()
                    moveTo(11.84f, 9.02f)
                    lineToRelative(3.15f, 3.15f)
                    lineToRelative(0.02f, -0.16f)
                    curveToRelative(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
                    lineToRelative(-0.17f, 0.01f)
                    close()
                }
            }.build().also { _visibilityOffIcon = it }
        }

    // The icon, spacer and label sit in the TextButton's row in this order. The icon has no
    // content description, so only the label text describes the button to accessibility services.
    val visibilityOffButtonContent: @Composable RowScope.() -> Unit = {
        Image(
            imageVector = visibilityOffIcon,
            contentDescription = null,
            colorFilter = ColorFilter.tint(currentColors.text.color),
        )
        Spacer(modifier = Modifier.size(SpacingTokens.space8))
        Text(
            text = stringResource(R.string.visibility_off),
            color = currentColors.text.color,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}
