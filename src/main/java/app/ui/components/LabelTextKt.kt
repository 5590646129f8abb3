/*
 * Shows two string resources as one centered text in a full-width row, with the second part bold,
 * using the theme's primary text color and adaptive spacing.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.ui.theme.ThemeColorsAccess
import app.ui.theme.SpacingTokens

@Composable
fun LabelText(): Unit {
    // Horizontal padding and font size come from SpacingTokens adaptive helpers, each choosing
    // between two values: space32 or space16, and 24sp or 20sp.
    Row(
        modifier = Modifier.fillMaxWidth(1.0f).padding(
            horizontal = SpacingTokens.adaptiveSpacing(
                SpacingTokens.space32,
                SpacingTokens.space16
            )
        ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = buildAnnotatedString {
                append(stringResource(R.string.revocation_notice_p1))
                // pushStyle is never popped, so bold covers everything appended after it, here the
                // whole second resource; the first part keeps the Medium weight set on Text.
                pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                append(stringResource(R.string.revocation_notice_p1a))
            },
            color = ThemeColorsAccess.currentColors().text.primary,
            fontSize = SpacingTokens.adaptiveLong(24.sp, 20.sp),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }
}
