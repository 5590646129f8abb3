/*
 * Function object that draws a SettingRow for the stored field, initial value and action callback.
 */
package app.settings.ui2

import app.settings.SettingsAction
import app.timeentry2.SettingsDestination

// CLASS: SettingFieldLambda
internal class SettingFieldLambda(
    val setting: SettingsDestination.ProfileField,
    val initialValue: kotlin.String,
    val sendAction: (SettingsAction) -> Unit,
    val changed: kotlin.Int
) : kotlin.Function2<kotlin.Any, kotlin.Int, kotlin.Unit> {
    override fun invoke(composer: kotlin.Any, flags: kotlin.Int) {
        SettingRow(setting, initialValue, sendAction)
    }
}
