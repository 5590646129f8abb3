/*
 * Holds one plan and, when invoked with padding values, draws that plan's PlanCard inset by them.
 */
package app.ui.upsell

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.settings.model.PlanViewModel

internal class PaddedPlanContent(
    private val plan: PlanViewModel,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        PlanCard(plan, modifier = Modifier.padding(paddingValues))
    }
}
