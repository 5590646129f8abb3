/*
 * Renders the tooltip's dismiss button, which is labelled with the hint's text.
 */
package app.onboarding

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.timeentry2.AnalyticsEvent.TapEvent
import app.ui.theme.SpacingTokens

@Composable
fun OnboardingTooltipContent(
    onDismiss: () -> Unit,
    hint: TapEvent
) {
    // The 128.dp size fixes both width and height. Zero horizontal padding gives the full-width
    // label all of that width.
    TextButton(
        onClick = onDismiss,
        modifier = Modifier.Companion.size(128.dp),
        contentPadding = PaddingValues(
            start = 0.dp,
            top = SpacingTokens.space8,
            end = 0.dp,
            bottom = SpacingTokens.space8
        )
    ) {
        TooltipTextButtonContent(
            hint = hint
        )
    }
}
