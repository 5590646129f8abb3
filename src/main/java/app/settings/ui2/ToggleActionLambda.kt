/*
 * Function object that runs OpenAppSettingsEffect with the stored flag and callback.
 */
package app.settings.ui2

import app.settings.SettingsAction

internal class ToggleActionLambda(
    val enabled: kotlin.Boolean,
    val sendSettingsAction: (SettingsAction) -> Unit,
    val changed: kotlin.Int
) : kotlin.Function2<kotlin.Any, kotlin.Int, kotlin.Unit> {
    override fun invoke(composer: kotlin.Any, flags: kotlin.Int) {
        OpenAppSettingsEffect(enabled, sendSettingsAction)
    }
}
