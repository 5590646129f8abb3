/*
 * On disposal, reports the settingsType of every collected row to the callback, producing an empty
 * list if none were seen.
 */
package app.settings.ui2

import androidx.compose.runtime.DisposableEffectResult
import app.settings.model.SettingsRow
import app.timeentry2.SettingsDestination

class SeenItemsDisposable(
    private val onDisposeEffect: (List<SettingsDestination>) -> Unit,
    private val seenNewItems: Set<SettingsRow>,
) : DisposableEffectResult {
    override fun dispose() {
        onDisposeEffect.invoke(seenNewItems.map { it.settingsType })
    }
}
