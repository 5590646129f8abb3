/*
 * Draws one plan feature's name as medium-weight 15sp text in the theme's primary text color, with
 * start padding from the space16 token.
 */
package app.ui.upsell

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.settings.model.PlanViewModel
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess

internal class PlanNameText(private val item: PlanViewModel.Feature) {
    @Composable
    operator fun invoke() {
        // Unavailable features get 0.4 alpha so they appear faded; available ones add an empty
        // Modifier, leaving the padding as the only change.
        Text(
            text = item.name,
            modifier = Modifier.padding(start = SpacingTokens.space16)
                .then(if (!item.isAvailable) Modifier.alpha(0.4f) else Modifier),
            color = ThemeColorsAccess.currentColors().text.primary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
