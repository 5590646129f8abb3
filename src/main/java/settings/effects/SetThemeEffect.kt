/*
 * Stores a chosen theme mode in the theme store and emits no follow-up action. Dagger's assisted
 * injection supplies the store, while the mode is passed to the generated factory's create.
 */
package settings.effects

import com.weltera.komposable.architecture.Effect
import app.settings.SettingsAction
import app.storage.ThemeModeStore
import com.weltera.models.domain.ThemeMode
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class SetThemeEffect @AssistedInject constructor(
  private val themeStorage: ThemeModeStore,
  @Assisted private val themeMode: ThemeMode
) : Effect<SettingsAction> {

  override suspend fun execute(): SettingsAction? {
    themeStorage.setThemeMode(themeMode)
    return null
  }

  @AssistedFactory
  interface SetThemeEffectFactory {
    fun create(themeMode: ThemeMode): SetThemeEffect
  }
}
