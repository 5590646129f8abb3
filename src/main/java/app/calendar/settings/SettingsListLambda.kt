/*
 * A composable lambda that renders the settings list from the view models and action handler it
 * captures.
 */
package app.calendar.settings

import androidx.compose.runtime.Composer

class SettingsListLambda(
    val settingsViewModels: List<CascadeTextInputViewModel<*>>,
    val sendSettingsAction: SettingsActionFunction,
    val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 of the captured flags is set before they are passed on as the changed mask.
        val i2 = BottomCardComposables.updateChangedFlags(flags or 1)
        EntryWrapper.settingsList(settingsViewModels, sendSettingsAction, composer, i2)
    }
}
