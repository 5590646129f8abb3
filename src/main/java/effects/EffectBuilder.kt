/*
 * Turns a stream of settings states into a stream of section lists by running the selector on
 * every state through the architecture's select extension.
 */
package effects

import app.settings.SettingsState
import app.settings.model.SettingsSection
import com.weltera.architecture.extensions.select
import com.weltera.settings.domain.selectors.SettingsSelector
import kotlinx.coroutines.flow.Flow

object EffectBuilder {
    /** The settings sections [selector] makes of each settings state. */
    fun sectionsFlow(state: Flow<SettingsState>, selector: SettingsSelector): Flow<List<SettingsSection>> =
        state.select(selector)
}
