/*
 * Shows a tinted icon for an available feature and a colored spacer otherwise.
 */
package app.ui.upsell

import androidx.compose.runtime.Composable
import app.settings.model.PlanViewModel

internal class PlanStatusContent(private val item: PlanViewModel.Feature) {
    @Composable
    operator fun invoke() =
        if (item.isAvailable) TintedIcon() else ColoredSpacer()
}
