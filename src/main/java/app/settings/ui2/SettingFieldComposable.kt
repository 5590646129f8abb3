/*
 * Renders a profile field row whose text is derived from the user: Name gives the user's name,
 * Email gives the email's value, and any other field gives an empty string.
 */
package app.settings.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import app.settings.SettingsAction
import app.timeentry2.SettingsDestination
import app.timeentry2.User

// FUN: SettingFieldComposable
@Composable
private fun SettingFieldComposable(
    user: User,
    setting: SettingsDestination.ProfileField,
    onValueChanged: (SettingsAction) -> Unit
) {
    // remember is keyed on user and setting, so a new derived state is built whenever either one
    // differs.
    val value = remember(user, setting) {
        derivedStateOf(ValueSupplierLambda(0, setting, user))
    }
    SettingRow(setting, value.value as String, onValueChanged)
}
