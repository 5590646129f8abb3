/*
 * Wraps one of two composables as a composable lambda chosen by kind. Kind 0 draws a toggle
 * setting row with a no-argument listener, and any other kind draws an autocomplete separator with
 * an item tap listener.
 */
package app.settings.ui2

import androidx.compose.runtime.Composable
import app.settings.model.SettingsRow
import app.autocomplete.AutocompleteSuggestion
import app.autocomplete.ui.SuggestionSeparator

private class RenderDelegate(
    private val target: Any,
    private val listener: Any,
    private val index: Int,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            // Target and listener are untyped, so a mismatch with kind only fails at these casts
            // during composition.
            0 -> ToggleSetting(
                model = target as SettingsRow.Toggle,
                listener as Function0<Unit>,
            )

            else -> SuggestionSeparator(
                suggestion = target as AutocompleteSuggestion.Separator,
                tapListener = listener as Function1<AutocompleteSuggestion.Item, Unit>,
            )
        }
    }
}
