/*
 * Draws the goal list's target header as partly styled text, followed by a decorative icon with
 * 16dp padding.
 */
package app.goals2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.ui.icons.subtitleIcon
import app.ui.text.spanned
import app.ui.theme.ThemeColorsAccess

@Composable
internal fun RowScope.SubtitleContent() {
    val subtitle = stringResource(R.string.goal_list_header_target)
    val style = SpanStyle(fontWeight = FontWeight.Bold)
    val colors = ThemeColorsAccess.currentColors()
    // The accent primary colour goes to the '|'-marked span, while the icon below is tinted accent
    // secondary.
    val colors1 = SpanStyle(color = colors.accent.primary)
    // '*' and '|' mark the parts of the template that get the matching span style
    val annotated = spanned(subtitle, mapOf('*' to style, '|' to colors1))
    // Neither span style sets a size, so all of the text renders at 14sp.
    Text(text = annotated, fontSize = 14.sp)
    // A null contentDescription makes accessibility services skip the icon, so only the text is
    // announced.
    Icon(
        imageVector = subtitleIcon(),
        contentDescription = null,
        modifier = Modifier.padding(16.dp),
        tint = colors.accent.secondary
    )
}
