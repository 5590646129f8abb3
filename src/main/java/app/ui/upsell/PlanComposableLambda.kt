/*
 * When invoked, picks a composable by id and casts its two untyped arguments to the types that
 * case needs.
 */
package app.ui.upsell

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.settings.model.PlanViewModel
import app.widget3.WidgetIconView

internal class PlanComposableLambda(
    private val id: Int,
    private val arg0: Any,
    private val arg1: Any,
) {
    @Composable
    operator fun invoke() {
        // Id 0 needs a PlanViewModel and a Modifier; any other id needs an O2.r_2 and a composable
        // lambda, or the casts throw.
        when (id) {
            0 -> PlanCard(
                plan = arg0 as PlanViewModel,
                modifier = arg1 as Modifier,
            )

            else -> WidgetIconView.showIcon(
                arg0 as O2.r_2,
                content = arg1 as @Composable () -> Unit,
            )
        }
    }
}
