/*
 * Draws the top bar's send-feedback text action. A click runs TopBarActionLambda, which submits
 * the captured message and attach-log choice through onAction; isEnabled controls both
 * clickability and opacity.
 */
package feedback

import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.editor.PomodoroFocusSound
import app.settings.SettingsAction
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess
import app.ui2.Text
import draw.Logger2
import font.FontWeights
import layout.SendActionLambda
import resources.StringResources
import unit.TextUnits

internal class FeedbackTopBarLambda(
    private val text: PomodoroFocusSound,
    private val onAction: (SettingsAction) -> Unit,
    private val isEnabled: Boolean,
    private val attachLogEnabled: Boolean,
) : @Composable (SendActionLambda) -> Unit {
    @Composable
    override fun invoke(SendActionLambda: SendActionLambda) {
        // Keyed on every value the handler captures; if text or attachLogEnabled were left out, a
        // click could submit a stale message or log choice.
        val onClick = remember(onAction, text, attachLogEnabled) {
            TopBarActionLambda(onAction, text, attachLogEnabled)
        }
        // Alpha is 1.0 when enabled and 0.4 when disabled, so a disabled action draws at 40%
        // opacity in the theme's primary accent at 16sp.
        Text(
            text = StringResources.stringResource(R.string.action_send_feedback),
            // Dimmed and not clickable while sending is disabled
            modifier = Logger2.alpha(
                androidx.compose.foundation.e_2.c(
                    g_2.j(Modifier, 0.0f, 0.0f, SpacingTokens.space16, 0.0f, 11),
                    isEnabled,
                    onClick,
                    6,
                ),
                if (isEnabled) 1.0f else 0.4f,
            ),
            color = ThemeColorsAccess.currentColors().accent.primary,
            fontSize = TextUnits.sp(16),
            fontWeight = FontWeights.emphasized,
        )
    }
}
