/*
 * Renders a hint's label in uppercase for a tooltip button, using the theme's primary text color.
 */
package app.onboarding

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.timeentry2.AnalyticsEvent.TapEvent
import app.ui.theme.ThemeColorsAccess
import onboardingui.toStringResId
import java.util.Locale

@Composable
fun TooltipTextButtonContent(hint: TapEvent) {
    val text = stringResource(hint.toStringResId()).uppercase(Locale.ROOT)
    // Filling the full width with start alignment pins the text to the leading edge instead of
    // centering it.
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = ThemeColorsAccess.currentColors().text.primary,
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Start
    )
}
