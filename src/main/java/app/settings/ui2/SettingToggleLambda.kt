/*
 * Holds a settings row, its enabled state and a sender, and on each invoke renders them through
 * SettingItem. The composer and changed arguments are ignored.
 */
package app.settings.ui2

import app.settings.model.SettingsRow
import app.settings.SettingsAction

internal class SettingToggleLambda(
    private val setting: SettingsRow,
    private val enabled: Boolean,
    private val sendSettingsAction: (SettingsAction) -> Unit,
    @Suppress("unused") private val flags: Int
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        SettingItem(
            setting = setting,
            enabled = enabled,
            sendSettingsAction = sendSettingsAction
        )
    }
}
