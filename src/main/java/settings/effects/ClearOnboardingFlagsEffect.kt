package settings.effects

import com.weltera.komposable.architecture.Effect
import app.settings.SettingsAction
import app.sync.api.UserRepository

/**
 * Returns null, so this effect never produces a follow-up action.
 */
class ClearOnboardingFlagsEffect(
    val onboardingStorage: UserRepository
) : Effect<SettingsAction> {
    override suspend fun execute(): SettingsAction? {
        onboardingStorage.updateUser()
        return null
    }
}
