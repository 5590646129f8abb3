/*
 * Renders a generic error empty state that shows the given message and routes its action to
 * onAction through an adapter.
 */
package app.ui.upsell

import D0.O7_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.settings.SettingsAction
import app.settings.ui.SendActionAdapter
import app.settings.ui.SendViewActionFunction
import app.ui.components.emptyStateWithTitleRes

internal class ErrorContent(
    private val message: O7_2,
    private val onAction: (SettingsAction) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Keyed on onAction, so the adapter is rebuilt only when the callback changes rather than
        // on every recomposition.
        val onClick = remember(onAction) {
            SendActionAdapter(onAction as SendViewActionFunction, 1)
        }
        emptyStateWithTitleRes(
            titleRes = R.string.error_generic_v2,
            message = message,
            onAction = onClick
        )
    }
}
