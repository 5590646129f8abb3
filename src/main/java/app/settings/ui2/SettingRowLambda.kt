/*
 * Composable body that renders SettingItem with the row, the enabled state and the sender captured
 * at construction. The composer and changed arguments are accepted but not forwarded.
 */
package app.settings.ui2

import app.settings.model.SettingsRow
import app.settings.SettingsAction

internal class SettingRowLambda(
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
