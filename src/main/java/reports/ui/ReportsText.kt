/*
 * Shared label and divider styles: two uppercase text styles and a themed divider with adjustable
 * vertical padding. Their colours come from the current theme palette.
 */
package reports.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess
import java.util.Locale

/**
 * Uppercasing uses the device's default locale, so the result can differ between locales. The
 * bottom padding is added after the caller's modifier.
 */
@Composable
internal fun UpperCaseText(text: String, modifier: Modifier = Modifier) = Text(
    text = text.uppercase(Locale.getDefault()),
    modifier = modifier.padding(bottom = SpacingTokens.space16),
    color = ThemeColorsAccess.currentColors().palette.text,
    fontSize = 16.sp,
    fontWeight = FontWeight.Medium
)

/**
 * The vertical padding is added after the caller's modifier. It defaults to the space24 token
 * above and space16 below.
 */
@Composable
internal fun ReportsDivider(
    modifier: Modifier = Modifier,
    padTop: Dp = SpacingTokens.space24,
    padBottom: Dp = SpacingTokens.space16
) {
    HorizontalDivider(
        modifier = modifier.padding(top = padTop, bottom = padBottom),
        color = ThemeColorsAccess.currentColors().palette.divider
    )
}

/**
 * Unlike UpperCaseText, this adds no padding and uses the palette's secondary colour at a smaller
 * size.
 */
@Composable
internal fun SmallUpperCaseText(text: String, modifier: Modifier = Modifier) = Text(
    text = text.uppercase(Locale.getDefault()),
    modifier = modifier,
    color = ThemeColorsAccess.currentColors().palette.secondary,
    fontSize = 12.sp,
    fontWeight = FontWeight.Medium
)
